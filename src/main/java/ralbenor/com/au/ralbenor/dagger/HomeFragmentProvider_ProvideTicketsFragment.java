/*
 * Makes TicketsFragment, from the tickets package, injectable via a subcomponent factory stored
 * under its class in the injector-factory map.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ralbenor.com.au.ralbenor.ui.tickets.TicketsFragment;

@dagger.Module(subcomponents = HomeFragmentProvider_ProvideTicketsFragment.TicketsFragmentSubcomponent.class)
public abstract
class HomeFragmentProvider_ProvideTicketsFragment {
	private
	HomeFragmentProvider_ProvideTicketsFragment() {
	}

	@Subcomponent
	public
	interface TicketsFragmentSubcomponent
			extends AndroidInjector<TicketsFragment> {
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<TicketsFragment> {
		}
	}

	/**
	 * Several modules contribute to the same map; each must use a distinct class key, or the graph
	 * fails to build on the duplicate key.
	 */
	@Binds
	@IntoMap
	@ClassKey(TicketsFragment.class)
	abstract AndroidInjector.Factory<?>
	bindAndroidInjectorFactory(TicketsFragmentSubcomponent.Factory factory);

}
