/*
 * Inflates a seat summary row and fills it from a Seat: section, row, seat name and price
 * category, with an optional divider below. Views are bound once in init, so setView can be called
 * again on the same instance, and each call overwrites every text it touches and resets the
 * divider visibility.
 */
package ralbenor.com.au.ralbenor.ui.widgets

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.models.Seat
import java.util.Locale

class SeatInfoView(context: Context) : LinearLayout(context) {
    lateinit var sectionValue: RalbenorTextView
    lateinit var rowValue: RalbenorTextView
    lateinit var seatValue: RalbenorTextView
    lateinit var priceCategoryName: RalbenorTextView
    lateinit var priceValue: RalbenorTextView
    lateinit var divider: View

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        val customView = View.inflate(context, R.layout.layout_seat_info_view, this)
        this.sectionValue = customView.findViewById(R.id.sectionValue)!!
        this.rowValue = customView.findViewById(R.id.rowValue)!!
        this.seatValue = customView.findViewById(R.id.seatValue)!!
        this.priceCategoryName = customView.findViewById(R.id.priceCategoryName)!!
        this.priceValue = customView.findViewById(R.id.priceValue)!!
        this.divider = customView.findViewById(R.id.divider)!!
    }

    fun setView(seat: Seat, hideDivider: Boolean) {
        this.sectionValue.text = seat.section

        // The row is matched with Locale.ROOT uppercasing, so "ga", "Ga" and "GA" all show dashes
        // for both row and seat. A null row falls to the else branch, where row and seat name are
        // copied as they are.
        when (seat.row?.uppercase(Locale.ROOT)) {
            "GA" -> {
                this.rowValue.text = "-"
                this.seatValue.text = "-"
            }
            else -> {
                this.rowValue.text = seat.row
                this.seatValue.text = seat.name
            }
        }

        this.priceCategoryName.text = seat.priceCategoryName
        this.priceValue.text = ""

        // Both branches are set so a view hidden by an earlier call shows its divider again.
        if (hideDivider) divider.visibility = View.GONE
        else divider.visibility = View.VISIBLE
    }
}
