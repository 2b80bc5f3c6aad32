package ralbenor.com.au.ralbenor.core.viewmodels

import Rf.a_2
import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Subclasses inherit onCleared, which runs e on the held disposables after the base cleanup.
 */
abstract class AbstractAndroidViewModel(
    application: Application
) : AndroidViewModel(application) {
    private val disposables = a_2()
    override fun onCleared() {
        super.onCleared()
        disposables.e()
    }
}
