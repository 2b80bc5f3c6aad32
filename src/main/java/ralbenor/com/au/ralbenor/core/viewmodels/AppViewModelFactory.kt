/*
 * Creates view models by looking the requested class up in an injected map of providers: an exact
 * key wins, otherwise the first key that is a subtype of the requested class, in map iteration
 * order.
 */
package ralbenor.com.au.ralbenor.core.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class AppViewModelFactory(
    private val viewModelProviders: Map<Class<*>, @JvmSuppressWildcards Provider<ViewModel?>?>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var provider = viewModelProviders[modelClass]
        if (provider == null) {
            // get the View Model provider that fits the modelClass
            for ((key, value) in viewModelProviders) {
                if (modelClass.isAssignableFrom(key)) {
                    provider = value
                    break
                }
            }
        }
        // No match in either step, or a null provider value, ends here.
        if (provider == null) throw IllegalArgumentException("unknown model class $modelClass")
        try {
            return provider.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
