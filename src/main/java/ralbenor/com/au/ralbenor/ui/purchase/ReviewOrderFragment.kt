/*
 * Shows a review screen for a fast-check purchase, using the basket, payment config, locale and
 * description held by the hosting FastCheckActivity. When the view is created, it fills the header
 * and footer. populateFees then builds one row per charge and a running total, and addSeatInfo
 * adds one row per seat. The shouldDeleteBasket flag ties the buy button to teardown: the button
 * clears it and submits the purchase, and otherwise destroying the view asks the activity to
 * delete the basket.
 */
package ralbenor.com.au.ralbenor.ui.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import io.reactivex.rxjava3.disposables.Disposable
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.databinding.FastCheckReviewOrderBinding
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.models.Basket
import ralbenor.com.au.ralbenor.persistence.ConfigFastCheckPaymentEntity
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.ui.widgets.FeeLineItemView
import ralbenor.com.au.ralbenor.ui.widgets.SeatInfoView

@AndroidEntryPoint
class ReviewOrderFragment :
    Hilt_ReviewOrderFragment<FastCheckReviewOrderBinding>() {

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var userFacade: UserFacade

    private var disposable: Disposable? = null

    /**
     * True means tearing down this view discards the basket. Only the buy button sets it false.
     */
    private var shouldDeleteBasket = true

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FastCheckReviewOrderBinding =
        FastCheckReviewOrderBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        val activity = ralbenorActivity as FastCheckActivity<*>
        val basket = activity.basket
        val entity = activity.paymentConfig
        val locale = activity.locale
        binding.textOne.text = activity.paymentDescription
        // The footer string takes the current calendar year as its format argument.
        binding.viewFastCheckFooter.textView.text = getString(R.string.f_footer_text, Calendar.getInstance().get(Calendar.YEAR))
        populateFees(basket, entity, locale)
        addSeatInfo(basket)
        // Reset on each view creation, so a recreated view deletes the basket again when it is
        // destroyed.
        shouldDeleteBasket = true
        binding.button.setOnClickListener {
            // Cleared before submitting so that onDestroyView keeps the basket once a purchase has
            // been started.
            shouldDeleteBasket = false
            (ralbenorActivity as FastCheckActivity<*>).submitPurchase()
        }
    }

    /**
     * Only the first offer's seats are shown, and first() throws if the basket has no offers.
     */
    private fun addSeatInfo(basket: Basket) {
        var isFirst = true
        basket.offers.first().seats.filterNotNull().forEach { seat ->
            context?.let {
                val seatInfoView = SeatInfoView(it)
                // isFirst is true only for the first row actually added, because it is cleared
                // inside the context block.
                seatInfoView.setView(seat, isFirst)
                binding.linearTwo.addView(seatInfoView)
                isFirst = false
            }
        }
    }

    /**
     * Amounts are integers divided by 100 before currency formatting. Only the first offer, its
     * first demand and that demand's first price are read, and each first() throws on an empty
     * list. linearOne is cleared first so a repeat call does not duplicate rows.
     */
    private fun populateFees(basket: Basket, entity: ConfigFastCheckPaymentEntity, locale: Locale) {
        binding.linearOne.removeAllViews()
        basket.offers.let { offers ->
            var total = 0f
            offers.first().demand.first().let { demand ->
                val quantity = demand.quantity ?: 1
                val unitFaceValue = demand.prices.first().faceValue?.toFloat() ?: 0f
                // For example, faceValue 5000 with quantity 2 gives 100.0.
                val faceValue = unitFaceValue * quantity.toFloat() / 100f
                total += faceValue
                // With the breakdown, textTwo shows the ticket price and a separate row shows the
                // difference as booking fees. For example, face 5000, price 4500 and quantity 2
                // give 90.00 and 10.00. Only faceValue enters the total.
                if (entity.feeBreakdown) {
                    val unitPrice = demand.prices.first().price?.toFloat() ?: 0f
                    val bookingFees = unitPrice * quantity.toFloat() / 100f
                    binding.textTwo.text = NumberFormat.getCurrencyInstance(locale).format(bookingFees)
                    context?.let { ctx ->
                        val feeLineItemView = FeeLineItemView(ctx)
                        // Booking fee per ticket is the face value minus the ticket price
                        val price = NumberFormat.getCurrencyInstance(locale).format((unitFaceValue - unitPrice) * quantity.toFloat() / 100f)
                        feeLineItemView.setView("Booking Fees", price)
                        binding.linearOne.addView(feeLineItemView)
                    }
                } else {
                    binding.textTwo.text = NumberFormat.getCurrencyInstance(locale).format(faceValue)
                }
                // Price-level fees are multiplied by quantity. Fees whose inside is "facevalue" in
                // any letter case are skipped, and a null typeName throws.
                demand.prices.first().fees
                    .filter { it.inside?.lowercase() != "facevalue" }
                    .forEach { fee ->
                        val name = fee.typeName!!
                        val type = fee.type
                        val cost = (fee.total?.toFloat() ?: 0f) * quantity.toFloat() / 100f
                        total += cost

                        // A row is added only while a context exists, but its cost has already
                        // entered the total.
                        context?.let { ctx ->
                            val feeLineItemView = FeeLineItemView(ctx)
                            val price = NumberFormat.getCurrencyInstance(locale).format(cost)
                            feeLineItemView.setView(name, price)
                            binding.linearOne.addView(feeLineItemView)
                        }
                    }
            }
            // Offer-level fees are merged per type without scaling by quantity. The row takes the
            // name of the group's last fee, and a null total throws.
            offers.first().fees
                .groupBy { it.type }
                .forEach { (_, fees) ->
                    var name = ""
                    var typeFee = 0
                    fees.forEach { fee ->
                        name = fee.typeName!!
                        typeFee += fee.total!!
                        fee.type
                    }
                    val cost = typeFee.toFloat() / 100f
                    total += cost
                    context?.let { ctx ->
                        val feeLineItemView = FeeLineItemView(ctx)
                        val price = NumberFormat.getCurrencyInstance(locale).format(cost)
                        feeLineItemView.setView(name, price)
                        binding.linearOne.addView(feeLineItemView)
                    }
                }
            // Basket-level fees are merged the same way, except that null entries are dropped and
            // a null total counts as zero.
            basket.fees.filterNotNull()
                .groupBy { it.type }
                .forEach { (_, fees) ->
                    var name = ""
                    var typeFee = 0
                    fees.forEach { fee ->
                        name = fee.typeName!!
                        typeFee += fee.total ?: 0
                        fee.type
                    }
                    val cost = typeFee.toFloat() / 100f
                    total += cost
                    context?.let { ctx ->
                        val feeLineItemView = FeeLineItemView(ctx)
                        val price = NumberFormat.getCurrencyInstance(locale).format(cost)
                        feeLineItemView.setView(name, price)
                        binding.linearOne.addView(feeLineItemView)
                    }
                }
            // The total is the face value plus every fee row above.
            binding.textThree.text = NumberFormat.getCurrencyInstance(locale).format(total)
        }
    }

    override fun onDestroyView() {
        // Deletes the basket unless the buy button was pressed since this view was created.
        if (shouldDeleteBasket) {
            (ralbenorActivity as FastCheckActivity<*>).deleteBasket()
        }
        disposable?.dispose()
        super.onDestroyView()
    }
}
