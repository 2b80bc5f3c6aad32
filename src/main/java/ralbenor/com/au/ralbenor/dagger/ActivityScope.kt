package ralbenor.com.au.ralbenor.dagger

import javax.inject.Scope

/**
 * Used to indicate that a component exists once per [android.app.Activity].
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
