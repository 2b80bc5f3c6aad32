/*
 * Shows a bottom sheet with a title and a tappable list of strings, and reports the tapped row to
 * the hosting context. newInstance stores the items and header in the fragment arguments. onAttach
 * requires the context to implement Listener. onViewCreated reads the arguments back, builds the
 * adapter and wires the close button. A tap calls onItemSelected and then dismisses the sheet, and
 * the listener is cleared in onDetach.
 */
package ralbenor.com.au.ralbenor.ui.shows

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ralbenor.com.au.ralbenor.R

class BottomSheetSelectionDialogFragment : BottomSheetDialogFragment() {
    private var listener: Listener? = null

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_ITEMS = "arg_items"

        fun newInstance(name: Array<String>, header: String?) = BottomSheetSelectionDialogFragment().apply {
            arguments = Bundle().apply {
                putStringArray(ARG_ITEMS, name)
                putString(ARG_TITLE, header)
            }
        }
    }

    interface Listener {
        fun onItemSelected(title: String, which: Int)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast fails when the context does not implement Listener, and the failure is
            // rethrown as a RuntimeException naming the context, so attaching stops right away.
            this.listener = context as Listener
        } catch (throwable: Throwable) {
            throw RuntimeException("$context must implement onItemSelected")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_selection, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val rv =  view.findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(this@BottomSheetSelectionDialogFragment.context)
        }
        // A missing header becomes an empty string. That string is both the visible title and the
        // title passed back to the listener.
        val title = arguments?.getString(ARG_TITLE) ?: ""
        val list = arguments?.getStringArray(ARG_ITEMS)
        // No adapter is set when the items array is absent or no listener is attached, so the list
        // stays empty.
        list?.let { if (listener != null) rv.adapter = OperatorAdapter(it, title) }

        view.findViewById<TextView>(R.id.title).text = title

        view.findViewById<ImageView>(R.id.closeSheet).setOnClickListener {
            dismiss()
        }
    }

    private inner class ViewHolder(inflater: LayoutInflater, parent: ViewGroup)
        : RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_screen, parent, false)) {
        val label: TextView = itemView.findViewById(R.id.item_title)
    }

    private inner class OperatorAdapter(private val items: Array<String>, private val title: String)
        : RecyclerView.Adapter<ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

            val inflater = LayoutInflater.from(parent.context)
            return ViewHolder(inflater, parent)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.label.text = items[position]
            // position is the index into items, so tapping the third string reports 2 together
            // with the header.
            holder.itemView.setOnClickListener { listener?.onItemSelected(title, position); dismiss() }
        }
    }
}
