/*
 * Fills the order confirmation screen from state held by the host FastCheckActivity: product
 * fields, the basket's first offer, the buyer's email, shareable tickets and the payment config.
 * onViewCreated sets the text fields, builds a styled email notice with a tappable terms link,
 * then calls displayFees, which rebuilds the fee rows and the total. Ticket buttons are added only
 * when every shareable ticket carries a group id, ticket id and salt. They are added later, from
 * the permission callback, by addTicketButtons.
 */
package ralbenor.com.au.ralbenor.ui.purchase

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.Disposable
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.databinding.FragmentOrderConfirmationBinding
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.models.Basket
import ralbenor.com.au.ralbenor.models.TicketShareSearchResponse
import ralbenor.com.au.ralbenor.persistence.ConfigFastCheckPaymentEntity
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.ui.widgets.FeeLineItemView
import ralbenor.com.au.ralbenor.ui.widgets.TicketButtonView
import ralbenor.com.au.ralbenor.ui.webview.RalbenorWebActivity
import ralbenor.com.au.ralbenor.util.DateTimeUtils

@AndroidEntryPoint
class OrderConfirmationFragment : Hilt_OrderConfirmationFragment<FragmentOrderConfirmationBinding>() {

    @Inject
    lateinit var facade: UserFacade

    private var disposable: Disposable? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentOrderConfirmationBinding =
        FragmentOrderConfirmationBinding::inflate

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var userDetailsPersistence: UserDetailsPersistence

    @Inject
    lateinit var userFacade: UserFacade

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be a FastCheckActivity; an unchecked cast like this throws if the host is
        // a different type or is null.
        val activity = ralbenorActivity as FastCheckActivity<*>

        // The footer's terms string is formatted with the current year from the device calendar.
        binding.viewFastCheckFooter.textView.text = getString(R.string.terms_condition, Calendar.getInstance().get(Calendar.YEAR))

        activity.fastCheckSalesOffer.productContent?.fields?.let { fields ->
            binding.textEight.text = fields.title
            binding.textTwelve.text = fields.venueDescription()
            // Only the exact string "True" selects the free-text `when` field. Any other value,
            // including null or "true", formats the date instead. A missing date becomes an empty
            // string and a missing timezone becomes 0.
            if (fields.use_when_dates == "True") {
                binding.textSeven.text = fields.`when`
            } else {
                binding.textSeven.text = DateTimeUtils.formatDateTime(fields.date ?: "", fields.venue_timezone ?: 0.0F)
            }
        }

        // all() is true for an empty list, which is why the next check also requires at least one
        // ticket.
        val canValidateTickets = activity.shareableTickets.all { it.ticketGroupId != null && it.ticketId != null && it.salt != null }

        if (canValidateTickets && activity.shareableTickets.size > 0) {
            binding.linearTwo.visibility = View.GONE
            // The buttons are added only when the permission callback runs. If ralbenorActivity is
            // null the safe call skips it, and no buttons appear while linearTwo stays hidden.
            ralbenorActivity?.checkTicketValidationPermission { hasTicketValidationPermission ->
                addTicketButtons(activity, this, hasTicketValidationPermission)
            }

        } else {
            binding.linearTwo.visibility = View.VISIBLE
        }

        val emailText = resources.getString(R.string.email_text)
        val emailLinkText = resources.getString(R.string.email_link_text)
        // The logged-in user's email wins over the purchase customer's email. If neither exists,
        // the email is an empty string.
        val emailAddress = userFacade.getUserDetails()?.emailAddress ?: activity.purchaseCustomer.email ?: ""

        val text = emailText.replace("[EMAIL_ADDRESS]", emailAddress)

        val spannable = SpannableString(text)

        // Find the starting index of the email and terms/policy in the text
        val emailStart = spannable.indexOf(emailAddress, 0, ignoreCase = true)

        // The search ignores case, and only the first occurrence of the link text gets the click
        // and colour spans.
        val emailLinkStart = spannable.indexOf(emailLinkText, 0, ignoreCase = true)

        if (emailLinkStart != -1) {
            // Tapping opens the terms and conditions URL in the web activity, with the link text
            // as its title.
            val emailLinkClickSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    RalbenorWebActivity.launch(
                        activity, emailLinkText,
                        configRepository.getLinkUrl("termsAndConditions")
                    )
                }

