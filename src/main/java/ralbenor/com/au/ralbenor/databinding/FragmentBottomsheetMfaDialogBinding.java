/*
 * Exposes a ConstraintLayout root through ViewBinding; getRoot returns the rootView field as it
 * stands.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FragmentBottomsheetMfaDialogBinding implements ViewBinding {
    private ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
