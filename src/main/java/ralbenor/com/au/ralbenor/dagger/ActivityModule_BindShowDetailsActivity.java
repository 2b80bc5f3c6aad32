/*
 * Lets ShowDetailsActivity be member-injected: its factory goes into the multibound map keyed by
 * class, and the subcomponent it creates installs ShowDetailsFragmentProvider so those fragment
 * bindings are available inside this activity's graph.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ralbenor.com.au.ralbenor.ui.shows.ShowDetailsActivity;

@dagger.Module(subcomponents = ActivityModule_BindShowDetailsActivity.ShowDetailsActivitySubcomponent.class)
public abstract
class ActivityModule_BindShowDetailsActivity {
	private
	ActivityModule_BindShowDetailsActivity() {
	}

	@ActivityScope
	@Subcomponent(modules = ShowDetailsFragmentProvider.class)
	public
	interface ShowDetailsActivitySubcomponent
			extends AndroidInjector<ShowDetailsActivity> {

		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<ShowDetailsActivity> {
		}
	}

	/**
	 * The entry is looked up by the instance's exact runtime class, so a subclass of
	 * ShowDetailsActivity would find no factory here.
	 */
	@Binds
	@IntoMap
	@ClassKey(ShowDetailsActivity.class)
	abstract AndroidInjector.Factory<?>
	bindAndroidInjectorFactory(ShowDetailsActivitySubcomponent.Factory factory);

}
