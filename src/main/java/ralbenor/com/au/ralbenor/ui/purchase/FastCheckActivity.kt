package ralbenor.com.au.ralbenor.ui.purchase

import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.viewbinding.ViewBinding
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import ralbenor.com.au.ralbenor.api.ShowsService
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.models.Basket
import ralbenor.com.au.ralbenor.models.FastCheckSalesOffer
import ralbenor.com.au.ralbenor.models.PurchaseCustomer
import ralbenor.com.au.ralbenor.models.TicketShareSearchResponse
import ralbenor.com.au.ralbenor.persistence.ConfigFastCheckPaymentEntity
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.ui.purchase.viewmodel.FastCheckMainViewModel

/**
 * Legacy host of the FastCheck purchase in XML fragments: ReviewOrderFragment, then
 * OrderConfirmationFragment. It holds what the fragments read (basket, payment config, offer,
 * customer) and runs their actions through a FastCheckMainViewModel built from the injected
 * services. The concrete screen supplies the binding and the container the fragments go into.
 */
@AndroidEntryPoint
abstract class FastCheckActivity<B : ViewBinding> : Hilt_FastCheckActivity<B>() {

    @Inject
    lateinit var showsService: ShowsService

    @Inject
    lateinit var userDetailsPersistence: UserDetailsPersistence

    @Inject
    lateinit var userFacade: UserFacade

    /** Basket under review; set by the concrete screen once it is created. */
    lateinit var basket: Basket

    lateinit var paymentConfig: ConfigFastCheckPaymentEntity

    lateinit var fastCheckSalesOffer: FastCheckSalesOffer

    /** The buyer the purchase is made for (from the Google Pay payment data). */
    lateinit var purchaseCustomer: PurchaseCustomer

    /** Currency formatting follows the payment config's country. */
    var locale: Locale = FastCheckConfigManager.getLocale()

    /** Shown on the review screen, e.g. the card the buyer pays with. */
    var paymentDescription: String = ""

    /** The view the fragments are placed in. */
    protected abstract val fragmentContainerId: Int

    private val viewModel: FastCheckMainViewModel by viewModels {
        viewModelFactory {
            initializer {
                FastCheckMainViewModel(showsService, userFacade, userDetailsPersistence, configRepository, applicationContext)
            }
        }
    }

    /** Tickets of the completed order, once fetched. */
    val shareableTickets: List<TicketShareSearchResponse.ShareableTicketDTO>
        get() = viewModel.getTickets()

    /** Order id of the completed purchase; empty before. */
    val orderId: String
        get() = viewModel.getOrderId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.getPurchaseSuccess().observe(this) { success ->
            if (!success) {
                Toast.makeText(this, "Failed to purchase your tickets. Please try again.", Toast.LENGTH_LONG).show()
            }
        }
        // Polling has ended (tickets complete or retries spent): the confirmation shows what was
        // fetched.
        viewModel.getNoTickets().observe(this) { done ->
            if (done) {
                supportFragmentManager.beginTransaction()
                    .replace(fragmentContainerId, OrderConfirmationFragment())
                    .commit()
            }
        }
        viewModel.getWalletJwt().observe(this) { jwt -> saveToGoogleWallet(jwt) }
        viewModel.getWalletUnavailable().observe(this) {
            Toast.makeText(this, "This ticket can't be added to Google Wallet.", Toast.LENGTH_LONG).show()
        }
        viewModel.getWalletError().observe(this) {
            Toast.makeText(this, "There's a problem with Google Wallet right now. Please try again.", Toast.LENGTH_LONG).show()
        }
    }

    /** Shows the review screen for the current basket. */
    fun showReviewOrder() {
        supportFragmentManager.beginTransaction()
            .replace(fragmentContainerId, ReviewOrderFragment())
            .commit()
    }

    /** Buys the basket held by BasketManager for purchaseCustomer. */
    fun submitPurchase() {
        viewModel.setCustomer(purchaseCustomer)
        viewModel.submitPurchase()
    }

    /** Releases the basket when the buyer leaves the review without paying. */
    fun deleteBasket() {
        viewModel.deleteBasket()
    }

    fun fetchGoogleWalletPass(ticket: TicketShareSearchResponse.ShareableTicketDTO) {
        viewModel.requestWalletPass(ticket)
    }
}
