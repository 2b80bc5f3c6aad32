/*
 * Shows search results as a vertical list inside a parent DashboardFragment, with methods for
 * pushing in results, an empty-state text view and loading indicators. The adapter's footer row,
 * when bound, asks the parent to search again. The adapter and binding are only set up once the
 * view is created, so no public method may be called before that.
 */
package ralbenor.com.au.ralbenor.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import ralbenor.com.au.ralbenor.databinding.FragmentSearchBinding
import ralbenor.com.au.ralbenor.ui.home.adapters.SearchResultsAdapter
import ralbenor.com.au.ralbenor.ui.home.model.DashboardListItemCarouselItem
import ralbenor.com.au.ralbenor.ui.widgets.EventSelected

@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment() {
    /**
     * Created in onViewCreated; any method that reads it before then throws.
     */
    private lateinit var mAdapter: SearchResultsAdapter

    /**
     * Includes the adapter's footer row, so it is one more than the result count: 10 results give
     * 11.
     */
    val adapterItemCount: Int
        get() = mAdapter.itemCount

    fun clearResults() {
        mAdapter.submitList(null)
        binding.textView.visibility = View.GONE
    }

    fun showResults(data: List<DashboardListItemCarouselItem>?) {
        // Read before submitting. Because the count includes the footer, this equals the old
        // result count: with 10 results it is 10, so after a longer list arrives the scroll brings
        // the first newly added row into view.
        val lastItemPosition = mAdapter.itemCount - 1

        mAdapter.submitList(data)

        // Shown for both null and empty data.
        binding.textView.visibility = if (data.isNullOrEmpty()) View.VISIBLE else View.GONE

        binding.recyclerView.scrollToPosition(lastItemPosition)
    }

    fun setLoadingFooterVisible(visible: Boolean) {
        this.mAdapter.setFooterVisible(visible)
    }

    /**
     * Set in onCreateView; setProgressVisible and the result methods throw if called first.
     */
    private lateinit var binding: FragmentSearchBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSearchBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This fragment must sit inside a DashboardFragment, because the bottom handler casts
        // parentFragment. Clicking an item whose webLink is null is ignored.
        mAdapter = SearchResultsAdapter(
            onBottomHandler = { position ->
                // The parent dashboard loads the results that follow the last shown row.
                (parentFragment as DashboardFragment).performSearch(position + 1)
            },
            clickHandler = handler@{ _, item ->
                val webLink = item.webLink
                    ?: return@handler
                // When eventTitle is null, the page opens with an empty title.
                EventSelected.openShowWeb(
                    context = requireContext(),
                    showName = item.eventTitle ?: "",
                    showUrl = webLink
                )
            }
        )
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )
        // Stops the list from dispatching its scrolls to nested-scrolling parents.
        ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false)
    }

    fun setProgressVisible(visible: Boolean) {
        binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object
}
