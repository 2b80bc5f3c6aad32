/*
 * Connects ShowEventDetailsActivity to dagger.android with an activity-scoped subcomponent,
 * created per activity through the factory stored in the class-keyed map of injector factories.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ralbenor.com.au.ralbenor.ui.shows.ShowEventDetailsActivity;

@dagger.Module(subcomponents = ActivityModule_BindShowEventDetailsActivity.ShowEventDetailsActivitySubcomponent.class)
public abstract
class ActivityModule_BindShowEventDetailsActivity {

	private
	ActivityModule_BindShowEventDetailsActivity() {
	}

	@Binds
	@IntoMap
	@ClassKey(ShowEventDetailsActivity.class)
	abstract
	AndroidInjector.Factory<?>
	bindAndroidInjectorFactory(ShowEventDetailsActivitySubcomponent.Factory builder);

	/**
	 * Installs WebFragmentProvider, the same fragment module the web activity's subcomponent uses,
	 * so both activities expose the same fragment injectors.
	 */
	@ActivityScope
	@Subcomponent(modules = WebFragmentProvider.class)
	public
	interface ShowEventDetailsActivitySubcomponent
			extends AndroidInjector<ShowEventDetailsActivity> {

		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<ShowEventDetailsActivity> {}
	}
}
