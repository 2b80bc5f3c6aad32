/*
 * Shows a titled list of seat options in an AlertDialog and reports the tapped position to a
 * listener. The title and items come from the fragment arguments. onAttach picks the listener,
 * preferring a parent fragment that implements the interface over the host context, and onDetach
 * clears it so no callback reaches a detached host.
 */
package ralbenor.com.au.ralbenor.ui.tickets

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class ChooseSeatDialogFragment : DialogFragment() {
    private var listener: OnChooseSeatFragmentInteractionListener? = null

    /**
     * Only the item index is forwarded; if no listener was found on attach, the tap does nothing.
     */
    private fun onSeatItemClicked(di: DialogInterface, i: Int) {
        listener?.onSeatChosen(i)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = arguments?.getString(ARG_TITLE)
        val items = arguments?.getStringArray(ARG_ITEMS) as Array<CharSequence>?

        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setItems(items) { di, i -> onSeatItemClicked(di, i) }
            .create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = parentFragment as? OnChooseSeatFragmentInteractionListener
            ?: context as? OnChooseSeatFragmentInteractionListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface OnChooseSeatFragmentInteractionListener {
        fun onSeatChosen(which: Int)
    }

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_ITEMS = "arg_items"
    }
}
