/*
 * Parameterless marker for functions, kept at runtime for reflection, but not marked documented.
 */
package ralbenor.com.au.ralbenor.dagger

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class WorkerKey
