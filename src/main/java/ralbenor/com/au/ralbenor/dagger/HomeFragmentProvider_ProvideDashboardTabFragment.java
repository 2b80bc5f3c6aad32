/*
 * Registers DashboardTabFragment with dagger.android; the injector for a given fragment is found
 * by its class in the multibound factory map and built fresh for that fragment.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ralbenor.com.au.ralbenor.ui.home.DashboardTabFragment;

@dagger.Module(subcomponents = HomeFragmentProvider_ProvideDashboardTabFragment.DashboardTabFragmentSubcomponent.class)
public abstract
class HomeFragmentProvider_ProvideDashboardTabFragment {
	private
	HomeFragmentProvider_ProvideDashboardTabFragment() {
	}

	@Subcomponent
	public
	interface DashboardTabFragmentSubcomponent
			extends AndroidInjector<DashboardTabFragment> {
		/**
		 * create receives the fragment itself, which becomes a binding inside the subcomponent
		 * before members are injected.
		 */
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<DashboardTabFragment> {}
	}

	@Binds
	@IntoMap
	@ClassKey(DashboardTabFragment.class)
	abstract AndroidInjector.Factory<?>
	bindAndroidInjectorFactory(DashboardTabFragmentSubcomponent.Factory factory);

}
