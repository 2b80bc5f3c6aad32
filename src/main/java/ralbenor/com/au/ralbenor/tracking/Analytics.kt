/*
 * Gathers the app's analytics calls in one object that hands each event to the Firebase wrapper in
 * tracking.firebase. Each track method takes an enum naming the page, button or notification, or
 * builds a Bundle of details, and passes it to the matching Firebase log method. The enums pair
 * each constant with the event name string it stands for.
 */
package ralbenor.com.au.ralbenor.tracking

import android.content.Context
import android.os.Bundle
import org.json.JSONObject
import ralbenor.com.au.ralbenor.tracking.firebase.Firebase
import ralbenor.com.au.ralbenor.util.toBundle

@Suppress("unused")

object Analytics {

    /**
     * Passes the application context rather than the caller's, so no Activity is held by the
     * initialization.
     */
    fun initFirebase(context: Context) = Firebase.initialize(context.applicationContext)

    /**
     * The extra bundle is optional and passed through unchanged.
     */
    fun trackButton(buttonType: ButtonType, bundle: Bundle? = null) = Firebase.logButtonEvent(buttonType, bundle)
    /**
     * The pair's first value is the rooted flag and its second a root code, e.g. (false, code)
     * logs no device_root_code key while (true, code) adds it beside the build details.
     */
    fun trackDeviceInfo(deviceRooted: Pair<Boolean, String>) {
        val bundle = Bundle()
        bundle.putBoolean("is_device_rooted", deviceRooted.first)
        bundle.putString("device_manufacturer", android.os.Build.MANUFACTURER)
        bundle.putString("device_model", android.os.Build.MODEL)
        bundle.putInt("device_sdk", android.os.Build.VERSION.SDK_INT)
        if (deviceRooted.first) bundle.putString("device_root_code", deviceRooted.second)
        Firebase.logDeviceStatus(bundle)
    }

    /**
     * The JSON data is converted with toBundle before logging.
     */
    fun trackEvent(name: String, data: JSONObject) = Firebase.logTokenEvent(name, data.toBundle())

    /**
     * showId, showName and performanceName are added only when non-null, while venueCode and
     * triggeredBy are always put, so a null becomes a key holding null.
     */
    fun trackNotification(notificationType: NotificationType, showId: String?, showName: String? = null, performanceName: String? = null, venueCode: String?, triggeredBy: String? = null) {
        val bundle = Bundle().apply {
            showId?.let {
                putString("showId", it)
            }
            showName?.let {
                putString("showName", it)
            }
            performanceName?.let {
                // Uses performanceName directly, which here is the same non-null value as it.
                putString("performanceName", performanceName)
            }
            putString("venueCode", venueCode)
            putString("triggeredBy", triggeredBy)
        }

        // The notification type goes with the bundle, so received and opened notifications share
        // the same detail keys.
        Firebase.logNotificationEvent(notificationType, bundle)
    }
    /**
     * Same pass-through pattern as trackButton, with a page type in place of a button type.
     */
    fun trackPage(pageType: PageType, bundle: Bundle? = null) = Firebase.logPageEvent(pageType, bundle)

    /**
     * Each value is the event name string carried with the notification type.
     */
    enum class NotificationType(val value: String) {
        NOTIFICATION_RECIEVED("Push_Notification_Received"),
        NOTIFICATION_OPEN("Push_Notification_Opened")
    }

    /**
     * Each value is the page name string, from bottom-navigation tabs through show, ticket and
     * account screens.
     */
    enum class PageType(val value: String) {
        //Bottom Navigation
        HOME_TAB("Home_Tab"),
        USER_TAB("User_Tab"),
        TICKETS_TAB("Tickets_Tab"),
        SHOWS("Shows_Page"),

        SHOW_DETAILS_NATIVE("ShowDetails_Native_Page"),
        SHOW_DETAILS_WEB("ShowDetails_WebView_Page"),
        SHOW_PAYMENT("TicketPayment_Page"),
        ACCESSIBLE_SEATING("AccessibleSeating_Page"),
        FORGOT_PASSWORD("ForgotPassword_Page"),
        CONSENT_MANAGEMENT("GdprConsentsManagement_Page"),
        SIGN_UP("SignUp_Page"),
        SIGN_IN("SignIn_Page"),
        ACCOUNT("Account_Page"),

        PROFILE("Profile_Page"),
        SUBSCRIPTIONS("Subscriptions_Page"),

        TICKETS_PAGE("Tickets_Page"),

        PURCHASE_HISTORY("PurchaseHistory_Page"),
        SEARCH("Search_Page"),
        OFFER("Offer_Page"),
        FAST_CHECK("Fast_Check_Page"),
        WEB_PAGE("WebView_Page"),

        DELIVERY_STATUS("DeliveryStatus_Page"),

        MOBILE_TICKET("MobileTicket_Page"),
        EVENT_INFO("EventInfo_Page"),

        /**
         * The in-venue exchange entries use lower-case snake names rather than the _Page suffix
         * used by the other pages.
         */
        IN_VENUE_EXCHANGE_ERROR("exchange_error_retry"),
        IN_VENUE_ERROR_NO_SEATS("exchange_error_no_seats"),
        IN_VENUE_ERROR_404("exchange_error_404_reattempt"),
        IN_VENUE_EXCHANGE_SUCCESS("exchange_success"),
        IN_VENUE_EXCHANGE_DISPLAYED("exchange_screen_displayed")
    }

    @Suppress("unused", "ObjectPropertyName")
    enum class ButtonType(val value: String) {
        SHOW_SHARE("ShowDetailsShare_Tap"),
        SIGN_OUT("SignOut_Tap"),
        TERMS_AND_CONDITIONS("TermsConditions_Tap"),
        PRIVACY_POLICY("PrivacyPolicy_Tap"),
        HELP("Help_Tap"),
        DELETE_ACCOUNT("DeleteAccount_Tap"),
        UPDATE_PROFILE("UpdateProfile_Tap"),
        SEARCH_CANCEL("SearchCancel_Tap"),

        /**
         * Wallet and upgrade entries use lower-case names without the _Tap suffix.
         */
        ADD_TO_GOOGLE_WALLET("add_passes_to_wallet"),
        
        GOOGLE_PAY("GooglePay_Tap"),
        OTHER_PAYMENT_METHOD("Other_Payment_Method_Tap"),
        DIFFERENT_PRICE_TYPE("Different_Price_Type_Tap"),
        EVENT_INFO("EventInfo_Tap"),

        VIEW_TICKET("ViewTicket_Tap"),
        RETURN_TICKET("ReturnTicket_Tap"),
        EXCHANGE_TICKET("ExchangeTicket_Tap"),
        SHARE_TICKET("ShareTicket_Tap"),
        CANCEL_PENDING_SHARE_TICKET("Cancel_Pending_ShareTicket_Tap"),
        RECALL_SHARE_TICKET("Recall_ShareTicket_Tap"),
        GIVEBACK_SHARE_TICKET("GiveBack_ShareTicket_Tap"),
        CONFIRM_EXCHANGE_TICKET("Confirm_ExchangeTicket_Tap"),
        PURCHASE_HISTORY("PurchaseHistory_Tap"),

        DELIVERY_STATUS_HISTORY("DeliveryStatus_Tap"),
        MANAGE_TICKET("ManageTicket_Tap"),

        PROCEED_SHARE_TICKET("Proceed_share_ticket_Tap"),

        IN_VENUE_UPGRADE("upgrade_button_clicked")
    }

    object Attributes

    object Event
}
