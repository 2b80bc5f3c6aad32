package ralbenor.com.au.ralbenor.util

import android.content.Context
import android.content.SharedPreferences
import android.os.RemoteException

import m8.a_2
import m8.c_2

private const val HANDLED_REFERRER = "HANDLED_REFERRER"

/**
 * The handled flag lives in the given SharedPreferences, so the lookup runs at most once per
 * preferences store.
 */
class ReferrerHandler(private val sharedPreferences: SharedPreferences) {

    private fun isReferrerHandled(): Boolean {
        return sharedPreferences.getBoolean(HANDLED_REFERRER, false)
    }

    private fun handleReferrerDetails(referrerDetails : String?, callback: ReferrerHandlerCallback) {
        // Null or any other prefix reports not found.
        if (referrerDetails?.startsWith("fastcheck.") == true) {
            val splitUri = referrerDetails.split(".")
            callback.onVenueCodeReceived(splitUri.first())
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
        // The flag is set before the query, so a failed or abandoned lookup is never retried.
        markReferrerHandled()

        // If a() returns null, no callback fires.
        a_2.c(context)
            .a()?.apply {

                d(object : c_2 {
                    override fun a(responseCode: Int) {
                        if (responseCode == 0) {
                            try {
                                val response = this@apply.b()
                                this@apply.a()
                                handleReferrerDetails(response?.a(), callback)
                            } catch (e: RemoteException) {
                                this@apply.a()
                                callback.onReferrerNotFound()
                                e.printStackTrace()
                            }
                        } else {
                            this@apply.a()
                            callback.onReferrerNotFound()
                        }
                    }

                    // Empty, so it never invokes the callback.
                    override fun b() {

                    }
                })
            }
    }
}
