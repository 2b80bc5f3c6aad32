/*
 * Parameterless marker for functions, retained at runtime so reflection can see it, and
 * documented.
 */
package ralbenor.com.au.ralbenor.core.viewmodels

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@MustBeDocumented
@Retention(
    AnnotationRetention.RUNTIME
)
@Target(
    AnnotationTarget.FUNCTION
)
annotation class ViewModelKey
