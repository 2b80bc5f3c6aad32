/*
 * Wires SubscriptionsFragment into dagger.android: the fragment's class keys a map entry whose
 * factory builds a subcomponent that injects that fragment's members.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ralbenor.com.au.ralbenor.ui.user.SubscriptionsFragment;

@dagger.Module(subcomponents = HomeFragmentProvider_ProvideSubscriptionsFragment.SubscriptionsFragmentSubcomponent.class)
public abstract
class HomeFragmentProvider_ProvideSubscriptionsFragment {
	private
	HomeFragmentProvider_ProvideSubscriptionsFragment() {
	}

	/**
	 * Declared inside this module and listed in its subcomponents attribute, which is what lets
	 * the parent component create it.
	 */
	@Subcomponent
	public
	interface SubscriptionsFragmentSubcomponent
			extends AndroidInjector<SubscriptionsFragment> {

		@Subcomponent.Factory
		interface Factory
				extends AndroidInjector.Factory<SubscriptionsFragment> {
		}
	}

	@Binds
	@IntoMap
	@ClassKey(SubscriptionsFragment.class)
	abstract AndroidInjector.Factory<?>
	bindAndroidInjectorFactory(SubscriptionsFragmentSubcomponent.Factory factory);

}
