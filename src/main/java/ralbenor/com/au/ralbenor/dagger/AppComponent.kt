package ralbenor.com.au.ralbenor.dagger

import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton
import ralbenor.com.au.ralbenor.app.RalbenorApp

/**
 * This is a Dagger component. It injects [RalbenorApp] using the listed modules.
 */
@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        ActivityModule::class,
        ApiModule::class,
        AppModule::class,
        AppWorkerModule::class,
        ServiceModule::class,
    ]
)
/**
 * The app's injection is driven through this interface; Dagger generates the implementation that
 * injects each RalbenorApp field.
 */
interface AppComponent : AndroidInjector<RalbenorApp> {
    /**
     * The builder takes the RalbenorApp instance as a seed, which makes it available for binding
     * to modules.
     */
    @Component.Builder
    abstract class Builder : AndroidInjector.Builder<RalbenorApp>()
}
