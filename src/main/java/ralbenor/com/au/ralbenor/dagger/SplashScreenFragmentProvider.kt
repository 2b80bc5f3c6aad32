package ralbenor.com.au.ralbenor.dagger

import dagger.android.ContributesAndroidInjector
import ralbenor.com.au.ralbenor.ui.splashscreen.LocationServicesPermissionFragment
import ralbenor.com.au.ralbenor.ui.splashscreen.PushNotificationsPermissionFragment

/**
 * This is a Dagger Module.
 *
 * This Module groups some Fragments related to the app Splash Screen as Support Fragments.
 */
@dagger.Module
abstract class SplashScreenFragmentProvider {

    /**
     * Each permission fragment is listed separately because injector factories are keyed by exact
     * class, not shared supertypes.
     */
    @ContributesAndroidInjector()
    abstract fun providePushNotificationsPermissionFragment(): PushNotificationsPermissionFragment

    @ContributesAndroidInjector()
    abstract fun provideLocationServicesPermissionFragment(): LocationServicesPermissionFragment
}
