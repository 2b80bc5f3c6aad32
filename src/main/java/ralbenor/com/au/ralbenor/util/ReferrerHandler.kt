/*
 * Reads the install referrer once per stored preference and reports a venue code or its absence
 * through ReferrerHandlerCallback. A boolean in the supplied SharedPreferences records that the
 * lookup ran, and it is written before the connection starts. Referrers shaped as fastcheck.<code>
 * yield the code; anything else reports not found.
 */
package ralbenor.com.au.ralbenor.util

import android.content.Context
import android.content.SharedPreferences
import android.os.RemoteException

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

private const val HANDLED_REFERRER = "HANDLED_REFERRER"

class ReferrerHandler(private val sharedPreferences: SharedPreferences) {

    private fun isReferrerHandled(): Boolean {
        return sharedPreferences.getBoolean(HANDLED_REFERRER, false)
    }

    private fun handleReferrerDetails(referrerDetails : String?, callback: ReferrerHandlerCallback) {
        // For fastcheck.ABC.x the split gives fastcheck, ABC and x, and index 1 passes ABC; a null
        // referrer reports not found.
        if (referrerDetails?.startsWith("fastcheck.") == true) {
            val splitUri = referrerDetails.split(".")
            callback.onVenueCodeReceived(splitUri[1])
        } else {
            callback.onReferrerNotFound()
        }
    }

    private fun markReferrerHandled() {
        sharedPreferences.edit().putBoolean(HANDLED_REFERRER, true).apply()
    }

    fun handleUrlReferrer(context: Context, callback: ReferrerHandlerCallback) {
        if (isReferrerHandled()) {
            callback.onReferrerNotFound()
            return
        }
        // Marking before connecting means a failed or unanswered connection still counts as
        // handled on later calls.
        markReferrerHandled()

        InstallReferrerClient.newBuilder(context)
            .build().apply {

                startConnection(object : InstallReferrerStateListener {
                    override fun onInstallReferrerSetupFinished(responseCode: Int) {
                        // Zero is InstallReferrerResponse.OK; the details are read before
                        // endConnection releases the client.
                        if (responseCode == 0) {
                            try {
                                val response = this@apply.installReferrer
                                this@apply.endConnection()
                                handleReferrerDetails(response?.installReferrer, callback)
                            } catch (e: RemoteException) {
                                this@apply.endConnection()
                                callback.onReferrerNotFound()
                                e.printStackTrace()
                            }
                        } else {
                            this@apply.endConnection()
                            callback.onReferrerNotFound()
                        }
                    }

                    // No callback method is invoked here, so a disconnect notifies the caller of
                    // nothing.
                    override fun onInstallReferrerServiceDisconnected() {

                    }
                })
            }
    }
}
