/*
 * Registers how HomeActivity gets its dependencies: a subcomponent scoped to one activity
 * instance, whose factory is put into the class-keyed map of injector factories that
 * dagger.android looks up at injection time.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ralbenor.com.au.ralbenor.ui.home.HomeActivity;

@dagger.Module(subcomponents = ActivityModule_BindHomeActivity.HomeActivitySubcomponent.class)
public abstract
class ActivityModule_BindHomeActivity {

	/**
	 * Never instantiated; the module holds only abstract bindings, so no instance is needed.
	 */
	private
	ActivityModule_BindHomeActivity() {
	}

	@ActivityScope
	@Subcomponent(modules = HomeFragmentProvider.class)
	public
	interface HomeActivitySubcomponent
			extends AndroidInjector<HomeActivity> {

		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<HomeActivity> {
		}
	}

	@Binds
	@IntoMap
	@ClassKey(HomeActivity.class)
	abstract AndroidInjector.Factory<?>
	bindAndroidInjectorFactory(HomeActivitySubcomponent.Factory factory);

}
