/*
 * Feeds a ViewPager with one DashboardTabFragment per stored scope-bar entry. Each page is titled
 * with the entry's name, and its fragment is built from the entry's links, location need and
 * grouping field plus the tab type. The pager learns of changes only through clearItems or a
 * caller's own notifyDataSetChanged.
 */
package ralbenor.com.au.ralbenor.ui.home.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import ralbenor.com.au.ralbenor.persistence.ConfigScopeBarItemEntity
import ralbenor.com.au.ralbenor.ui.home.DashboardTabFragment

open class DashboardPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    private val items: ArrayList<Pair<ConfigScopeBarItemEntity, DashboardTabFragment.DashboardTabType>> =
        ArrayList()

    override fun getCount(): Int {
        return items.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return items[position].first.name
    }

    /**
     * Each call builds a new fragment; position must be below getCount or the list lookup throws.
     */
    override fun getItem(position: Int): Fragment {
        val item = items[position].first
        val type = items[position].second
        return DashboardTabFragment.newInstance(
            tabName = item.name,
            defaultUrl = item.link,
            fallbackUrl = item.noLocationLink,
            type = type,
            needsUserLocation = item.needsUserLocation,
            groupByField = item.groupFieldName
        )
    }

    /**
     * Unlike clearItems, this does not call notifyDataSetChanged, so a batch of additions is not followed by that
     * call here.
     */
    fun addItem(
        scopeBarItem: ConfigScopeBarItemEntity,
        displayType: DashboardTabFragment.DashboardTabType
    ) {
        items.add(Pair(scopeBarItem, displayType))
    }

    fun clearItems() {
        items.clear()
        // Tells the pager its page count is now zero.
        notifyDataSetChanged()
    }

    fun hasItems(): Boolean {
        return items.size > 0
    }
}
