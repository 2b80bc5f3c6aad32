/*
 * Shows the user's tickets tab and acts as the screen that TicketsPresenter drives: actions go to
 * the presenter, and the presenter calls back through methods such as showLoading, showTickets,
 * showError and showSharedTicket. When the view is created it makes one of three starts, based on
 * keys in shared preferences: a pending ticket-share acceptance link, a pending fast-check link,
 * or a plain ticket refresh. The list merges the user's tickets with cached Braze content cards,
 * and it is rebuilt each time the content-card event bus emits. Share, recall, cancel, return,
 * exchange and refund actions pass through a dialog before the presenter is called. Click handlers
 * run inside Dynatrace Callback enter/exit guards.
 */
package ralbenor.com.au.ralbenor.ui.tickets

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.braze.Braze
import com.dynatrace.android.callback.Callback
import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.braze.BrazeContentCardEventBus
import ralbenor.com.au.ralbenor.braze.BrazeContentCardManager
import ralbenor.com.au.ralbenor.braze.BrazeLogEvent
import ralbenor.com.au.ralbenor.braze.ContentCardItem
import ralbenor.com.au.ralbenor.braze.logTicketEvent
import ralbenor.com.au.ralbenor.databinding.FragmentTabTicketsBinding
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.models.EntitlementPassValidityResponse
import ralbenor.com.au.ralbenor.models.ui.UserOrderedTicket
import ralbenor.com.au.ralbenor.models.ui.UserTickets
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.tracking.Analytics
import ralbenor.com.au.ralbenor.ui.RalbenorActivity
import ralbenor.com.au.ralbenor.ui.home.HomeActivity
import ralbenor.com.au.ralbenor.ui.purchase.FastCheckActivityV2
import ralbenor.com.au.ralbenor.ui.ticketexchange.TicketExchangeActivity
import ralbenor.com.au.ralbenor.ui.webview.RalbenorWebActivity
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorButton
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorCheckBox
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorTextView
import ralbenor.com.au.ralbenor.util.TextWatcherAdapter

/**
 * Implements TicketsPresenter.Screen, RalbenorActivity.BackPress and
 * TicketsAdapter.TicketsAdapterActionsListener, so the presenter, the host activity and the
 * adapter all call back into this one class. Much of its state lives in nullable view fields that
 * are reassigned whenever a list or dialog is rebuilt.
 */
