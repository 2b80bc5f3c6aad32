/*
 * Base activity for view-binding screens. onCreate inflates the binding through bindingInflater,
 * connects the optional bottom navigation to onTabSelected, creates the pay client and then calls
 * setupViews. It also runs the GDPR consent flow: checkGdprConsent either shows an indefinite
 * consent snackbar or enables analytics, and accepting stores the flag, enables Firebase
 * collection and sends the consent through authFacade. authFacade, sharedPreferences and
 * configRepository must be assigned before the consent methods run. RxJava subscriptions held in
 * disposable and disposables are released in onDestroy.
 */
package ralbenor.com.au.ralbenor.ui

import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import androidx.core.content.res.ResourcesCompat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.pay.parcel.PayApi
import app.pay.parcel.PayClient
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.tracking.firebase.Firebase
import ralbenor.com.au.ralbenor.ui.widgets.TypefaceCache
import ralbenor.com.au.ralbenor.util.mapExceptionToMessage

abstract class RalbenorActivity<B : ViewBinding> : AppCompatActivity() {
    /**
     * Set once in onCreate; reading it earlier throws.
     */
    protected lateinit var binding: B
        private set
    /**
     * These three are assigned from outside and are needed by checkGdprConsent and
     * saveGdprConsent.
     */
    lateinit var authFacade: UserFacade
    lateinit var sharedPreferences: SharedPreferences
    lateinit var configRepository: ConfigRepository
    /**
     * Holds the most recent consent-update subscription so onDestroy can dispose it.
     */
    private var disposable: Disposable? = null
    private val disposables = CompositeDisposable()

    /**
     * Stays null when the layout has no view with id bottom_navigation, and every use goes through
     * a null check.
     */
    protected var bottomNavigation: BottomNavigationView? = null
        private set
    /**
     * Created in onCreate; the wallet methods below need onCreate to have run.
     */
    private lateinit var helper: PayClient
    /**
     * Only the latest error snackbar is kept, for dismissErrorSnackbar.
     */
    private var snackbar: Snackbar? = null
    private val requestCode = 1000


