/*
 * Runs a ticket exchange from request to payment. An exchange call returns a basket, and its total
 * picks the next step: a zero-amount purchase, a prompt for the UI to collect payment, or a
 * refund. Every outcome is published as a TicketExchangeState on a processor that replays the
 * latest state to new subscribers. The shared basketId and total fields are set by the exchange
 * callbacks and read later by purchaseBasket and fetchBasket, so an exchange must finish before
 * those are called. Requests run on the io scheduler and results arrive on the Android main
 * thread.
 */
package ralbenor.com.au.ralbenor.ui.ticketexchange

import androidx.lifecycle.ViewModel
import com.braintreepayments.api.PaymentMethodNonce
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID
import ralbenor.com.au.ralbenor.BuildConfig
import ralbenor.com.au.ralbenor.api.ShowsService
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.models.BasketPaymentData
import ralbenor.com.au.ralbenor.models.ExchangeTicketBodyV2
import ralbenor.com.au.ralbenor.models.OptIn
import ralbenor.com.au.ralbenor.models.Payment
import ralbenor.com.au.ralbenor.models.ProcessRefundBody
import ralbenor.com.au.ralbenor.models.ProviderConfiguration
import ralbenor.com.au.ralbenor.models.PurchaseBasketRequest
import ralbenor.com.au.ralbenor.models.PurchaseCustomer
import ralbenor.com.au.ralbenor.models.ui.UserTickets
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.repository.ConfigRepository

/**
 * Holds no UI references; the UI learns about progress only by subscribing to stateObservable.
 */