class TicketsFragment :
    Hilt_TicketsFragment<FragmentTabTicketsBinding>(),
    TicketsPresenter.Screen,
    RalbenorActivity.BackPress,
    TicketsAdapter.TicketsAdapterActionsListener {

    /**
     * Must be set before onCreate runs, because the presenter is built there. The fragment also
     * queries it directly for login state and the customer id.
     */
    lateinit var userFacade: UserFacade
    /**
     * Supplies link URLs, field-validation regexes, brand name and feature switches. Every value
     * is read at the moment of use, so a config change takes effect on the next action.
     */
    lateinit var configRepository: ConfigRepository
    lateinit var userDetailsPersistence: UserDetailsPersistence
    /**
     * Holds the one-shot pending links. Each read of a link key is followed by clearing that key,
     * so a stored link is acted on at most once.
     */
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Built in onCreate, so any Screen callback or click handler that uses it must run after
     * onCreate.
     */
    private lateinit var presenter: TicketsPresenter
    /**
     * Replaced with a new instance on every list build. refreshTicketList reads its items back to
     * recover the plain tickets.
     */
    private var adapter: TicketsAdapter? = null
    /**
     * Set when showWalletLoading(true) creates the dialog and dismissed through this reference
     * when it is called with false.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Set only by showTickets when there are tickets to show. refreshTicketList and the scroll
     * restore use it to reach the current list.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * The scroll container around the ticket list. Its scrollY is saved before a ticket opens and
     * restored after the next adapter attaches.
     */
    private var scrollView: NestedScrollView? = null
    /**
     * Offset saved by onTicketClick. restoreScrollPosition applies it once and then resets it to
     * 0, so later rebuilds start at the top until another ticket is opened.
     */
    private var scrollPosition: Int = 0
    /**
     * Points at the contact field of the most recently built share dialog, so the contact-picker
     * result in onActivityResult can fill it in.
     */
    private var contactInput: EditText? = null
    /**
     * The confirm button of the latest share dialog. The text watcher and the contact-picker
     * result enable it once a contact is present.
     */
    private var confirmButton: RalbenorButton? = null
    /**
     * Used by the base class to inflate FragmentTabTicketsBinding for this fragment's view.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTabTicketsBinding =
        FragmentTabTicketsBinding::inflate
    /**
     * Registered while the fragment is being constructed, because the Activity Result API requires
     * registration before the fragment reaches the started state. Results are handled in
     * onFastCheckResult.
     */
    private var fastCheckLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onFastCheckResult(result) }
    /**
     * Its results are handled by onTicketExchangeResult, which shows the exchange banner only on
     * RESULT_OK.
     */
    private val ticketExchangeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onTicketExchangeResult(result) }

    /**
     * The presenter receives this fragment as its screen, so the presenter's callbacks land in the
     * override methods below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = TicketsPresenter(userFacade, this, configRepository)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Records a tickets page view each time the view is created, including after the user
        // returns from a back stack.
        Analytics.trackPage(Analytics.PageType.TICKETS_PAGE)

        // The two pending links are read once up front. The when block below decides which of
        // them, if either, is used.
        val acceptanceUrl = sharedPreferences.getString("ticket_sharing_acceptance_url", null)
        val fastCheckUrl = sharedPreferences.getString("fast_check_url", null)

        // The branches are checked in order, so an acceptance link wins over a fast-check link. An
        // acceptance link is used only when the user is logged in. For example, a logged-out user
        // with both keys stored gets the fast-check screen, and the acceptance link stays stored
        // for a later refreshTickets call.
        when {
            userFacade.isLoggedIn() && acceptanceUrl != null -> {
                // commit writes synchronously, so the key is already cleared before the share load
                // starts. A second view creation therefore cannot load the same link again.
                sharedPreferences.edit().putString("ticket_sharing_acceptance_url", null).commit()
                presenter.loadTicketShare(acceptanceUrl)
            }
            fastCheckUrl != null -> {
                // apply clears the key in the background. The URL has already been copied into a
                // local value, so the launch does not depend on when that write finishes.
                sharedPreferences.edit().putString("fast_check_url", null).apply()
                val intent = Intent(context, FastCheckActivityV2::class.java)
                intent.putExtra("fastcheck_url", fastCheckUrl)
                fastCheckLauncher.launch(intent)
            }
            else -> {
                // With no pending link, the presenter loads the ticket list, and the result
                // arrives through showTickets or showError.
                presenter.refreshTickets()
            }
        }

        // A pull-to-refresh triggers a plain presenter refresh through the guard. Pending links
        // are not checked here.
        binding.swipeRefresh.setOnRefreshListener { reloadTicketsGuard() }
        // Closing the exchange banner also refreshes the tickets, as hideErrorBanner shows.
        binding.exchangeBanner.bannerClose.setOnClickListener { hideErrorBannerGuard(it) }

        // Rebuild the list whenever the Braze content cards change
        viewLifecycleOwner.lifecycleScope.launch {
            // Collecting in the view lifecycle's scope stops when the view is destroyed, so
            // refreshTicketList does not run after onDestroyView.
            BrazeContentCardEventBus.events.collect { refreshTicketList() }
        }
    }

    /**
     * Shows a blocking indeterminate dialog while the presenter adds a ticket to the wallet, and
     * removes it when called with false.
     */
    override fun showWalletLoading(isLoading: Boolean) {
        if (isLoading) {
            // ProgressDialog.show creates and displays the dialog with an empty title and the
            // please-wait message. The reference is kept so the false branch can dismiss it.
            progressDialog = ProgressDialog.show(context, "", context?.getString(R.string.message_please_wait), true)
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }

    /**
     * When showing the error, it stops the swipe spinner and rebinds the retry button each time,
     * so the button always runs the latest callback the presenter passed in.
     */
    override fun showError(isError: Boolean, retryCallback: () -> Unit) {
        if (isError) {
            binding.swipeRefresh.isRefreshing = false
            binding.errorLayout.container.visibility = View.VISIBLE
            binding.errorLayout.button.setOnClickListener { invokeRetryGuard(retryCallback, it) }
        } else {
            // INVISIBLE hides the error layout but keeps its space in the layout, unlike GONE.
            binding.errorLayout.container.visibility = View.INVISIBLE
        }
    }

    /**
     * The swipe spinner always follows isLoading. The separate progress bar is shown only when a
     * load starts while the swipe spinner was not already running. Traced: isLoading true after a
     * pull gives a hidden bar; isLoading true from code with no prior spin gives a visible bar;
     * isLoading false always hides the bar.
     */
    override fun showLoading(isLoading: Boolean) {
        val wasRefreshing = binding.swipeRefresh.isRefreshing
        binding.swipeRefresh.isRefreshing = isLoading
        if (isLoading && !wasRefreshing) {
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.progressBar.visibility = View.INVISIBLE
        }
    }

    /**
     * Clears the tickets container, then inflates the previous-event view only when the flag is
     * true. When the flag is false the container is left empty.
     */
    override fun showLogin(isLoggedIn: Boolean) {
        binding.ticketsContainer.removeAllViews()
        if (isLoggedIn) {
            showLoginRequired(binding.ticketsContainer)
        }
    }

    /**
     * Rebuilds the container from scratch on every call. An empty list shows the previous-event
     * view with home and order-history buttons. A non-empty list shows the tickets layout with a
     * vertical RecyclerView.
     */
    override fun showTickets(results: List<UserOrderedTicket>) {
        binding.swipeRefresh.isRefreshing = false
        binding.ticketsContainer.removeAllViews()

        if (results.isEmpty()) {
            val view = LayoutInflater.from(binding.ticketsContainer.context)
                .inflate(R.layout.component_tickets_previous_event, binding.ticketsContainer, true)
            // The customer id is shown after the customer-id label. With no user details or no id,
            // the field is blanked, so text from an earlier inflate cannot remain.
            if (userFacade.getUserDetails()?.customerId != null) {
                view.findViewById<RalbenorTextView>(R.id.tickets_previous_event_id)!!.text =
                    "${getString(R.string.customer_id)}${userFacade.getUserDetails()?.customerId}"
            } else {
                view.findViewById<RalbenorTextView>(R.id.tickets_previous_event_id)!!.text = ""
            }
            view.findViewById<RalbenorButton>(R.id.tickets_previous_event_home)!!.setOnClickListener {
                goHomeGuard(it)
            }
            view.findViewById<RalbenorButton>(R.id.tickets_previous_event_history)!!.setOnClickListener {
                onEmptyOrderHistoryClickGuard(it)
            }
        } else {
            Log.e("results", "-> ${results.size}")
            val view = LayoutInflater.from(binding.ticketsContainer.context)
                .inflate(R.layout.component_tickets, binding.ticketsContainer, true)
            if (userFacade.getUserDetails()?.customerId != null) {
                view.findViewById<RalbenorTextView>(R.id.customer_number)!!.text =
                    "${getString(R.string.customer_id)}${userFacade.getUserDetails()?.customerId}"
            } else {
                view.findViewById<RalbenorTextView>(R.id.customer_number)!!.text = ""
            }

            // The non-null assertion throws if the inflated layout lacks this id. Each layout id
            // used with !! in this class carries the same rule.
            val container = view.findViewById<RecyclerView>(R.id.tickets_recycler_view)!!
            container.layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

            // The adapter is attached only inside this callback, once the host reports whether
            // push is enabled. If the host is not a RalbenorActivity, no adapter is attached and
            // the list stays empty.
            ralbenorActivity?.checkPushEnabled { pushEnabled ->
                setupTicketAdapter(results, container, pushEnabled)
            }

            // Stored so refreshTicketList and restoreScrollPosition work on the list that was
            // inflated most recently.
            recyclerView = container
            scrollView = view.findViewById<NestedScrollView>(R.id.tickets_scroll_view_parent)
        }
    }

    /**
     * Shows a generic wallet-failure alert with the error title. The ticket argument does not
     * change the message.
     */
    override fun showGoogleWalletError(ticket: UserTickets.TicketDetails) {
        ralbenorActivity?.showAlert(
            getString(R.string.window_title_error),
            getString(R.string.message_tickets_share_add_to_wallet_failure),
            null
        )
    }

    /**
     * The Braze event is logged only while a context is available. The presenter fetch runs in
     * every case, and its result comes back through addToGoogleWallet or showGoogleWalletError.
     */
    override fun onAddToWalletClick(ticket: UserTickets.TicketDetails) {
        context?.let {
            BrazeLogEvent.ADD_TO_WALLET.logTicketEvent(Braze.getInstance(it), ticket)
        }
        presenter.openGoogleWalletFetch(ticket)
    }

    /**
     * Tracks the button with the product id as the show code, then passes the token to the host
     * activity. If the host is not a RalbenorActivity, only the tracking happens.
     */
    override fun addToGoogleWallet(token: String, productId: String) {
        Analytics.trackButton(Analytics.ButtonType.ADD_TO_GOOGLE_WALLET, bundleOf(
            "show_code" to productId
        ))

        ralbenorActivity?.saveToGoogleWallet(token)
    }

    /**
     * Builds the mobile-ticket web URL from the configured host link and the ticket's ids, then
     * opens it in RalbenorWebActivity for a result under WEB_EXCHANGE_REQUEST.
     */
    fun showMobileTicket(ticket: UserTickets.TicketDetails) {
        Analytics.trackPage(Analytics.PageType.TICKETS_PAGE, bundleOf(
            "action" to "view_mobile_ticket",
            "show_name" to (ticket.product?.title ?: ""),
            "show_code" to ticket.productId
        ))

        val mobileTicketUrl = buildString {
            // Every "/?id=" in the configured link is removed and a "?" is appended, so the
            // parameters below form a fresh query string.
            append(configRepository.getLinkUrl("mobileTicketHostName").replace("/?id=", "") + "?")
            // The event parameter is added when the cloud-front switch is on, or when the ticket
            // passes isSupportedTicket. Otherwise there is no event parameter, and the query
            // begins at the first "&" parameter. Example: productId "ab12" gives "event=AB12".
            if (configRepository.isMobileTicketCloudFrontEnabled()) {
                append("event=${ticket.productId.uppercase(Locale.ROOT)}")
            } else if (isSupportedTicket(ticket)) {
                append("event=${ticket.productId.uppercase(Locale.ROOT)}")
            }
            // The group id is upper-cased with Locale.ROOT, while salt and ticket id are appended
            // unchanged. Each parameter is added only when its value is not null. Example: group
            // "g1", salt "x", ticket "7" add "&id=G1&s=x&t=7".
            ticket.ticketGroupId?.let { append("&id=${it.uppercase(Locale.ROOT)}") }
            ticket.salt?.let { append("&s=${it}") }
            ticket.ticketId?.let { append("&t=${it}") }
            // The zoom-disable parameter always ends the URL, whichever optional parts were added
            // before it.
            append("&${getString(R.string.webview_disable_zoom_parameter)}")
        }
        Log.e("mobileTicketUrl", "-> $mobileTicketUrl")
        // The screen-capture switch is read fresh on each open and passed through to the web
        // activity.
        val disableScreenCapture = configRepository.isTicketScreenCaptureDisabled()
        RalbenorWebActivity.launchForResult(
            requireActivity(),
            ticket.product?.title,
            mobileTicketUrl,
            false,
            false,
            true,
            true,
            WEB_EXCHANGE_REQUEST,
            disableScreenCapture
        )
    }

    /**
     * Tracks the page view even when the URL is null. In that case nothing opens.
     */
    override fun openEventDetails(eventUrl: String?) {
        Analytics.trackPage(Analytics.PageType.SHOW_DETAILS_WEB)

        if (eventUrl != null) {
            RalbenorWebActivity.launch(requireContext(), getString(R.string.common_show_details), eventUrl)
        }
    }

    /**
     * Asks for confirmation. Only the positive button reaches confirmRecall, which calls the
     * presenter.
     */
    override fun onRecallShareClick(ticket: UserTickets.TicketDetails) {
        AlertDialog.Builder(requireContext())
            .setMessage("Are you sure you want to Recall this ticket back from the Current Holder?")
            .setPositiveButton("Recall share") { dialog, _ -> confirmRecall(ticket, dialog) }
            .setNegativeButton("Dismiss") { dialog, _ -> dismissRecallDialog(dialog) }
            .show()
    }

    /**
     * Confirmation for cancelling a share. The positive button sends the cancel path through
     * confirmCancelShare.
     */
    override fun onCancelShareClick(ticket: UserTickets.TicketDetails) {
        AlertDialog.Builder(requireContext())
            .setMessage("Are you sure you want to Cancel this ticket share?")
            .setPositiveButton("Cancel share") { dialog, _ -> confirmCancelShare(ticket, dialog) }
            .setNegativeButton("Dismiss") { dialog, _ -> dismissCancelShareDialog(dialog) }
            .show()
    }

    /**
     * Shows the wallet-failure alert. Its button runs the given retry callback, so the presenter
     * decides what a retry repeats.
     */
    fun showAddToWalletRetry(retryCallback: () -> Unit) {
        ralbenorActivity?.showAlert("", getString(R.string.failed_addto_wallet)) { _, _ ->
            invokeRetryFromDialog(retryCallback)
        }
    }

    /**
     * Saves the current scroll offset before opening the ticket, so the list can return to the
     * same place when it is rebuilt.
     */
    override fun onTicketClick(ticket: UserTickets.TicketDetails) {
        scrollPosition = scrollView?.scrollY ?: 0
        showMobileTicket(ticket)
    }

    /**
     * Shows the resource message with a single OK button, which only dismisses the dialog.
     */
    override fun showErrorMessage(message: Int) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(getString(R.string.common_negative_ok)) { dialog, _ -> dismissMessageDialog(dialog) }
            .show()
    }

    /**
     * Opens the configured order-history link in the in-app web activity after tracking the page.
     */
    override fun openOrderHistory() {
        Analytics.trackPage(Analytics.PageType.PURCHASE_HISTORY)

        RalbenorWebActivity.launch(
            requireContext(),
            getString(R.string.common_order_history),
            configRepository.getLinkUrl("orderHistory")
        )
    }

    /**
     * Returns true only when a child fragment was popped. Otherwise the host handles the back
     * press.
     */
    override fun handleBackPressed() = childFragmentManager.popBackStackImmediate()

    /**
     * Share failures reuse the full error layout, with its retry button wired to the given
     * callback.
     */
    override fun showShareError(retryCallback: () -> Unit) = showError(true, retryCallback)

    /**
     * A refund first checks entitlement validity. The presenter answers through
     * showEntitlementValidity, which asks for confirmation.
     */
    override fun onRefundTicket(ticket: UserTickets.TicketDetails) = presenter.checkEntitlementValidity(ticket)

    /**
     * Confirmation for giving a shared ticket back. The positive button sends the giveback path
     * through confirmReturn.
     */
    override fun onReturnTicketClick(ticket: UserTickets.TicketDetails) {
        AlertDialog.Builder(requireContext())
            .setMessage("Are you sure you want to Return this ticket to the original Ticket Owner?")
            .setPositiveButton("Return ticket") { dialog, _ -> confirmReturn(ticket, dialog) }
            .setNegativeButton("Keep ticket") { dialog, _ -> dismissReturnDialog(dialog) }
            .show()
    }

    /**
     * Picks a dialog from the share status and ownership, checked in order. Requested and not
     * owner shows the accept dialog; Accepted with holder true shows a warning; Requested and
     * owner shows an error. Any other case, including a null status, shows the invalid-link error.
     */
    override fun showSharedTicket(ticket: UserTickets.TicketDetails) {
        binding.swipeRefresh.isRefreshing = false

        val dialog = when {
            ticket.ticketShareStatus?.status == "Requested" && !ticket.isOwner -> buildAcceptShareDialog(ticket)
            ticket.ticketShareStatus?.status == "Accepted" && ticket.ticketShareStatus?.isHolder == true -> createWarningDialog("You have already accepted this ticket")
            ticket.ticketShareStatus?.status == "Requested" && ticket.isOwner -> createErrorDialog("Sorry, ticket owners cannot accept their own ticket")
            else -> createErrorDialog("Sorry, that ticket link is no longer valid")
        }

        // Every builder returns null when the fragment has no context, and then nothing is shown.
        dialog?.show()
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Kept in the companion object, so the response outlives this fragment instance and stays
     * readable through getPaymentMethods.
     */
    override fun onPaymentMethodsLoaded(response: PaymentMethodsApiResponse) {
        paymentMethodsResponse = response
    }

    /**
     * Warns that an exchange can happen only once. Continue stores the ticket and launches the
     * exchange web flow.
     */
    override fun onExchangeClick(ticket: UserTickets.TicketDetails, orderCancelledEventProductIds: String) {
        AlertDialog.Builder(requireContext())
            .setMessage("Please note that you may only exchange your order for another date or time once.  All exchanges are final.")
            .setPositiveButton("Continue") { dialog, _ -> confirmExchange(ticket, orderCancelledEventProductIds, dialog) }
            .setNegativeButton("Cancel") { dialog, _ -> dismissExchangeDialog(dialog) }
            .show()
    }

    /**
     * Matches by product id first, then by the product's content id. Because contains here takes
     * ignoreCase, the configured value is a character sequence, so this is a case-sensitive
     * substring test. Example: a value "AB12,CD34" matches productId "AB12".
     */
    private fun isSupportedTicket(ticket: UserTickets.TicketDetails): Boolean {
        val promoCode = ticket.product?.content_id ?: ""

        // The content id is tested only when it is not empty, because an empty string is contained
        // in any character sequence and would match every ticket.
        return configRepository.getMobileTicketCacheRolloutShowsAndProducts().contains(ticket.productId, ignoreCase = false) ||
                (promoCode.isNotEmpty() && configRepository.getMobileTicketCacheRolloutShowsAndProducts().contains(promoCode, ignoreCase = false))
    }

    /**
     * Builds the pass-check message from the entitlement response and asks for confirmation. The
     * positive button leads to presenter.returnTicket.
     */
    override fun showEntitlementValidity(
        validityResponse: EntitlementPassValidityResponse,
        ticket: UserTickets.TicketDetails
    ) {
        // The configured country code becomes the country of an English locale, so the currency
        // symbol follows the configured payment country. The amount formatted is always zero.
        val currencySymbol: String = configRepository.getFastCheckPayment()?.countryCode.orEmpty()
        val currencyFormat = NumberFormat.getCurrencyInstance(Locale("en", currencySymbol))
        val formattedPrice = currencyFormat.format(0L)

        // Three messages: a password was used and is valid, a password was used and is invalid, or
        // no password was used. The first two include the password, and all three include the zero
        // price.
        val message = if (validityResponse.hasUsedEntitlementPassword) {
            if (validityResponse.isEntitlementPasswordValid) getString(
                R.string.dialog_pass_check_message_valid,
                validityResponse.entitlementPassword,
                formattedPrice
            ) else getString(
                R.string.dialog_pass_check_message_invalid,
                validityResponse.entitlementPassword,
                formattedPrice
            )
        } else {
            getString(R.string.dialog_pass_check_message, formattedPrice)
        }

        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.payment_all_product_pass_dialog_title))
            .setMessage(message)
            .setPositiveButton(getString(R.string.dialog_pass_check_positive_button)) { dialog, _ ->
                confirmPassPurchase(ticket, dialog)
            }
            .setNegativeButton(getString(R.string.dialog_pass_check_negative_button)) { dialog, _ -> dismissPassDialog(dialog) }
            .show()
    }

    /**
     * Opens the configured ticket-delivery information link in the in-app web activity.
     */
    override fun openTicketDeliveryInfo() {
        RalbenorWebActivity.launch(
            requireContext(),
            getString(R.string.ticket_delivery_information),
            configRepository.getLinkUrl("ticketDeliveryInfo")
        )
    }

    /**
     * Starts the contact picker only when the contacts permission request came back with its first
     * result granted. A denial, or an empty result array, does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == CONTACTS_PERMISSION_REQUEST) {
            if (grantResults.isNotEmpty() && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) startActivityForResult(
                Intent(Intent.ACTION_PICK, android.provider.ContactsContract.Contacts.CONTENT_URI),
                PICK_CONTACT_REQUEST
            )
        }
    }

    /**
     * Handles the contact picker. It reads the picked contact's display name, finds a contact with
     * that name, and gathers its phone numbers and email addresses without duplicates. It then
     * fills the share dialog's field either directly or through a choice dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == PICK_CONTACT_REQUEST && resultCode == Activity.RESULT_OK) {
            // Both assertions assume a successful pick always carries a data URI. Other request
            // codes, and cancelled picks, never reach this point.
            val contactUri = data!!.data!!
            val cursor = requireContext().contentResolver.query(contactUri, null, null, null, null)!!
            if (cursor.moveToFirst()) {
                val name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))

                val contentResolver = requireContext().contentResolver
                // Looks the contact up again by display name instead of by the picked URI. When
                // several contacts share the name, the first row returned supplies the id.
                val contactCursor = contentResolver.query(
                    ContactsContract.Contacts.CONTENT_URI,
                    null,
                    "${ContactsContract.Contacts.DISPLAY_NAME} = ?",
                    arrayOf(name.orEmpty()),
                    null
                )
                val contactDetails = ArrayList<String>()
                if (contactCursor!!.moveToFirst()) {
                    val contactId = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts._ID))
                    val cursorPhone = contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                        null,
                        null
                    )

                    // Spaces are stripped before the duplicate check, so "12 34" and "1234" are
                    // stored once.
                    while (cursorPhone!!.moveToNext()) {
                        var phone = cursorPhone.getString(cursorPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        phone = phone.replace(" ", "")
                        if (!contactDetails.contains(phone)) contactDetails.add(phone)
                    }
                    cursorPhone.close()

                    // Emails are gathered the same way after the phones, so phone numbers come
                    // first in the combined list.
                    val cursorEmail = contentResolver.query(
                        ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + contactId,
                        null,
                        null
                    )
                    while (cursorEmail!!.moveToNext()) {
                        var email = cursorEmail.getString(cursorEmail.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
                        email = email.replace(" ", "")
                        if (!contactDetails.contains(email)) contactDetails.add(email)
                    }
                    cursorEmail.close()

                }
                contactCursor.close()

                // More than one detail shows a single-choice list with the first item preselected.
                // Exactly one is filled in directly. None leaves the field and the button
                // unchanged.
                if (contactDetails.size > 1) {
                    val contactArr = contactDetails.toTypedArray()

                    AlertDialog.Builder(requireContext())
                        .setSingleChoiceItems(contactArr, 0, null)
                        .setPositiveButton("Select") { dialogInterface: DialogInterface, _: Int ->
                            dialogInterface.dismiss()
                            // The selection is read from the dialog's list view after dismiss. The
                            // dialog object still holds the checked position.
                            val listView = (dialogInterface as AlertDialog).listView
                            val selected = listView.checkedItemPosition

                            // Filling the field also triggers the share dialog's text watcher,
                            // which updates the error labels.
                            contactInput?.setText(contactDetails[selected])
                            confirmButton?.isEnabled = true
                        }
                        .setNegativeButton("Cancel") { dialogInterface: DialogInterface, _: Int ->
                            dialogInterface.dismiss()
                        }
                        .show()
                } else if (contactDetails.size == 1) {
                    contactInput?.setText(contactDetails.first())
                    confirmButton?.isEnabled = true
                }
            }
            cursor.close()
        }
    }

    /**
     * Pending presenter work is cancelled before super tears down the view, so no callback touches
     * the binding after it is gone.
     */
    override fun onDestroyView() {
        presenter.cancelPendingRequest()
        super.onDestroyView()
    }

    /**
     * Called from outside the fragment. It handles a stored acceptance link the same way
     * onViewCreated does, but it has no fast-check branch.
     */
    fun refreshTickets() {
        val acceptanceUrl = sharedPreferences.getString("ticket_sharing_acceptance_url", null)

        if (userFacade.isLoggedIn() && acceptanceUrl != null) {
            sharedPreferences.edit().putString("ticket_sharing_acceptance_url", null).commit()
            presenter.loadTicketShare(acceptanceUrl)
        } else {
            presenter.refreshTickets()
        }
    }

    /**
     * Builds a dialog that cannot be cancelled, showing the sharer and the event and seat details.
     * Closing it goes through one of its own buttons: cancel refreshes the tickets, accept passes
     * the privacy checkbox state to the presenter.
     */
    fun buildAcceptShareDialog(ticket: UserTickets.TicketDetails): AlertDialog? {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_accept_share, null, false)
        return context?.let {
            AlertDialog.Builder(it).setView(dialogView).create().also { dialog ->
                dialogView.findViewById<TextView>(R.id.dialog_ticketdetails_venue)!!.text = "${ticket.customer?.firstName} ${ticket.customer?.lastName}"
                dialogView.findViewById<TextView>(R.id.dialog_ticketdetails_event)!!.text = ticket.product?.title
                // The product's display date carries both the date and the time.
                dialogView.findViewById<TextView>(R.id.dialog_ticketdetails_date)!!.text = ticket.product?.displayDate
                dialogView.findViewById<TextView>(R.id.dialog_ticketdetails_time)!!.text = ""
                dialogView.findViewById<TextView>(R.id.dialog_ticketdetails_standname)!!.text = ticket.seats?.displaySection
                dialogView.findViewById<TextView>(R.id.dialog_ticketdetails_zonename)!!.text = ticket.seats?.displayRow
                dialogView.findViewById<TextView>(R.id.dialog_ticketdetails_seat)!!.text = ticket.seats?.displaySeat

                // The privacy link opens the policy page for a result while the dialog stays open.
                dialogView.findViewById<View>(R.id.share_accept_legend_privacy)!!.setOnClickListener { onPrivacyLinkClickGuard(it) }
                dialogView.findViewById<View>(R.id.share_accept_dialog_button_cancel)!!.setOnClickListener { onAcceptDialogCancelGuard(dialog, it) }
                dialogView.findViewById<View>(R.id.share_accept_dialog_button_ok)!!.setOnClickListener { onAcceptTicketClickGuard(dialogView, dialog, ticket, it) }
                dialog.setCancelable(false)
            }
        }
    }

    /**
     * Tracks the privacy view, then opens the configured privacy-policy link under
     * WEB_PRIVACY_REQUEST.
     */
    private fun onPrivacyLinkClick(view: View) {
        Analytics.trackPage(Analytics.PageType.TICKETS_PAGE, bundleOf(
            "action" to "accept_view_privacy_policy"
        ))

        RalbenorWebActivity.launchForResult(
            requireActivity(),
            "Privacy Policy",
            configRepository.getLinkUrl("privacyPolicy"),
            false,
            false,
            true,
            false,
            WEB_PRIVACY_REQUEST
        )
    }

    /**
     * A warning dialog that cannot be cancelled. Its close button dismisses it and refreshes the
     * tickets.
     */
    fun createWarningDialog(error: String): AlertDialog? {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_warning, null, false)
        return context?.let {
            AlertDialog.Builder(it).setView(dialogView).create().also { dialog ->
                dialogView.findViewById<TextView>(R.id.dialog_warning_message)!!.text = error
                dialogView.findViewById<View>(R.id.dialog_warning_close)!!.setOnClickListener { onAcceptCloseClickGuard(dialog, it) }
                dialog.setCancelable(false)
            }
        }
    }

    /**
     * An error dialog that cannot be cancelled. It uses the close-button id shared with the
     * warning layout, and it also refreshes the tickets on close.
     */
    fun createErrorDialog(error: String): AlertDialog? {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_error, null, false)
        return context?.let {
            AlertDialog.Builder(it).setView(dialogView).create().also { dialog ->
                dialogView.findViewById<TextView>(R.id.dialog_error_message)!!.text = error
                dialogView.findViewById<View>(R.id.dialog_warning_close)!!.setOnClickListener { onAcceptCancelClickGuard(dialog, it) }
                dialog.setCancelable(false)
            }
        }
    }

    /**
     * Builds the share dialog and points contactInput and confirmButton at its views. The contact
     * picker and the text watcher therefore act on the share dialog that was built last.
     */
    fun createShareDialog(ticket: UserTickets.TicketDetails): AlertDialog? {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_share_ticket, null, false)
        return context?.let {
            AlertDialog.Builder(it).setView(dialogView).create().also { dialog ->
                val brandName = configRepository.getBrandName()
                // Checked in order: a configured brand name wins, then a row of "GA" in any case,
                // then the general title. Example: no brand, row "ga" and seat name "5" give the
                // GA title followed by "5".
                val shareTicketTitle = when {
                    brandName.isNotEmpty() -> "Share ticket for $brandName ${ticket.seats?.name}"
                    ticket.seats?.row?.uppercase(Locale.getDefault()) == "GA" -> "Share ticket for ${getString(R.string.shareticket_ga_ticket_title)}${ticket.seats?.name}"
                    else -> "Share ticket for ${getString(R.string.shareticket_general_ticket_title)}${ticket.seats?.name}"
                }
                dialogView.findViewById<TextView>(R.id.dialog_shareticket_title)!!.text = shareTicketTitle
                dialogView.findViewById<View>(R.id.dialog_shareticket_faq)!!.setOnClickListener { onShareFaqClickGuard(ticket, it) }
                dialogView.findViewById<View>(R.id.dialog_shareticket_button_cancel)!!.setOnClickListener { onShareDialogDismissGuard(dialog, it) }
                val errorMessageFormat = dialogView.findViewById<TextView>(R.id.dialog_shareticket_field_error)!!
                val unknownErrorMessageFormat = dialogView.findViewById<TextView>(R.id.dialog_shareticket_field_error_default)!!
                contactInput = dialogView.findViewById<EditText>(R.id.dialog_shareticket_email_textfield)
                // Each edit enables the confirm button when the text is not empty. It also shows
                // the first error label and hides the default one.
                contactInput?.addTextChangedListener(object : TextWatcherAdapter {
                    override fun afterTextChanged(s: Editable?) {
                        confirmButton?.isEnabled = s.toString() != ""

                        errorMessageFormat.visibility = View.VISIBLE
                        unknownErrorMessageFormat.visibility = View.INVISIBLE
                    }
                })

                // The contacts button starts the permission check and the picker flow, whose
                // result fills contactInput.
                dialogView.findViewById<View>(R.id.dialog_shareticket_contacts_button)!!.setOnClickListener { onShareContactsClickGuard(ticket, it) }

                // If the layout has no OK button, confirmButton becomes null and the share cannot
                // be submitted.
                confirmButton = dialogView.findViewById<RalbenorButton>(R.id.dialog_shareticket_button_ok)?.also { shareButton ->
                    shareButton.setOnClickListener {
                        // The default-error view is passed as the invalid message and the
                        // field-error view as the default message. An invalid submit therefore
                        // shows the default-error view and hides the field-error view.
                        onShareSubmitClickGuard(ticket, dialog, unknownErrorMessageFormat, errorMessageFormat, it)
                    }
                }

                dialog.setCancelable(false)
            }
        }
    }

    /**
     * Content cards open only when the host is a HomeActivity. With any other host the tap does
     * nothing.
     */
    private fun openContentCard(contentCard: ContentCardItem) {
        if (activity is HomeActivity) {
            (activity as HomeActivity).handleContentCard(contentCard)
        }
    }

    /**
     * Confirming the pass dialog calls presenter.returnTicket for the ticket before the dialog
     * closes.
     */
    private fun confirmPassPurchase(ticket: UserTickets.TicketDetails, dialog: DialogInterface) {
        presenter.returnTicket(ticket)
        dialog.dismiss()
    }

    private fun dismissPassDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * Tickets and cached Braze cards are merged by the presenter into one item list for a new
     * adapter. The scroll restore is posted so it runs after the new adapter has been attached.
     */
    private fun setupTicketAdapter(results: List<UserOrderedTicket>, container: RecyclerView, pushEnabled: Boolean) {
        val contentCardsTickets = presenter.mergeTicketsWithContentCards(results, BrazeContentCardManager.CACHED_CARDS)

        adapter = TicketsAdapter(contentCardsTickets, pushEnabled, this@TicketsFragment) { contentCard ->
            openContentCard(contentCard)
        }
        container.adapter = adapter
        // Posted to recyclerView, which showTickets assigns. If that field is still null at this
        // point, the saved scroll offset is not applied here.
        recyclerView?.post { restoreScrollPosition() }
    }

    /**
     * Rebuilds the adapter from the current rows plus the latest cached cards, without reloading
     * tickets from the presenter.
     */
    private fun refreshTicketList() {
        ralbenorActivity?.checkPushEnabled { pushEnabled ->
            // Drop the old content cards before merging in the current ones
            val tickets = adapter?.items?.filter { (it as UserOrderedTicket).cardItem == null } ?: emptyList()
            val contentCardsTickets = presenter.mergeTicketsWithContentCards(tickets, BrazeContentCardManager.CACHED_CARDS)

            adapter = TicketsAdapter(contentCardsTickets, pushEnabled, this@TicketsFragment) { contentCard ->
                openContentCard(contentCard)
            }
            recyclerView?.adapter = adapter
            recyclerView?.post { restoreScrollPosition() }
        }
    }

    /**
     * Inflates into the binding's tickets container. The parameter supplies only the inflater's
     * context.
     */
    private fun showLoginRequired(loginRequiredContainer: ViewGroup) {
        val view = LayoutInflater.from(loginRequiredContainer.context)
            .inflate(R.layout.component_tickets_previous_event, binding.ticketsContainer, true).also {
                if (userFacade.getUserDetails()?.customerId != null) {
                    it.findViewById<RalbenorTextView>(R.id.tickets_previous_event_id)!!.text = "${getString(R.string.customer_id)}${userFacade.getUserDetails()?.customerId}"
                } else {
                    it.findViewById<RalbenorTextView>(R.id.tickets_previous_event_id)!!.text = ""
                }
            }

        view.findViewById<RalbenorButton>(R.id.tickets_previous_event_home)!!.setOnClickListener { goHomeGuard(it) }
        view.findViewById<RalbenorButton>(R.id.tickets_previous_event_history)!!.setOnClickListener { onEmptyOrderHistoryClickGuard(it) }
    }

    /**
     * Refreshes through the presenter only. Unlike refreshTickets, it ignores stored share links.
     */
    private fun reloadTickets() {
        presenter.refreshTickets()
    }

    /**
     * Runs the presenter's retry callback. It is reached from the error layout's retry button
     * through invokeRetryGuard.
     */
    private fun invokeRetry(retryCallback: () -> Unit) {
        retryCallback()
    }

    /**
     * GONE collapses the banner's space. A ticket refresh follows, so the list reflects the
     * exchange.
     */
    private fun hideErrorBanner() {
        binding.exchangeBanner.bannerContainer.visibility = View.GONE
        presenter.refreshTickets()
    }

    /**
     * Only a HomeActivity host can switch tabs. With any other host the button does nothing.
     */
    private fun goHome(view: View) {
        if (activity is HomeActivity) {
            (activity as HomeActivity).setCurrentTabToHome()
        }
    }

    /**
     * Applies the saved offset, then resets it to 0, so later rebuilds that do not follow a ticket
     * click start at the top.
     */
    private fun restoreScrollPosition() {
        scrollView?.scrollY = scrollPosition
        scrollPosition = 0
    }

    /**
     * Closes the OK-only message dialog without any other action.
     */
    private fun dismissMessageDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * Dismissing the recall confirmation leaves the ticket unchanged.
     */
    private fun dismissRecallDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * The "Keep ticket" choice only closes the dialog.
     */
    private fun dismissReturnDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * Used by the wallet-retry alert. It runs the callback the presenter supplied.
     */
    private fun invokeRetryFromDialog(retryCallback: () -> Unit) {
        retryCallback()
    }

    /**
     * Cancelling the exchange warning only closes it. The selected ticket is left unchanged.
     */
    private fun dismissExchangeDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * selectedTicket must be set before launchTicketExchange, because that method reads the
     * ticket's ids from it.
     */
    private fun confirmExchange(ticket: UserTickets.TicketDetails, orderCancelledEventProductIds: String, dialog: DialogInterface) {
        Analytics.trackPage(Analytics.PageType.TICKETS_PAGE, bundleOf(
            "action" to "exchange_ticket",
            "show_name" to (ticket.product?.title ?: ""),
            "show_code" to ticket.productId
        ))
        selectedTicket = ticket
        launchTicketExchange(orderCancelledEventProductIds)
        dialog.dismiss()
    }

    /**
     * Used by the error dialog. It closes the dialog and reloads the tickets, so the list drops
     * the share the link referred to.
     */
    private fun onAcceptCancelClick(dialog: AlertDialog, view: View) {
        dialog.dismiss()
        presenter.refreshTickets()
    }

    /**
     * Used by the warning dialog. It closes the dialog and reloads the tickets.
     */
    private fun onAcceptCloseClick(dialog: AlertDialog, view: View) {
        dialog.dismiss()
        presenter.refreshTickets()
    }

    /**
     * Tracks the acceptance, closes the dialog and passes the privacy checkbox state to the
     * presenter. Any requirement about the checkbox is left to the presenter.
     */
    private fun onAcceptTicketClick(
        dialogView: View,
        dialog: AlertDialog,
        ticket: UserTickets.TicketDetails,
        view: View
    ) {
        Analytics.trackPage(Analytics.PageType.TICKETS_PAGE, bundleOf(
            "action" to "accept_ticket",
            "show_name" to (ticket.product?.title ?: ""),
            "show_code" to ticket.productId
        ))

        val privacyCheckbox = dialogView.findViewById<RalbenorCheckBox>(R.id.share_accept_legend_checkbox)!!
        dialog.dismiss()
        presenter.acceptTicketShare(ticket, privacyCheckbox.isChecked)
    }

    /**
     * Declining the share closes the dialog and reloads the tickets. No share call is made.
     */
    private fun onAcceptDialogCancel(dialog: AlertDialog, view: View) {
        dialog.dismiss()
        presenter.refreshTickets()
    }

    /**
     * Reuses openOrderHistory, so this button tracks the same page as the order-history action.
     */
    private fun onEmptyOrderHistoryClick(view: View) {
        openOrderHistory()
    }

    /**
     * Logs the Braze share event only when a context exists. It then tracks the start of the share
     * and shows a new share dialog.
     */
    override fun onShareClick(ticket: UserTickets.TicketDetails) {
        context?.let {
            BrazeLogEvent.SHARE.logTicketEvent(Braze.getInstance(it), ticket)
        }
        Analytics.trackPage(Analytics.PageType.TICKETS_PAGE, bundleOf(
            "action" to "share_ticket_start",
            "show_name" to (ticket.product?.title ?: ""),
            "show_code" to ticket.productId
        ))

        createShareDialog(ticket)?.show()
    }

    /**
     * With no phone regex configured, every contact counts as a phone contact. Otherwise the whole
     * string must match the configured regex.
     */
    fun isPhoneContact(contactInfo: String): Boolean {
        val phoneRegex = configRepository.getFieldValidationRegex("phones.number")
        return if (phoneRegex.isNotEmpty()) phoneRegex.matchPhoneNumber(contactInfo).first else true
    }

    /**
     * Sends the cancel path to presenter.shareTicket. The dialog closes right after the call.
     */
    private fun confirmCancelShare(ticket: UserTickets.TicketDetails, dialog: DialogInterface) {
        Analytics.trackPage(Analytics.PageType.TICKETS_PAGE, bundleOf(
            "action" to "cancel_ticket",
            "show_name" to (ticket.product?.title ?: ""),
            "show_code" to ticket.productId
        ))

        presenter.shareTicket(ticket, "/share/cancel/")
        dialog.dismiss()
    }

    /**
     * Sends the giveback path for a ticket returned to its owner.
     */
    private fun confirmReturn(ticket: UserTickets.TicketDetails, dialog: DialogInterface) {
        Analytics.trackPage(Analytics.PageType.TICKETS_PAGE, bundleOf(
            "action" to "return_ticket",
            "show_name" to (ticket.product?.title ?: ""),
            "show_code" to ticket.productId
        ))

        presenter.shareTicket(ticket, "/share/giveback/")
        dialog.dismiss()
    }

    /**
     * Sends the recall path, taking the ticket back from its holder.
     */
    private fun confirmRecall(ticket: UserTickets.TicketDetails, dialog: DialogInterface) {
        Analytics.trackPage(Analytics.PageType.TICKETS_PAGE, bundleOf(
            "action" to "recall_ticket_app",
            "show_name" to (ticket.product?.title ?: ""),
            "show_code" to ticket.productId
        ))

        presenter.shareTicket(ticket, "/share/recall/")
        dialog.dismiss()
    }

    /**
     * Dismissing the cancel-share confirmation leaves the share in place.
     */
    private fun dismissCancelShareDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * The tickets are refreshed for every result code. Code 923 also switches to the home tab when
     * the host is a HomeActivity.
     */
    private fun onFastCheckResult(result: ActivityResult) {
        if (result.resultCode == 923) {
            presenter.refreshTickets()
            if (activity is HomeActivity) {
                (activity as HomeActivity).setCurrentTabToHome()
            }
        } else {
            presenter.refreshTickets()
        }
    }

    /**
     * The exchange banner appears only on RESULT_OK. Its close button hides it and refreshes the
     * tickets.
     */
    private fun onTicketExchangeResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            binding.exchangeBanner.bannerMessage.visibility = View.VISIBLE
            binding.exchangeBanner.bannerContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Accepts the input if it is an email, and otherwise if it is a phone contact. A missing regex
     * counts as a match, so with no email regex configured every input is valid. Example: "abc"
     * fails a configured email regex and is then tested against the phone regex.
     */
    private fun isValidContact(contactInfo: String): Boolean {
        val emailRegex = configRepository.getFieldValidationRegex("emailAddress")
        val isEmail =
            if (emailRegex.isNotEmpty()) emailRegex.matchEmailPattern(contactInfo).first else true
        if (isEmail) return true

        val phoneRegex = configRepository.getFieldValidationRegex("phones.number")
        val isPhone =
            if (phoneRegex.isNotEmpty()) phoneRegex.matchPhoneContact(contactInfo).first else true
        return isPhone
    }

    /**
     * Builds the exchange URL from selectedTicket. Example: content id S1, product P1, order O1
     * and no cancelled ids give "?sh=S1&pc=P1&oid=O1&isCancelled=false".
     */
    private fun launchTicketExchange(orderCancelledEventProductIds: String) {
        val exchangeUrl = configRepository.getLinkUrl("ticketExchangeWebUrl")

        if (exchangeUrl.isNotEmpty()) {
            // Cancelled event ids are appended as given, together with isCancelled=true. An empty
            // string gives isCancelled=false.
            val cancelledParam = if (orderCancelledEventProductIds.isNotEmpty()) "&cancelledEvents=$orderCancelledEventProductIds&isCancelled=true" else "&isCancelled=false"
            val composedUrl =
                "$exchangeUrl?sh=${selectedTicket?.product?.content_id}&pc=${selectedTicket?.productId}&oid=${selectedTicket?.orderId}$cancelledParam"
            ticketExchangeLauncher.launch(Intent(activity, TicketExchangeActivity::class.java).apply {
                putExtra("extra_url", composedUrl)
            })
        } else {
            // With no exchange link configured, only a toast appears and no activity starts.
            Toast.makeText(requireContext(), "Something went wrong. Please try again", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Closes the share dialog. contactInput and confirmButton still point at its views until a new
     * share dialog is built.
     */
    private fun onShareDialogDismiss(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Validates the typed contact. A valid contact is shared and the dialog closes. An invalid one
     * keeps the dialog open and swaps which error label is visible.
     */
    private fun onShareSubmitClick(
        ticket: UserTickets.TicketDetails,
        dialog: AlertDialog,
        invalidMessage: TextView,
        defaultMessage: TextView,
        view: View,
    ) {
        contactInput?.text?.toString()?.let { contact ->
            if (isValidContact(contact)) {
                shareTicket(ticket, contact)
                dialog.dismiss()
            } else {
                invalidMessage.visibility = View.VISIBLE
                defaultMessage.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Tracks the contacts action. When the permission is already granted, the picker opens at
     * once; otherwise the permission is requested, and onRequestPermissionsResult opens the picker
     * when a grant reaches this fragment.
     */
    private fun onShareContactsClick(ticket: UserTickets.TicketDetails, view: View) {
        Analytics.trackPage(Analytics.PageType.TICKETS_PAGE, bundleOf(
            "action" to "share_ticket_open_contacts",
            "show_name" to (ticket.product?.title ?: ""),
            "show_code" to ticket.productId
        ))

        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.READ_CONTACTS), CONTACTS_PERMISSION_REQUEST)
        } else {
            startActivityForResult(Intent(Intent.ACTION_PICK, android.provider.ContactsContract.Contacts.CONTENT_URI), PICK_CONTACT_REQUEST)
        }
    }

    private fun onShareFaqClick(ticket: UserTickets.TicketDetails, view: View) {
        Analytics.trackPage(Analytics.PageType.TICKETS_PAGE, bundleOf(
            "action" to "share_ticket_faq",
            "show_name" to (ticket.product?.title ?: ""),
            "show_code" to ticket.productId
        ))

        RalbenorWebActivity.launchForResult(
            requireActivity(),
            "How it works",
            configRepository.getLinkUrl("ticketsShareFaq"),
            false,
            false,
            true,
            false,
            WEB_FAQ_REQUEST
        )
    }

    /**
     * Sends a share by SMS when isPhoneContact accepts the input, and by email otherwise.
     */
    fun shareTicket(ticket: UserTickets.TicketDetails, contactInfo: String) {
        val isPhoneContact = isPhoneContact(contactInfo)
        if (isPhoneContact) {
            // A leading 0 is replaced with the country_code string. Example: "0400" becomes that
            // string followed by "400". Numbers without a leading 0 are sent unchanged.
            val mobile = if (contactInfo.startsWith("0")) getString(R.string.country_code) + contactInfo.drop(1) else contactInfo

            Analytics.trackPage(Analytics.PageType.TICKETS_PAGE, bundleOf(
                "action" to "share_ticket_sms",
                "show_name" to (ticket.product?.title ?: ""),
                "show_code" to ticket.productId
            ))

            presenter.shareTicketFile(ticket, mobile, "sms")
        } else {
            Analytics.trackPage(Analytics.PageType.TICKETS_PAGE, bundleOf(
                "action" to "share_ticket_email",
                "show_name" to (ticket.product?.title ?: ""),
                "show_code" to ticket.productId
            ))

            presenter.shareTicketFile(ticket, contactInfo, "email")
        }
    }

    /**
     * Wraps the refresh in the Dynatrace Callback refresh enter/exit calls. The finally block
     * makes the exit call even when the refresh throws.
     */
    private fun reloadTicketsGuard() {
        Callback.onRefresh_enter()
        try {
            reloadTickets()
        } finally {
            Callback.onRefresh_exit()
        }
    }

    /**
     * Each guard below follows the same pattern for clicks. onClick_enter receives the clicked
     * view, and onClick_exit runs in finally, so every enter is paired with an exit.
     */
    private fun invokeRetryGuard(retryCallback: () -> Unit, view: View) {
        Callback.onClick_enter(view)
        try {
            invokeRetry(retryCallback)
        } finally {
            Callback.onClick_exit()
        }
    }

    private fun hideErrorBannerGuard(view: View) {
        Callback.onClick_enter(view)
        try {
            hideErrorBanner()
        } finally {
            Callback.onClick_exit()
        }
    }

    private fun goHomeGuard(view: View) {
        Callback.onClick_enter(view)
        try {
            goHome(view)
        } finally {
            Callback.onClick_exit()
        }
    }

    private fun onEmptyOrderHistoryClickGuard(view: View) {
        Callback.onClick_enter(view)
        try {
            onEmptyOrderHistoryClick(view)
        } finally {
            Callback.onClick_exit()
        }
    }

    private fun onAcceptCancelClickGuard(dialog: AlertDialog, view: View) {
        Callback.onClick_enter(view)
        try {
            onAcceptCancelClick(dialog, view)
        } finally {
            Callback.onClick_exit()
        }
    }

    private fun onAcceptCloseClickGuard(dialog: AlertDialog, view: View) {
        Callback.onClick_enter(view)
        try {
            onAcceptCloseClick(dialog, view)
        } finally {
            Callback.onClick_exit()
        }
    }

    private fun onAcceptTicketClickGuard(dialogView: View, dialog: AlertDialog, ticket: UserTickets.TicketDetails, view: View) {
        Callback.onClick_enter(view)
        try {
            onAcceptTicketClick(dialogView, dialog, ticket, view)
        } finally {
            Callback.onClick_exit()
        }
    }

    private fun onAcceptDialogCancelGuard(dialog: AlertDialog, view: View) {
        Callback.onClick_enter(view)
        try {
            onAcceptDialogCancel(dialog, view)
        } finally {
            Callback.onClick_exit()
        }
    }

    private fun onShareFaqClickGuard(ticket: UserTickets.TicketDetails, view: View) {
        Callback.onClick_enter(view)
        try {
            onShareFaqClick(ticket, view)
        } finally {
            Callback.onClick_exit()
        }
    }

    private fun onShareDialogDismissGuard(dialog: AlertDialog, view: View) {
        Callback.onClick_enter(view)
        try {
            onShareDialogDismiss(dialog, view)
        } finally {
            Callback.onClick_exit()
        }
    }

    private fun onShareContactsClickGuard(ticket: UserTickets.TicketDetails, view: View) {
        Callback.onClick_enter(view)
        try {
            onShareContactsClick(ticket, view)
        } finally {
            Callback.onClick_exit()
        }
    }

    private fun onShareSubmitClickGuard(
        ticket: UserTickets.TicketDetails,
        dialog: AlertDialog,
        invalidMessage: TextView,
        defaultMessage: TextView,
        view: View
    ) {
        Callback.onClick_enter(view)
        try {
            onShareSubmitClick(
                ticket,
                dialog,
                invalidMessage,
                defaultMessage,
                view
            )
        } finally {
            Callback.onClick_exit()
        }
    }

    private fun onPrivacyLinkClickGuard(view: View) {
        Callback.onClick_enter(view)
        try {
            onPrivacyLinkClick(view)
        } finally {
            Callback.onClick_exit()
        }
    }

    /**
     * The request codes identify results and permission answers returned to this fragment.
     */
    companion object {
        private const val WEB_EXCHANGE_REQUEST = 1212
        private const val WEB_FAQ_REQUEST = 1213
        private const val CONTACTS_PERMISSION_REQUEST = 1214
        private const val WEB_PRIVACY_REQUEST = 1215
        private const val PICK_CONTACT_REQUEST = 1215
        /**
         * Static state shared by every instance and kept after the fragment is destroyed. Other
         * code reads it through the getters below.
         */
        private var paymentMethodsResponse: PaymentMethodsApiResponse? = null
        /**
         * Set by confirmExchange just before the exchange flow launches. It holds the last ticket
         * chosen for exchange.
         */
        private var selectedTicket: UserTickets.TicketDetails? = null
        fun getPaymentMethods(): PaymentMethodsApiResponse? = paymentMethodsResponse
        fun getSelectedTicket(): UserTickets.TicketDetails? = selectedTicket
    }
}

/**
 * Each of these three helpers compiles the receiver as a regex on every call and requires a full
 * match. The returned pair carries the result and the pattern text.
 */
private fun String.matchPhoneContact(contactInfo: String) =
    Pair(Pattern.compile(this).matcher(contactInfo).matches(), this)

private fun String.matchPhoneNumber(contactInfo: String) =
    Pair(Pattern.compile(this).matcher(contactInfo).matches(), this)

private fun String.matchEmailPattern(contactInfo: String) =
    Pair(Pattern.compile(this).matcher(contactInfo).matches(), this)