                // Keeps the default link styling from super but turns off the underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }
            spannable.setSpan(
                emailLinkClickSpan, emailLinkStart, emailLinkStart + emailLinkText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.darkBlue)),
                emailLinkStart, emailLinkStart + emailLinkText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // At most two occurrences of the email are highlighted. The second search starts where the
        // first match ends, so the two ranges never overlap.
        if (emailStart != -1) {
            // Highlight the email with color and bold font
            spannable.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.purple_500)),
                emailStart, emailStart + emailAddress.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                emailStart, emailStart + emailAddress.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Second occurrence
            val emailStart2 = spannable.indexOf(emailAddress, emailStart + emailAddress.length, ignoreCase = true)
            if (emailStart2 != -1) {
                spannable.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.purple_500)),
                    emailStart2, emailStart2 + emailAddress.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    emailStart2, emailStart2 + emailAddress.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        binding.textView.movementMethod = LinkMovementMethod.getInstance()

        binding.textView.setText(spannable)
        binding.textEleven.text = "Transaction No. ${activity.orderId}"


        // Only the first offer, its first seat and its first demand are shown; first() throws on
        // an empty list.
        binding.textTwo.text = activity.basket.offers.first().seats.first().priceCategoryName?.uppercase() ?: ""
        binding.textSix.text = activity.basket.offers.first().seats.first().section
        var isGa = false

        val row = activity.basket.offers.first().seats.first().row ?: ""
        // A row of "GA", in any case, shows "-" for both the row and the seat range.
        if(row.uppercase() == "GA"){
            binding.textFour.text = "-"
            isGa = true
        } else {
            binding.textFour.text = row
        }

        if (activity.basket.offers.first().seats.size == 1) {
            if (isGa) {
                binding.textFive.text = "-"
            } else {
                binding.textFive.text = activity.basket.offers.first().seats.first().name
            }
        } else {
            if (isGa) {
                binding.textFive.text = "-"
            } else {
                // Seat names are parsed as integers so the range is numeric: seats "9", "10", "11"
                // give "9 - 11" rather than a string sort's "10 - 9". A name that is not a number
                // throws, and null names sort first.
                val sortedList =
                    activity.basket.offers.first().seats.sortedBy { it.name?.toInt() }

                binding.textFive.text = sortedList.first().name + " - " + sortedList.last().name
            }
        }


        val ticketType = activity.basket.offers.first().demand.first().priceTypeName
        // For example, quantity 2 and price type "Adult" display as "2 x Adult".
        val quantity = "${activity.basket.offers.first().demand.first().quantity}"


        binding.textThree.text = "$quantity x $ticketType"

        displayFees(activity.basket, activity.paymentConfig, activity.locale)
    }

    // Amounts are in cents
    private fun displayFees(basket: Basket, paymentConfig: ConfigFastCheckPaymentEntity, locale: Locale) {
        // All values here are in currency units after dividing the cents by 100, and totalFees
        // collects every line shown.
        var totalFees: Float = 0f
        var faceValue: Float = 0f
        var ticketTypePrice: Float = 0f
        var faceValueWithAdminFee: Float
        var ticketTypePriceWithAdminFee: Float

        // Cleared first so a repeat call does not duplicate the fee rows.
        binding.linearThree.removeAllViews()

        val offer = basket.offers.first()
        val type = paymentConfig.paymentFeeType

        val demand = offer.demand.first()
        // A missing quantity counts as one ticket.
        val quantity = demand.quantity ?: 1

        faceValue = demand.prices.first().faceValue?.toFloat() ?: 0f
        // For example, a face value of 4550 cents with quantity 2 gives 91.0. This starts the
        // total.
        faceValueWithAdminFee = (faceValue * quantity.toFloat()) / 100f
        totalFees += faceValueWithAdminFee

        // With a breakdown, the ticket line shows the base price and a "Booking Fees" row shows
        // the face value minus the price. For example, face 4550 and price 4000 at quantity 2 show
        // 80.00 and 11.00. The booking row is not added again, because the face value already
        // includes it.
        if (paymentConfig.feeBreakdown) {

            ticketTypePrice = demand.prices.first().price?.toFloat() ?: 0f
            ticketTypePriceWithAdminFee = (ticketTypePrice * quantity.toFloat()) / 100f
            binding.textNine.text = NumberFormat.getCurrencyInstance(locale).format(ticketTypePriceWithAdminFee)

            context?.let {
                val feeView = FeeLineItemView(context = it)
                val price = NumberFormat.getCurrencyInstance(locale).format((faceValue - ticketTypePrice) * quantity.toFloat() / 100f)
                feeView.setView("Booking Fees", price)
                binding.linearThree.addView(feeView)
            }
        } else {
            binding.textNine.text = NumberFormat.getCurrencyInstance(locale).format(faceValueWithAdminFee)
        }

        // Fees whose inside value is "facevalue", in any case, are skipped because the face value
        // already holds them. Every other price fee is multiplied by the quantity and added to the
        // total. A null typeName throws.
        demand.prices.first().fees.filter { it.inside?.lowercase() != "facevalue" }.forEach {
            val title = it.typeName!!
            val type = it.type
            val fee = (it.total?.toFloat() ?: 0f) * quantity.toFloat() / 100f

            totalFees += fee

            context?.let {
                val feeView = FeeLineItemView(context = it)
                val price = NumberFormat.getCurrencyInstance(locale).format(fee)
                feeView.setView(title, price)
                binding.linearThree.addView(feeView)
            }
        }

        // Offer-level fees are grouped by type and summed once per group, without the quantity
        // multiplier. Each group's row takes its title from the last fee in the group. A null
        // total or typeName throws.
        offer.fees.groupBy { it.type }.forEach {
            var price = 0
            var title = ""
            var type: Int? = 0
            it.value.forEach {
                title = it.typeName!!
                price += it.total!!
                type = it.type
            }

            val fee = price.toFloat() / 100f
            totalFees += fee

            context?.let {
                val feeView = FeeLineItemView(context = it)
                val price = NumberFormat.getCurrencyInstance(locale).format(fee)
                feeView.setView(title, price)
                binding.linearThree.addView(feeView)
            }
        }

        // Basket-level fees work the same way, except that null entries are dropped first and a
        // null total counts as 0.
        basket.fees.filterNotNull().groupBy { it.type }.forEach {
            var price = 0
            var title = ""
            var type: Int? = 0
            it.value.forEach {
                title = it.typeName!!
                price += it.total ?: 0
                type = it.type
            }

            val fee = price.toFloat() / 100f
            totalFees += fee

            context?.let {
                val feeView = FeeLineItemView(context = it)
                val price = NumberFormat.getCurrencyInstance(locale).format(fee)
                feeView.setView(title, price)
                binding.linearThree.addView(feeView)
            }
        }

        // The grand total is the face value line plus every fee row added above, but not the
        // separate booking-fee row.
        binding.textTen.text = NumberFormat.getCurrencyInstance(locale).format(totalFees)
    }

    private fun isTicketProductListed(ticket: TicketShareSearchResponse.ShareableTicketDTO): Boolean {

        // A missing content id becomes empty, so only the product id can then match.
        val contentId = ticket.product?.content_id ?: ""

        // A ticket counts as listed when its product id, or its non-empty content id, is in the
        // rollout list.
        return configRepository.getMobileTicketCacheRolloutShowsAndProducts().contains(ticket.productId) || (contentId.isNotEmpty() && configRepository.getMobileTicketCacheRolloutShowsAndProducts().contains(contentId))
    }

    /**
     * Disposes any held subscription before the view is torn down.
     */
    override fun onDestroyView() {
        disposable?.dispose()
        super.onDestroyView()
    }

    private fun addTicketButtons(activity: FastCheckActivity<*>, fragment: OrderConfirmationFragment, hasTicketValidationPermission: Boolean) {
        // Each ticket gets one button, added in list order and labelled with its 1-based position.
        activity.shareableTickets.forEachIndexed { index, ticket ->
            fragment.context?.let {
                val ticketView = TicketButtonView(context = it)
                // The group id, salt and ticket id were all checked as non-null before this method
                // is called. The host URL from config comes first, with these values appended as
                // query parameters.
                var url = "${fragment.configRepository.getLinkUrl("mobileTicketHostName")}${ticket.ticketGroupId}&s=${ticket.salt}&t=${ticket.ticketId}&source=appview"

                // Append token to URL
                val deviceToken = fragment.userDetailsPersistence.jwtToken
                // The token parameter is appended only when a JWT is stored.
                deviceToken?.let { nonNullToken ->
                    url += "&token=$nonNullToken"
                }

                // When CloudFront is enabled, the event parameter is added for every ticket.
                // Otherwise it is added only for products in the rollout list.
                if(fragment.configRepository.isMobileTicketCloudFrontEnabled()) {
                    url += "&event=${ticket.productId}"
                } else {
                   if(fragment.isTicketProductListed(ticket)) {
                        url += "&event=${ticket.productId}"
                    }
                }


                ticketView.setView("View ticket ${index + 1}", url, fragment)

                val contentId = ticket.product?.content_id ?: ""

                // The wallet action needs the validation permission, the wallet feature turned on,
                // neither the product id nor the content id in the disabled list, no restriction
                // policy and a group id. Otherwise the button has no wallet action.
                if (hasTicketValidationPermission && !fragment.configRepository.isGooglePassWalletDisabled() &&
                    !fragment.configRepository.getDisabledGooglePassProducts().contains(ticket.productId) &&
                    !fragment.configRepository.getDisabledGooglePassProducts().contains(contentId) &&
                    ticket.restrictionPolicy.isNullOrEmpty() && ticket.ticketGroupId != null) {

                    // Set the add to wallet click listener if ticketGroupId exists
                    ticketView.setAddToWallet {
                        addToWallet(activity, ticket)
                    }
                }

                // Buttons go into the order_confirmation container after any views already there.
                fragment.binding.order_confirmation.addView(ticketView)
            }
        }
    }

    private fun addToWallet(activity: FastCheckActivity<*>, ticket: TicketShareSearchResponse.ShareableTicketDTO) {
        // Fetching the Google Wallet pass is left to the host activity.
        activity.fetchGoogleWalletPass(ticket)
    }

}
