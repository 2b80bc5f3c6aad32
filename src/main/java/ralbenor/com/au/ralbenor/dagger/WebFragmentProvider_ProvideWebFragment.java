/*
 * Declares a subcomponent that injects WebFragment and puts its factory into the class-keyed
 * injector factory map, where a dispatching Android injector looks it up by the fragment's runtime
 * class.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ralbenor.com.au.ralbenor.ui.webview.WebFragment;

@Module(subcomponents = WebFragmentProvider_ProvideWebFragment.WebFragmentSubcomponent.class)
public abstract class WebFragmentProvider_ProvideWebFragment {

    @Subcomponent
    public interface WebFragmentSubcomponent extends AndroidInjector<WebFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WebFragment> {}
    }

    /**
     * The private constructor keeps the class from being subclassed; the class exists only to
     * carry binding declarations.
     */
    private WebFragmentProvider_ProvideWebFragment() { }

    @Binds
    @IntoMap
    @ClassKey(WebFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WebFragmentSubcomponent.Factory builder);
}
