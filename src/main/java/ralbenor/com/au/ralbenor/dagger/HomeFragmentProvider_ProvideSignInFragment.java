/*
 * Registers SignInFragment with dagger.android by mapping its class to the factory of a
 * per-fragment, unscoped subcomponent.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ralbenor.com.au.ralbenor.ui.user.SignInFragment;

@dagger.Module(subcomponents = HomeFragmentProvider_ProvideSignInFragment.SignInFragmentSubcomponent.class)
public abstract
class HomeFragmentProvider_ProvideSignInFragment {
	private
	HomeFragmentProvider_ProvideSignInFragment() {
	}

	@Subcomponent
	public
	interface SignInFragmentSubcomponent
			extends AndroidInjector<SignInFragment> {
		/**
		 * Adds no methods; create comes from AndroidInjector.Factory, and Subcomponent.Factory
		 * marks this as the way the parent builds the subcomponent.
		 */
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<SignInFragment> {
		}
	}

	@Binds
	@IntoMap
	@ClassKey(SignInFragment.class)
	abstract AndroidInjector.Factory<?>
	bindAndroidInjectorFactory(SignInFragmentSubcomponent.Factory factory);

}