class TicketExchangeViewModel(private val showsService: ShowsService,
                              private val userFacade: UserFacade,
                              private val userDetailsPersistence: UserDetailsPersistence,
                              private val configRepository: ConfigRepository,
                              ): ViewModel() {
    /**
     * A BehaviorProcessor keeps the last emitted state, so a subscriber that attaches after an
     * emission, for example after re-subscribing, still gets the current state at once.
     */
    private val stateSubject: BehaviorProcessor<TicketExchangeState> by lazy { BehaviorProcessor.create() }

    /**
     * Reading stateSubject here creates the lazy processor during construction, so both names
     * refer to the same instance from the start.
     */
    val stateObservable: Flowable<TicketExchangeState> = stateSubject

    /**
     * Holds the subscription of whichever request was started last; every request method assigns
     * to it.
     */
    private var disposable: Disposable? = null
    /**
     * Null until an exchange response arrives. It is overwritten by each exchange response,
     * including with null, and cleared when fetchBasket's delete succeeds. purchaseBasket sends ""
     * in its place when it is null.
     */
    private var basketId: String? = null
    /**
     * Set only on the braintree branch of exchangePartial with a positive total. purchaseBasket
     * sends it as the basket quantity, or 0 when it is unset.
     */
    private var total: Long? = null

    /**
     * Deletes the stored basket by calling basketUrl + "/" + basketId, so an id of b1 appends
     * "/b1". It emits no state on either outcome, and errors are dropped by the empty handler.
     */
    fun fetchBasket() {
        disposable = showsService.deleteBasketAuth(configRepository.getLinkUrl("basketUrl") + "/" + basketId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Clearing the id means a later purchaseBasket will send an empty basket id rather
                // than the deleted one.
                basketId = null
            }, {
            })
    }

    /**
     * Emits ShowLoading before the request. The path is ticketsBaseUrl + "exchange/multiple/" +
     * orderId with no separator added, so ticketsBaseUrl must end with one. The request body is a
     * new object built from only main, combined and upsells.
     */
    fun exchangeMultiple(exchangeTicketWebResponse: ExchangeTicketBodyV2) {
        stateSubject.onNext(TicketExchangeState.ShowLoading("Processing Ticket Exchange"))
        disposable = userFacade.exchangeTicket(
            configRepository.getLinkUrl("ticketsBaseUrl") + "exchange/multiple/" + exchangeTicketWebResponse.orderId,
            ExchangeTicketBodyV2(exchangeTicketWebResponse.main,
                exchangeTicketWebResponse.combined,
                exchangeTicketWebResponse.upsells))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                // Kept for fetchBasket, which deletes this basket when the exchange of all is cancelled.
                basketId = response.id
                // Success needs both a basket id and a new date on main; if either is missing, the
                // error state is emitted even though the call succeeded.
                if(response.id != null && exchangeTicketWebResponse.main?.newDate != null) {
                    stateSubject.onNext(
                        TicketExchangeState.SuccessTicketExchangeMultiple(
                            exchangeTicketWebResponse.main?.newDate!!,
                            response.id!!
                        )
                    )
                }else{
                    // Builds whose APPLICATION_ID contains "qa" get a detailed message, and all
                    // others get the generic text. Every handler below repeats this choice.
                    var message = if(BuildConfig.APPLICATION_ID.contains("qa")) {
                        "Api returns 200 but missing basketID"
                    } else {
                        "Sorry, this ticket could not be exchange at this time. Please try again later."
                    }

                    stateSubject.onNext(TicketExchangeState.ErrorTicketExchangeMultiple(message))
                }
            }, {
                // Reached on any request failure, such as a network error or an HTTP error that
                // the service turns into an error.
                var message = if(BuildConfig.APPLICATION_ID.contains("qa")) {
                    "Api returns an error: " + it.message
                } else {
                    "Sorry, this ticket could not be exchange at this time. Please try again later."
                }

                stateSubject.onNext(TicketExchangeState.ErrorTicketExchangeMultiple(message))
            })
    }

    /**
     * Emits ShowLoading, posts the partial exchange, then branches on the response's total. Null
     * or 0 completes with a zero-amount purchase. A positive total asks the UI for payment. A
     * negative total completes or refunds, depending on the configured payment method.
     */
    fun exchangePartial(ticket: UserTickets.TicketDetails, exchangeWebResponse: ExchangeTicketBodyV2) {
        stateSubject.onNext(TicketExchangeState.ShowLoading("Processing Ticket Exchange"))
        disposable = userFacade.exchangeTicket(
            configRepository.getLinkUrl("ticketsBaseUrl") + "exchange/partial/" + ticket.orderId,
            exchangeWebResponse)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val total = response.total
                // Stored before the null check, so a response without an id also wipes any earlier
                // basketId.
                basketId = response.id

                if(basketId == null){
                    var message = if(BuildConfig.APPLICATION_ID.contains("qa")) {
                        "Api returns 200 but missing basketID"
                    } else {
                        "Sorry, this ticket could not be exchange at this time. Please try again later."
                    }

                    stateSubject.onNext(TicketExchangeState.ErrorTicketExchangePartial(message))
                }else {
                    // A missing total is handled like a zero total. If main is null, no further
                    // state is emitted, and ShowLoading stays the last state.
                    if (total == null) {
                        exchangeWebResponse.main?.let { purchaseZeroAmount(basketId!!, it.newDate) }
                    }else{
                        // A positive total means the customer owes money. For example, a total of
                        // 2500 with "braintree" configured emits ShowBraintreeGooglePay(2500, id),
                        // and the payment then goes through purchaseBasket. Any other method value
                        // emits ShowAdyenDropIn instead.
                        if(total > 0L){
                            if(configRepository.getTicketExchangePaymentMethod() == "braintree") {
                                // the amount is only kept for the Google Pay purchase
                                this.total = total
                                stateSubject.onNext(TicketExchangeState.ShowBraintreeGooglePay(total, basketId!!))
                            }else{
                                stateSubject.onNext(TicketExchangeState.ShowAdyenDropIn(total, basketId!!))
                            }
                        }else if(total < 0L){
                            // A negative total means money is owed back. With "braintree", the
                            // basket is completed as a zero-amount purchase with an empty date.
                            // Otherwise processRefund is called against originalBasket, which
                            // falls back to "0" when it is absent.
                            if(configRepository.getTicketExchangePaymentMethod() == "braintree") {
                                purchaseZeroAmount(basketId!!, "")
                            }else {
                                refundBasket(basketId!!, response.originalBasket ?: "0")
                            }
                        }else{
                            // A total of exactly 0 needs no payment and completes at once with
                            // main's new date.
                            exchangeWebResponse.main?.let { purchaseZeroAmount(basketId!!, it.newDate) }
                        }
                    }
                }
            }, {
                var message = if(BuildConfig.APPLICATION_ID.contains("qa")) {
                    "Api returns an error: " + it.message
                } else {
                    "Sorry, this ticket could not be exchange at this time. Please try again later."
                }

                stateSubject.onNext(TicketExchangeState.ErrorTicketExchangePartial(message))
            })
    }

    /**
     * Posts to basketUrl/basketId/processRefund. Merchant id and sales channel fall back to empty
     * strings when there is no fast-check config. Success emits SuccessDownGrade with an empty
     * date. Failure reuses ErrorPurchaseZeroAmount, so the UI handles both the same way.
     */
    fun refundBasket(basketId: String, originalBasket: String) {
        val fastCheckPaymentData = configRepository.getFastCheckPayment()
        val mId = fastCheckPaymentData?.merchantId ?: ""
        val sChannel = fastCheckPaymentData?.salesChannel ?: ""

        disposable = userFacade.processRefund(
            configRepository.getLinkUrl("basketUrl") + "/" + basketId + "/processRefund",
            ProcessRefundBody(originalBasket, 0, sChannel, mId, "EXCH"))
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                stateSubject.onNext(TicketExchangeState.SuccessDownGrade(basketId, ""))
            },{
                var message = if(BuildConfig.APPLICATION_ID.contains("qa")) {
                    "Api returns an error: " + it.message
                } else {
                    "Sorry, this ticket could not be exchange at this time. Please try again later."
                }

                stateSubject.onNext(TicketExchangeState.ErrorPurchaseZeroAmount(message))
            })
    }

    /**
     * Completes a positive-total exchange once the UI has a payment token. It uses the basketId
     * and total stored by exchangePartial, so it must run after that method's positive-total
     * branch.
     */
    fun purchaseBasket(paymentTokenizationData: String, paymentNonce: PaymentMethodNonce?) {
        // A random UUID is appended to the configured prefix, so each call sends a different
        // payment reference.
        val reference = configRepository.getFastCheckPayment()?.pspReferencePrefix.plus(UUID.randomUUID().toString())
        // A Braintree nonce takes priority. The raw tokenization data is used only when no nonce
        // object is passed.
        val nonce = paymentNonce?.getString() ?: paymentTokenizationData
        val paymentData = BasketPaymentData(reference, nonce)
        val fastCheckPaymentData = configRepository.getFastCheckPayment()
        val method = fastCheckPaymentData?.method ?: ""
        val provider = fastCheckPaymentData?.provider ?: ""
        val tenant = fastCheckPaymentData?.tenant ?: ""

        val providerConfig = ProviderConfiguration(method, provider, tenant)

        val mId = fastCheckPaymentData?.merchantId ?: ""

        val payment = Payment(
            paymentData,
            providerConfig,
            mId
        )

        val currencyCode = fastCheckPaymentData?.currencyCode ?: ""
        val sChannel = fastCheckPaymentData?.salesChannel ?: ""
        // The stored total becomes the basket quantity. Long.toInt keeps only the low 32 bits, so
        // 2500 stays 2500, but values beyond the Int range change.
        val basketQuantity = total ?: 0L

        val basketId = this.basketId ?: ""

        val optIn = OptIn(1, false)

        // Only the stored email address goes into the customer record; it is null when no user
        // details are saved.
        val customFields = userDetailsPersistence.getUserDetails()
        val customer = PurchaseCustomer(null, null, null, null, null, null, null, null, null,
            customFields?.emailAddress, null, null, null)
        disposable = showsService.purchaseBasketAuth(
            configRepository.getLinkUrl("basketUrl") + "/" + basketId + "/purchase", PurchaseBasketRequest(
                payment,
                sChannel,
                basketQuantity.toInt(),
                0,
                currencyCode,
                customer,
                listOf(optIn),
                listOf(optIn)
            )
        ).toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({  response ->
                if(response.orderId != null){
                    // The success state carries the basket id actually sent, which is "" if no
                    // exchange had stored one.
                    stateSubject.onNext(TicketExchangeState.SuccessPurchaseWithGooglePay(basketId, response.orderId))
                }else{
                    var message = if(BuildConfig.APPLICATION_ID.contains("qa")) {
                        "Api returns 200 but missing orderId"
                    } else {
                        "Sorry, this ticket could not be exchange at this time. Please try again later."
                    }

                    stateSubject.onNext(TicketExchangeState.ErrorPurchaseWithGooglePay(message))
                }
            }, {
                var message = if(BuildConfig.APPLICATION_ID.contains("qa")) {
                    "Api returns an error: " + it.message
                } else {
                    "Sorry, this ticket could not be exchange at this time. Please try again later."
                }

                stateSubject.onNext(TicketExchangeState.ErrorPurchaseWithGooglePay(message))
            })
    }

    /**
     * Used when nothing is owed. It sends fixed payment data of "CASH" with an empty nonce, a
     * quantity of 0 and an empty email. The date is not sent and is only passed through to
     * SuccessPurchaseZeroAmount.
     */
    fun purchaseZeroAmount(basketId: String, date: String) {
        val paymentData = BasketPaymentData("CASH", "")

        val fastCheckPaymentData = configRepository.getFastCheckPayment()
        val method = fastCheckPaymentData?.method ?: ""
        val provider = fastCheckPaymentData?.provider ?: ""
        val tenant = fastCheckPaymentData?.tenant ?: ""

        val providerConfig = ProviderConfiguration(method, provider, tenant)

        val mId = fastCheckPaymentData?.merchantId ?: ""

        val payment = Payment(
            paymentData,
            providerConfig,
            mId
        )
        val currencyCode = fastCheckPaymentData?.currencyCode ?: ""
        val sChannel = fastCheckPaymentData?.salesChannel ?: ""

        val optIn = OptIn(1, false)

        val customer = PurchaseCustomer(null, null, null, null, null, null, null, null, null, "",
            null, null, null)

        disposable = showsService.purchaseBasketAuth(
            configRepository.getLinkUrl("basketUrl") + "/" + basketId + "/purchase", PurchaseBasketRequest(
                payment,
                sChannel,
                0,
                0,
                currencyCode,
                customer,
                listOf(optIn),
                listOf(optIn)
            )
        ).toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if(response.orderId != null){
                    // Success requires an orderId in the response; a response without one falls to
                    // the error branch even though the request succeeded.
                    stateSubject.onNext(TicketExchangeState.SuccessPurchaseZeroAmount(date, basketId, response.orderId))
                }else{
                    var message = if(BuildConfig.APPLICATION_ID.contains("qa")) {
                        "Api returns 200 but missing orderId"
                    } else {
                        "Sorry, this ticket could not be exchange at this time. Please try again later."
                    }

                    stateSubject.onNext(TicketExchangeState.ErrorPurchaseZeroAmount(message))
                }
            }) {
                var message = if(BuildConfig.APPLICATION_ID.contains("qa")) {
                    "Api returns an error: " + it.message
                } else {
                    "Sorry, this ticket could not be exchange at this time. Please try again later."
                }

                stateSubject.onNext(TicketExchangeState.ErrorPurchaseZeroAmount(message))
            }
    }
}
