/*
 * Error state carrying error details plus optional data for the base.
 */
package ralbenor.com.au.ralbenor.core.viewmodels

data class ErrorResource<T, E>(val errorData: Any?, private val data: Any? = null) :
    Resource<T, E>(data)
