package ralbenor.com.au.ralbenor.core.viewmodels

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * onCleared clears disposables after the base cleanup, when the owner finishes.
 */
abstract class AbstractViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Registers the disposable so it is handled when the view model is cleared.
     */
    protected fun addToDisposables(disposable: Disposable) {
        disposables.add(disposable)
    }
}
