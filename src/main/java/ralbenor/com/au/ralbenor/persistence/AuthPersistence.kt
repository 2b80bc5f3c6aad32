package ralbenor.com.au.ralbenor.persistence

import android.content.SharedPreferences
import com.google.gson.Gson
import ralbenor.com.au.ralbenor.models.AuthModel

open class AuthPersistence(private val sharedPreferences: SharedPreferences) {
    /**
     * Get accessToken for REST calls
     */
    open fun getAccessToken(): String? {
        // old version saved all auth in a json so check if we have it
        val oldJsonAuth = sharedPreferences.getString("authKey", null)?.let {
            // Only the accessToken is read from the legacy JSON blob. It is the fallback when
            // "access_token" is absent.
            Gson().fromJson(it, AuthModel::class.java)?.accessToken
        }
        return sharedPreferences.getString("access_token", oldJsonAuth)
    }

    /**
     * Get the client JWT token
     */
    open fun getClientJwtToken(): String? {
        return sharedPreferences.getString("client_jwt_token", null)
    }

    /**
     * Get the config url
     */
    open fun getConfigUrl(): String = sharedPreferences.getString(
        "config_url",
        ralbenor.com.au.ralbenor.BuildConfig.BACKEND_URL + "config"
    )!!

    /**
     * Persist values from the auth model
     */
    open fun saveAuthModel(authModel: AuthModel) {
        // Writes all three keys and drops the legacy "authKey" in one asynchronous edit. A null
        // field removes its key, so getConfigUrl falls back to its default.
        sharedPreferences.edit()
            .putString("access_token", authModel.accessToken)
            .putString("config_url", authModel.config)
            .putString("client_jwt_token", authModel.jwt)
            .remove("authKey")
            .apply()
    }

    companion object
}
