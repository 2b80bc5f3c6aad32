/*
 * Receives consent and consumer-request results from the Krux SDK and rebroadcasts them through
 * java.util.Observable. Each handler logs the payload, stores it in a field, marks the object
 * changed and notifies observers with the raw string. Observers registered with addObserver get
 * only that string as the argument. Because every handler sends a bare String, an observer can't
 * tell from the argument alone which callback fired.
 */
package ralbenor.com.au.ralbenor.tracking.krux

import android.util.Log
import com.krux.androidsdk.aggregator.KruxConsentCallback
import java.util.Observable

class KruxConsentImpl private constructor() : Observable(), KruxConsentCallback {

    companion object {
        /**
         * The only instance, since the constructor is private; Krux.init passes it to the SDK.
         */
        val instance = KruxConsentImpl()
        private val TAG = KruxConsentImpl::class.java.simpleName
    }

    private var getResponse: String? = null
    private var getError: String? = null
    private var setResponse: String? = null
    private var setError: String? = null

    override fun handleConsentGetResponse(consentGetResponse: String) {
        Log.i(TAG, "Consent get response: $consentGetResponse")
        getResponse = consentGetResponse
        // Observable.notifyObservers does nothing unless hasChanged is true and clears the flag
        // afterwards, so setChanged must come first on every call.
        setChanged()
        notifyObservers(consentGetResponse)
    }

    override fun handleConsentGetError(consentGetError: String) {
        Log.i(TAG, "Consent get error: $consentGetError")
        getError = consentGetError
        setChanged()
        notifyObservers(consentGetError)
    }

    override fun handleConsentSetResponse(consentSetResponse: String) {
        Log.i(TAG, "Consent set response: $consentSetResponse")
        setResponse = consentSetResponse
        setChanged()
        notifyObservers(consentSetResponse)
    }

    override fun handleConsentSetError(consentSetError: String) {
        Log.i(TAG, "Consent set error: $consentSetError")
        setError = consentSetError
        setChanged()
        notifyObservers(consentSetError)
    }

    override fun handleConsumerRemoveResponse(consumerRemoveResponse: String) {
        Log.i(TAG, "Consent remove response: $consumerRemoveResponse")
        setError = consumerRemoveResponse
        setChanged()
        notifyObservers(consumerRemoveResponse)
    }

    override fun handleConsumerRemoveError(consumerRemoveError: String) {
        Log.i(TAG, "Consent remove error: $consumerRemoveError")
        setError = consumerRemoveError
        setChanged()
        notifyObservers(consumerRemoveError)
    }

    override fun handleConsumerPortabilityResponse(consumerPortabilityResponse: String) {
        Log.i(TAG, "Consent portability response: $consumerPortabilityResponse")
        setError = consumerPortabilityResponse
        setChanged()
        notifyObservers(consumerPortabilityResponse)
    }

    override fun handleConsumerPortabilityError(consumerPortabilityError: String) {
        Log.i(TAG, "Consent portability error: $consumerPortabilityError")
        setError = consumerPortabilityError
        setChanged()
        notifyObservers(consumerPortabilityError)
    }

    /**
     * This no-argument form sends a null argument to observers and still only notifies when
     * setChanged was called beforehand.
     */
    override fun notifyObservers() {
        super.notifyObservers()
    }
}
