package ralbenor.com.au.ralbenor.core.viewmodels

import Rf.a_2
import Rf.b_2
import androidx.lifecycle.ViewModel

/**
 * onCleared runs e on disposables after the base cleanup, when the owner finishes.
 */
abstract class AbstractViewModel : ViewModel() {
    private val disposables = a_2()
    override fun onCleared() {
        super.onCleared()
        disposables.e()
    }

    /**
     * Registers this b_2 so it is handled when the view model is cleared.
     */
    protected fun b_2.addToDisposables() {
        disposables.b(this)
    }
}
