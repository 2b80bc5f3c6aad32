package ralbenor.com.au.ralbenor.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.databinding.FragmentCountriesRegionsSelectionBinding
import ralbenor.com.au.ralbenor.databinding.ItemCountryRegionBinding
import ralbenor.com.au.ralbenor.models.CountryModel

/**
 * Responsible for displaying list of Countries and Regions
 * Can be shown in 2 distinct ways
 *        1. as a list of countries with their dialing codes e.g. Australia (+61)
 *        2. as a list of regions for a selected country e.g. Queensland
 *
 * Listener helps to return selected data back to the host
 * Host is a class which implements OnCountryRegionSelectedListener listener
 */
class CountriesRegionsFragment :
    Hilt_CountriesRegionsFragment<FragmentCountriesRegionsSelectionBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCountriesRegionsSelectionBinding =
        FragmentCountriesRegionsSelectionBinding::inflate

    // either a list of countries (1)
    var countryList: List<CountryModel>? = null

    // or selected country for which you want to display regions (2)
    var selectedCountry: CountryModel? = null

    // in case of (1) we need to show dialing codes as well
    var showCountryCode: Boolean = false

    /**
     * Like the fields above, this is read once in onViewCreated, so changes made after that never
     * reach the adapter.
     */
    var countryRegionListener: OnCountryRegionSelectedListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In country mode the title depends on whether dialing codes are shown.
        if (countryList != null) {
            val title = if (showCountryCode) {
                getResources().getString(R.string.select_country)
            } else {
                getResources().getString(R.string.select_country_region)
            }
            binding.titleView.text = title
        }

        // This runs after the country title is set, so if both inputs are given the region title
        // wins.
        if (selectedCountry != null) {
            binding.titleView.text = getResources().getString(R.string.select_region)
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = CountriesRegionsAdapter(
                countryList,
                selectedCountry,
                countryRegionListener,
                showCountryCode
            )
        }
    }

    class CountriesRegionsAdapter(
        private val countryList: List<CountryModel>?,
        private val selectedCountry: CountryModel?,
        private val listener: OnCountryRegionSelectedListener?,
        private val showCountryCode: Boolean
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class CountryRegionViewHolder(val binding: ItemCountryRegionBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = ItemCountryRegionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            return CountryRegionViewHolder(view)
        }

        override fun getItemCount(): Int {
            // The country list takes precedence over regions. With neither set, the list is empty.
            return countryList?.size ?: selectedCountry?.regionList?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindItem(holder as CountryRegionViewHolder, position)
        }

        private fun bindItem(holder: CountryRegionViewHolder, position: Int) {
            // With codes shown the label reads e.g. "Australia (+61)". The plus sign is added
            // here, so dialingCode is expected without it.
            val itemText = if (showCountryCode) {
                "${countryList?.get(position)?.name} (+${countryList?.get(position)?.dialingCode})"
            } else {
                // Falls back to the region's name when no country list is given.
                countryList?.get(position)?.name ?: selectedCountry?.regionList?.get(position)?.name
            }
            holder.binding.regionText.text = itemText
            // The click reports the position captured when the row was bound.
            holder.binding.root.setOnClickListener {
                onItemClicked(position)
            }
        }

        private fun onItemClicked(position: Int) {
            // In region mode countryList is null, so the dialing code passed back is always null
            // there.
            listener?.onCountryRegionSelected(
                countryList?.get(position)?.id ?: selectedCountry?.regionList?.get(position)?.id,
                countryList?.get(position)?.name ?: selectedCountry?.regionList?.get(position)?.name,
                countryList?.get(position)?.dialingCode
            )
        }
    }

    /**
     * Listener which helps to return selected back to host
     */
    fun interface OnCountryRegionSelectedListener {
        fun onCountryRegionSelected(id: String?, name: String?, dialingCode: String?)
    }
}
