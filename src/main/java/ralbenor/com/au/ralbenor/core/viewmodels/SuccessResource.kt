/*
 * Success state; unlike the other states it exposes data publicly.
 */
package ralbenor.com.au.ralbenor.core.viewmodels

data class SuccessResource<T, E>(val data: Any?) : Resource<T, E>(data)
