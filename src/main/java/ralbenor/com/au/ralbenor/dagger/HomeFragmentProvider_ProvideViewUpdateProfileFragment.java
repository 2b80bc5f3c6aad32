/*
 * Makes ViewUpdateProfileFragment injectable through dagger.android: its class keys an entry in
 * the multibound map of injector factories, and that factory builds an unscoped subcomponent per
 * fragment.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ralbenor.com.au.ralbenor.ui.user.ViewUpdateProfileFragment;

@dagger.Module(subcomponents = HomeFragmentProvider_ProvideViewUpdateProfileFragment.ViewUpdateProfileFragmentSubcomponent.class)
public abstract
class HomeFragmentProvider_ProvideViewUpdateProfileFragment {
	private
	HomeFragmentProvider_ProvideViewUpdateProfileFragment() {
	}

	@Subcomponent
	public
	interface ViewUpdateProfileFragmentSubcomponent
			extends AndroidInjector<ViewUpdateProfileFragment> {
		@Subcomponent.Factory
		interface Factory
				extends AndroidInjector.Factory<ViewUpdateProfileFragment> {
		}
	}

	/**
	 * Binds adds no code of its own; it declares that the subcomponent factory serves as the map
	 * value for this key.
	 */
	@Binds
	@IntoMap
	@ClassKey(ViewUpdateProfileFragment.class)
	abstract AndroidInjector.Factory<?>
	bindAndroidInjectorFactory(ViewUpdateProfileFragmentSubcomponent.Factory factory);

}
