/*
 * Registers UserFragment for member injection by putting its subcomponent factory into the
 * class-keyed map of injector factories.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ralbenor.com.au.ralbenor.ui.user.UserFragment;

@dagger.Module(subcomponents = HomeFragmentProvider_ProvideUserFragment.UserFragmentSubcomponent.class)
public abstract
class HomeFragmentProvider_ProvideUserFragment {
	private
	HomeFragmentProvider_ProvideUserFragment() {
	}

	/**
	 * Lifetime is one injection: a new subcomponent is made for each fragment instance and holds
	 * that instance as a binding.
	 */
	@Subcomponent
	public
	interface UserFragmentSubcomponent
			extends AndroidInjector<UserFragment> {
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<UserFragment> {}
	}

	@Binds
	@IntoMap
	@ClassKey(UserFragment.class)
	abstract AndroidInjector.Factory<?>
	bindAndroidInjectorFactory(UserFragmentSubcomponent.Factory factory);

}
