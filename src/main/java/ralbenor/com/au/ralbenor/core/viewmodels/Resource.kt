/*
 * Sealed base of the loading, success and error states, holding data privately.
 */
package ralbenor.com.au.ralbenor.core.viewmodels

sealed class Resource<T, E>(private val data: Any?)
