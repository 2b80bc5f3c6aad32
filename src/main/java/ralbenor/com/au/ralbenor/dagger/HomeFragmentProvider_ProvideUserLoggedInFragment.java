/*
 * Maps UserLoggedInFragment's class to the factory of its own subcomponent, so injecting such a
 * fragment builds that subcomponent and fills the fragment's injected members.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ralbenor.com.au.ralbenor.ui.user.UserLoggedInFragment;

@dagger.Module(subcomponents = HomeFragmentProvider_ProvideUserLoggedInFragment.UserLoggedInFragmentSubcomponent.class)
public abstract
class HomeFragmentProvider_ProvideUserLoggedInFragment {
	private
	HomeFragmentProvider_ProvideUserLoggedInFragment() {
	}

	@Subcomponent
	public
	interface UserLoggedInFragmentSubcomponent
			extends AndroidInjector<UserLoggedInFragment> {
		/**
		 * Extends the generic AndroidInjector factory so the entry can sit alongside factories for
		 * other types under a wildcard value type.
		 */
		@Subcomponent.Factory
		interface Factory
				extends AndroidInjector.Factory<UserLoggedInFragment> {
		}
	}

	@Binds
	@IntoMap
	@ClassKey(UserLoggedInFragment.class)
	abstract AndroidInjector.Factory<?>
	bindAndroidInjectorFactory(UserLoggedInFragmentSubcomponent.Factory factory);

}
