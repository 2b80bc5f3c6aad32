/*
 * Declares a subcomponent that injects PushNotificationsPermissionFragment and adds its factory to
 * a map keyed by that fragment's class. A dispatching Android injector uses the map to find the
 * right factory when such a fragment asks to be injected.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ralbenor.com.au.ralbenor.ui.splashscreen.PushNotificationsPermissionFragment;

@Module(subcomponents = SplashScreenFragmentProvider_ProvidePushNotificationsPermissionFragment.PushNotificationsPermissionFragmentSubcomponent.class)
public abstract class SplashScreenFragmentProvider_ProvidePushNotificationsPermissionFragment {

    @Subcomponent
    public interface PushNotificationsPermissionFragmentSubcomponent extends AndroidInjector<PushNotificationsPermissionFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PushNotificationsPermissionFragment> {}
    }

    private SplashScreenFragmentProvider_ProvidePushNotificationsPermissionFragment() { }

    /**
     * Binds the subcomponent factory into the map under the fragment class; a second entry with
     * the same class key would be rejected.
     */
    @Binds
    @IntoMap
    @ClassKey(PushNotificationsPermissionFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PushNotificationsPermissionFragmentSubcomponent.Factory builder);
}
