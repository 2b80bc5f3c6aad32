/*
 * Makes SearchFragment injectable by binding its subcomponent factory into the injector-factory
 * map under the SearchFragment class key.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ralbenor.com.au.ralbenor.ui.home.SearchFragment;

@dagger.Module(subcomponents = HomeFragmentProvider_ProvideSearchFragment.SearchFragmentSubcomponent.class)
public abstract
class HomeFragmentProvider_ProvideSearchFragment {
	private
	HomeFragmentProvider_ProvideSearchFragment() {
	}

	@Subcomponent
	public
	interface SearchFragmentSubcomponent
			extends AndroidInjector<SearchFragment> {
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<SearchFragment> {}
	}

	/**
	 * The key is the exact class, so a lookup for a subclass of SearchFragment would not find this
	 * entry.
	 */
	@Binds
	@IntoMap
	@ClassKey(SearchFragment.class)
	abstract AndroidInjector.Factory<?>
	bindAndroidInjectorFactory(SearchFragmentSubcomponent.Factory factory);

}
