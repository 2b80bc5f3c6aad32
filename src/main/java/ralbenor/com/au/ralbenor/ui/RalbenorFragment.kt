package ralbenor.com.au.ralbenor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

/**
 * Base of the view-binding fragments. The binding is inflated in onCreateView with
 * [bindingInflater]; back presses reach [handleBackPressed] while the fragment is shown. Under Hilt the
 * Hilt_* bases inject the subclasses; [androidInjector] is the dagger-android member that
 * RalbenorFragment_MembersInjector sets.
 */
abstract class RalbenorFragment<B : ViewBinding> : Fragment(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    lateinit var binding: B
        private set

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> B

    /** The host activity when it is a RalbenorActivity, otherwise null. */
    val ralbenorActivity: RalbenorActivity<*>?
        get() = activity as? RalbenorActivity<*>

    /** True while the fragment has a view whose binding has been inflated. */
    val isViewReady: Boolean
        get() = view != null && ::binding.isInitialized

    private val disposables = CompositeDisposable()
    private var backPressedCallback: OnBackPressedCallback? = null

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = bindingInflater.invoke(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Only a fragment on screen takes the press; a hidden tab passes it on. Added on resume, so that it
        // comes after (and is asked before) the activity's own callback, which is added when the activity starts.
        backPressedCallback?.remove()
        backPressedCallback = addBackPressedCallback(backPressedCallback) { isVisible && handleBackPressed() == true }
    }

    /** Returns true when the press was handled here; false or null passes it on. */
    open fun handleBackPressed(): Boolean? = null

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}

fun Fragment.addBackPressedCallback(
    existingCallback: OnBackPressedCallback?,
    onBackPressed: () -> Boolean
): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Unhandled presses are passed on to the activity's default back handling.
            if (!onBackPressed()) {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    return callback
}
