package ralbenor.com.au.ralbenor.core.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Subclasses inherit onCleared, which clears the held disposables after the base cleanup.
 */
abstract class AbstractAndroidViewModel(
    application: Application
) : AndroidViewModel(application) {
    private val disposables = CompositeDisposable()
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
