/*
 * Makes SplashScreenActivity injectable: the map entry keyed by its class yields a factory, and
 * each call to that factory's create builds a new activity-scoped subcomponent with the
 * splash-screen fragment bindings.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ralbenor.com.au.ralbenor.ui.splashscreen.SplashScreenActivity;

@dagger.Module(subcomponents = ActivityModule_BindSplashScreenActivity.SplashScreenActivitySubcomponent.class)
public abstract
class ActivityModule_BindSplashScreenActivity {

	private
	ActivityModule_BindSplashScreenActivity() {
	}

	/**
	 * The parameter is the subcomponent factory; Binds upcasts it to the wildcard map type with no
	 * code of its own.
	 */
	@Binds
	@IntoMap
	@ClassKey(SplashScreenActivity.class)
	abstract
	AndroidInjector.Factory<?>
	bindAndroidInjectorFactory(SplashScreenActivitySubcomponent.Factory builder);

	@ActivityScope
	@Subcomponent(modules = SplashScreenFragmentProvider.class)
	public
	interface SplashScreenActivitySubcomponent
			extends AndroidInjector<SplashScreenActivity> {

		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<SplashScreenActivity> {}
	}
}