    /**
     * Called once in onCreate to produce the subclass's binding.
     */
    abstract val bindingInflater: (LayoutInflater) -> B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView. findViewById needs the content set first,
        // or it returns null.
        binding = bindingInflater.invoke(layoutInflater)
        setContentView(binding.root)
        bottomNavigation = findViewById(R.id.bottom_navigation)
        bottomNavigation?.apply {
            val menu = this.menu
            // The tapped item is made checkable so it shows as selected. Returning true keeps that
            // selection.
            setOnNavigationItemSelectedListener { menuItem ->
                menuItem.isCheckable = true
                onTabSelected(menuItem.itemId)
                true
            }
            // The first item starts non-checkable, so it does not show as selected until it is
            // tapped. The menu needs at least one item, or getItem(0) throws.
            menu.getItem(0).isCheckable = false
        }
        // Created before setupViews so subclasses can use the wallet calls there.
        helper = PayApi.clientFor(this@RalbenorActivity)
        setupViews(savedInstanceState)
    }

    open fun setupViews(savedInstanceState: Bundle?) {}

    abstract fun onTabSelected(menuItemId: Int)

    fun checkGdprConsent() {
        val isGdprAccepted = sharedPreferences.getBoolean("user_gdpr_accepted", false)
         // The nullable check uses == true, so a null answer counts as not required and analytics
         // is enabled. The banner appears only when consent is required and the stored flag is
         // false.
         if (configRepository.isGdprConsentRequired() == true && !isGdprAccepted) {
            // Prefers the "customViewPrivacyPolicy" link and falls back to "privacyPolicy".
            val privacyPolicyUrl = configRepository.getLinkUrlOrFallback(
                name = "customViewPrivacyPolicy",
                fallback = "privacyPolicy",
            )
            val messageSnackbar =
                 "We use cookies to personalize and enhance your experience on our site and collects statistical information to measure and improve the App performance. Visit our <font color='#ffffff'><a href=\"$privacyPolicyUrl\">" +
                        "Privacy Policy</a></font> to learn more. By using our site, you agree to our use of cookies and performance monitoring."
            // Turns the font and anchor tags into spans, and the link becomes tappable through
            // LinkMovementMethod below.
            val formatSnackbar = Html.fromHtml(messageSnackbar)
            showMessageSnackbar(formatSnackbar)
        } else {
            // Consent is already stored or not needed, so collection is switched on without
            // contacting the server.
            Firebase.setAnalyticsEnabled(true)
        }
    }

    fun saveGdprConsent(consentGiven: Boolean){
         // The local flag and the analytics switch change first. A failed server update only shows
         // the error snackbar and leaves both as set.
         sharedPreferences.edit().putBoolean("user_gdpr_accepted", consentGiven).apply()
        Firebase.setAnalyticsEnabled(consentGiven)
         // The request runs on the IO scheduler, and results come back on the main thread so the
         // snackbar can be shown.
         disposable = authFacade.updateConsent(consentGiven)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                { throwable ->
                    showBottomErrorSnackbar(throwable)
                }
            )
    }
    /**
     * Builds the consent banner as an indefinite snackbar with empty text, and places the
     * custom_snackbar layout inside its SnackbarLayout.
     */
    private fun showMessageSnackbar(messageString: Spanned) {
        val rootView: View = findViewById<View>(android.R.id.content)!!
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

        val snackbar = Snackbar.make(rootView, "", Snackbar.LENGTH_INDEFINITE)
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout

        snackbarLayout.setBackgroundResource(R.drawable.snackbar_background)
        val params = snackbarLayout.layoutParams as FrameLayout.LayoutParams
        // Margins and padding are in pixels. The cast assumes the snackbar view sits in a
        // FrameLayout, and it throws otherwise.
        params.setMargins(20, 0, 20, 20)
        snackbarLayout.layoutParams = params

        snackbarLayout.setPadding(0, 0, 0, 0)
        snackbarLayout.layoutParams = params


        val inflater = layoutInflater
        // Inflated without a parent, so the layout parameters from above apply when it is added.
        val snackView = inflater.inflate(R.layout.custom_snackbar, null)
        val tvMessage = snackView.findViewById<TextView>(R.id.tv_snackbar_message)!!.apply {
            setTextColor(ResourcesCompat.getColor(resources, R.color.fontDarkestBlue, context.theme))
            typeface = TypefaceCache.loadTypeface(getString(2131886770), context)
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, which gives 15dp.
            setTextSize(1, 15F)
            movementMethod = LinkMovementMethod.getInstance()
            maxLines = 10
            text = messageString
        }
        val tvDismiss = snackView.findViewById<ImageView>(R.id.img_snackbar_dismiss)!!.apply {
            // Closing without accepting stores nothing, so the banner shows again on the next
            // checkGdprConsent.
            setOnClickListener { dismissSnackbar(snackbar, it) }
        }
        val tvAccept = snackView.findViewById<TextView>(R.id.tv_snackbar_accept)!!.apply {
            setPadding(25, 25, 25, 25)
            typeface = TypefaceCache.loadTypeface(getString(2131886770), context)
            setBackgroundResource(R.drawable.snackbar_accept_button)
            text = "Accept"

            setOnClickListener {
                acceptAndDismiss(snackbar, it)
            }
        }
        (snackbarLayout as Snackbar.SnackbarLayout).addView(snackView, layoutParams)
        snackbar.show()
    }
    private fun dismissSnackbar(snackbar: Snackbar, view: View) {
        snackbar.dismiss()
    }
    private fun acceptAndDismiss(snackbar: Snackbar, view: View) {
        // Consent is saved before the banner closes.
        saveGdprConsent(true)
        snackbar.dismiss()
    }
    override fun onDestroy() {
        // Subscriptions are released before the activity is torn down.
        disposable?.dispose()
        disposables.clear()
        super.onDestroy()
    }

    fun setBannerVisible(visible: Boolean) {
        // Does nothing when the layout has no view with id banner.
        findViewById<View>(R.id.banner)?.visibility = if (visible) View.VISIBLE else View.GONE
    }
    fun showBottomErrorSnackbar(
        error: Throwable,
        loginScreen: Boolean = false,
        forgotPasswordScreen: Boolean = false
    ) {
        // The two flags let mapExceptionToMessage pick screen-specific text. The lambda resolves
        // the string resources it returns.
        val message = error.mapExceptionToMessage(loginScreen, forgotPasswordScreen) { stringRes ->
            getString(stringRes)
        }
        // Anchored to binding.root, so it needs onCreate to have run. It stays until the action is
        // tapped or dismissErrorSnackbar is called.
        val snackbar = Snackbar.make(binding.root, message, Snackbar.LENGTH_INDEFINITE).apply {
            view.setBackgroundResource(R.drawable.alert_information)
            val textView = view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.apply {
                setTextColor(ResourcesCompat.getColor(resources, R.color.fontDarkestBlue, context.theme))
                setTypeface(TypefaceCache.loadTypeface(getString(2131886770), context))
                setTextSize(1, 15F)
            }
            // Tapping a Snackbar action also dismisses the snackbar.
            setAction(R.string.ignore) {
                onIgnoreClicked(it)
            }
            setActionTextColor(ResourcesCompat.getColor(textView.resources, 2131035209, textView.context.theme))
            show()
        }
        // Replaces any earlier reference, so dismissErrorSnackbar closes only the newest one.
        this.snackbar = snackbar
    }

    private fun ignoreClick(view: View) {
    }

    private fun onIgnoreClicked(view: View) {
        ignoreClick(view)
    }

    fun dismissErrorSnackbar() {
        // Does nothing if no error snackbar has been shown.
        snackbar?.dismiss()
    }

    /** Disposed when the activity is destroyed. */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun showAlert(title: String, message: String, onOk: DialogInterface.OnClickListener?) {
        // When onOk is null, the OK button only closes the dialog.
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, onOk)
            .show()
    }

    fun checkPushEnabled(callback: (Boolean) -> Unit) {
        // Reports synchronously whether notifications are enabled for the app as a whole.
        callback(NotificationManagerCompat.from(this).areNotificationsEnabled())
    }

    /**
     * Answers whether passes can be saved to the wallet: asks the pay API for its availability
     * for saving passes (request type 0); only status 0 (available) counts, a failed task does not.
     */
    fun checkTicketValidationPermission(callback: (Boolean) -> Unit) {
        helper.getHandler(0).addOnCompleteListener { task ->
            callback(task.isSuccessful && task.result == 0)
        }
    }

    /** Hands the pass token to the wallet app; the answer comes back under [requestCode]. */
    fun saveToGoogleWallet(token: String) {
        helper.launch(token, this, requestCode)
    }

    /** A screen that handles back presses itself; true means the press was handled. */
    interface BackPress {
        fun handleBackPressed(): Boolean?
    }

    companion object
}
