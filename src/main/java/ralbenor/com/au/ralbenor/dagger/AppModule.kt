package ralbenor.com.au.ralbenor.dagger

import android.app.Application
import dagger.Binds
import ralbenor.com.au.ralbenor.app.RalbenorApp

/**
 * This is a Dagger module. We use this to bind our Application class
 * as an [Application] in the [AppComponent].
 */
@dagger.Module(includes = [ActivityModule::class, ViewModelModule::class])
abstract class AppModule {

    /**
     * Aliases the seeded RalbenorApp instance, so requesting Application yields that same object.
     */
    @Binds
    abstract fun providesApplication(application: RalbenorApp): Application
}
