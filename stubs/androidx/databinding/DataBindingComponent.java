// Stand-in for androidx.databinding.DataBindingComponent, the interface the data-binding compiler
// generates into each app (it is in no served artifact). The app declares no instance binding
// adapters, so the interface has no members; DataBinderMapper's getDataBinder methods name it.
package androidx.databinding;

public interface DataBindingComponent {
}
