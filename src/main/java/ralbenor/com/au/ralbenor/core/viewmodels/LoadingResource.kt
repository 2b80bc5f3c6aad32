/*
 * Loading state of Resource, passing its data to the base.
 */
package ralbenor.com.au.ralbenor.core.viewmodels

data class LoadingResource<T, E>(private val data: Any?) : Resource<T, E>(data)
