/*
 * Registers LocationServicesPermissionFragment with dagger.android by mapping its class to a
 * subcomponent factory; injecting the fragment creates that subcomponent for the one instance and
 * fills its members.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ralbenor.com.au.ralbenor.ui.splashscreen.LocationServicesPermissionFragment;

@dagger.Module(subcomponents = SplashScreenFragmentProvider_ProvideLocationServicesPermissionFragment.LocationServicesPermissionFragmentSubcomponent.class)
public abstract
class SplashScreenFragmentProvider_ProvideLocationServicesPermissionFragment {
	private
	SplashScreenFragmentProvider_ProvideLocationServicesPermissionFragment() {}

	/**
	 * Unscoped and with no modules: it resolves only what the installing component exposes, plus
	 * the fragment bound through the factory's create.
	 */
	@Subcomponent
	public
	interface LocationServicesPermissionFragmentSubcomponent
			extends AndroidInjector<LocationServicesPermissionFragment>{

		@Subcomponent.Factory
		interface Factory
				extends AndroidInjector.Factory<LocationServicesPermissionFragment> {}
	}

	@Binds
	@IntoMap
	@ClassKey(LocationServicesPermissionFragment.class)
	abstract AndroidInjector.Factory<?>
	bindAndroidInjectorFactory(LocationServicesPermissionFragmentSubcomponent.Factory factory);

}
