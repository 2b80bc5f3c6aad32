/*
 * Makes DashboardFragment injectable through dagger.android by adding its subcomponent factory to
 * the map of injector factories keyed by class.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ralbenor.com.au.ralbenor.ui.home.DashboardFragment;

@dagger.Module(subcomponents = HomeFragmentProvider_ProvideDashboardFragment.DashboardFragmentSubcomponent.class)
public abstract
class HomeFragmentProvider_ProvideDashboardFragment {

	private
	HomeFragmentProvider_ProvideDashboardFragment() {
	}

	/**
	 * Unscoped, so the subcomponent cannot declare scoped bindings itself; a new one is created
	 * for each fragment instance that is injected.
	 */
	@Subcomponent
	public
	interface DashboardFragmentSubcomponent
			extends AndroidInjector<DashboardFragment> {
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<DashboardFragment> {}
	}

	@Binds
	@IntoMap
	@ClassKey(DashboardFragment.class)
	abstract AndroidInjector.Factory<?>
	bindAndroidInjectorFactory(DashboardFragmentSubcomponent.Factory factory);

}
