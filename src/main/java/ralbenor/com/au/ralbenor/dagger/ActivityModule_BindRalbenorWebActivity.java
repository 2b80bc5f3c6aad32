/*
 * Wires RalbenorWebActivity into dagger.android: a per-activity subcomponent carrying the
 * WebFragmentProvider bindings, reached through a factory stored in the class-keyed map of
 * injector factories.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ralbenor.com.au.ralbenor.ui.webview.RalbenorWebActivity;

@dagger.Module(subcomponents = ActivityModule_BindRalbenorWebActivity.RalbenorWebActivitySubcomponent.class)
public abstract
class ActivityModule_BindRalbenorWebActivity {

	private
	ActivityModule_BindRalbenorWebActivity() {
	}

	/**
	 * ActivityScope makes scoped bindings single instances within one activity's subcomponent;
	 * each new activity gets a fresh subcomponent and so fresh instances.
	 */
	@ActivityScope
	@Subcomponent(modules = WebFragmentProvider.class)
	public
	interface RalbenorWebActivitySubcomponent
			extends AndroidInjector<RalbenorWebActivity> {

		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<RalbenorWebActivity> {
		}
	}

	@Binds
	@IntoMap
	@ClassKey(RalbenorWebActivity.class)
	abstract AndroidInjector.Factory<?>
	bindAndroidInjectorFactory(RalbenorWebActivitySubcomponent.Factory factory);

}
