/*
 * Registers RegistrationFragment for member injection through a plain subcomponent whose factory
 * is stored in the class-keyed multibinding map.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ralbenor.com.au.ralbenor.ui.user.RegistrationFragment;

@dagger.Module(subcomponents = HomeFragmentProvider_ProvideRegistrationFragment.RegistrationFragmentSubcomponent.class)
public abstract
class HomeFragmentProvider_ProvideRegistrationFragment {
	private
	HomeFragmentProvider_ProvideRegistrationFragment() {
	}

	/**
	 * No modules are listed, so the subcomponent reaches only bindings visible from the component
	 * that installs this module, plus the fragment instance itself.
	 */
	@Subcomponent
	public
	interface RegistrationFragmentSubcomponent
			extends AndroidInjector<RegistrationFragment> {
		@Subcomponent.Factory
		interface Factory
				extends AndroidInjector.Factory<RegistrationFragment> {
		}
	}

	@Binds
	@IntoMap
	@ClassKey(RegistrationFragment.class)
	abstract AndroidInjector.Factory<?>
	bindAndroidInjectorFactory(RegistrationFragmentSubcomponent.Factory factory);

}
