/*
 * Shows a plain AlertDialog list of strings under a title and passes the tapped index to the
 * hosting context. The title and items come from the fragment arguments under ARG_TITLE and
 * ARG_ITEMS. The hosting context must implement the listener interface, or onAttach throws.
 */
package ralbenor.com.au.ralbenor.ui.shows

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChooseLocationDateDialogFragment : Hilt_ChooseLocationDateDialogFragment() {
    interface OnChooseLocationDateFragmentInteractionListener {
        fun onLocationDateSelected(title: String, which: Int)
    }

    private var dialogListener: OnChooseLocationDateFragmentInteractionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            dialogListener = context as OnChooseLocationDateFragmentInteractionListener
        } catch (throwable: Throwable) {
            throw RuntimeException("$context must implement OnChooseLocationDateFragmentInteractionListener")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) : Dialog {
        // A missing title falls back to an empty string, and that empty string is also what the
        // listener receives.
        val title = arguments?.getString(ARG_TITLE) ?: ""
        val list = arguments?.getStringArray(ARG_ITEMS)

        val builder = AlertDialog.Builder(requireContext())

        // An AlertDialog items list dismisses itself on tap, so the callback only reports the
        // title and index, for example the title and 0 for the first entry.
        builder.setTitle(title).setItems(list, DialogInterface.OnClickListener { dialog, which ->
            dialogListener?.onLocationDateSelected(title, which)
        })

        return builder.create()
    }

    override fun onDetach() {
        super.onDetach()
        dialogListener = null
    }

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_ITEMS = "arg_items"
    }
}
