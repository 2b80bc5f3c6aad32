/*
 * Adds LoginGroupFragment to the class-keyed injector map; injecting one of these fragments looks
 * up this entry, creates a subcomponent for that instance and fills its fields.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ralbenor.com.au.ralbenor.ui.user.LoginGroupFragment;

@dagger.Module(subcomponents = HomeFragmentProvider_ProvideLoginGroupFragment.LoginGroupFragmentSubcomponent.class)
public abstract
class HomeFragmentProvider_ProvideLoginGroupFragment {
	private
	HomeFragmentProvider_ProvideLoginGroupFragment() {
	}

	@Subcomponent
	public
	interface LoginGroupFragmentSubcomponent
			extends AndroidInjector<LoginGroupFragment> {
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<LoginGroupFragment> {}
	}

	/**
	 * Without this map entry, injecting the fragment fails because no factory is registered for
	 * its class.
	 */
	@Binds
	@IntoMap
	@ClassKey(LoginGroupFragment.class)
	abstract
	AndroidInjector.Factory<?>
	bindAndroidInjectorFactory(LoginGroupFragmentSubcomponent.Factory factory);

}
