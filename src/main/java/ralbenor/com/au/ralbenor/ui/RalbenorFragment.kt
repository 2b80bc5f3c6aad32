package ralbenor.com.au.ralbenor.ui

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

fun Fragment.addBackPressedCallback(
    existingCallback: OnBackPressedCallback?,
    onBackPressed: () -> Boolean
): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Unhandled presses are passed on to the activity's default back handling.
            if (!onBackPressed()) {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.s()
                isEnabled = true
            }
        }
    }
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    return callback
}
