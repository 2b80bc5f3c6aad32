/*
 * Keeps the user's tokens, session expiry, profile, push settings, last location and a device id
 * in one SharedPreferences store, each under its own key. Token and session getters return null
 * when their key is absent. saveTokens and saveSessionDate fill these keys. refreshSession either
 * extends the session or calls clearTokens once it has expired, and clearTokens removes the token
 * set in one edit. Most writes use apply, so reads in this process see them at once while the disk
 * write happens later.
 */
package ralbenor.com.au.ralbenor.persistence

import android.content.SharedPreferences
import android.location.Location
import com.google.gson.Gson
import java.util.UUID
import ralbenor.com.au.ralbenor.models.UserDetailsModel
import ralbenor.com.au.ralbenor.models.UserTokenModel

open class UserDetailsPersistence(private val sharedPreferences: SharedPreferences) {

    open val accessToken: String? get() = sharedPreferences.getString(ACCESS_TOKEN, null)

    open val refreshToken: String? get() = sharedPreferences.getString(REFRESH_TOKEN, null)

    /**
     * Holds an epoch-millisecond expiry as text, written by saveSessionDate and parsed by
     * refreshSession.
     */
    open val sessionDate: String? get() = sharedPreferences.getString(SESSION_DATE, null)

    open val signinToken: String? get() = sharedPreferences.getString(SIGNIN_TOKEN, null)

    open val fastcheckJwtToken: String?
        get() = sharedPreferences.getString(FASTCHECK_JWT_TOKEN, null)

    open val jwtToken: String? get() = sharedPreferences.getString(JWT_TOKEN, null)

    /**
     * Parses the JSON written by saveUserDetails, and is null when nothing was saved or null was
     * saved.
     */
    open fun getUserDetails(): UserDetailsModel? {
        return Gson().fromJson(sharedPreferences.getString(USER_DETAILS_KEY, null), UserDetailsModel::class.java)
    }

    /**
     * Returns null while push notifications are disabled, even when a token is stored.
     */
    open val pushToken: String?
        get() = if (isPushNotificationsEnabled()) {
            sharedPreferences.getString(DEVICE_PUSH_TOKEN, null)
        } else {
            null
        }

    /**
     * Rebuilt from three string keys, and null unless both latitude and longitude are stored; a
     * missing provider only gives a Location with a null provider.
     */
    open val lastKnownLocation: Location?
        get() {
            val latitude = sharedPreferences.getString(LAST_KNOWN_LOCATION_LATITUDE_KEY, null)
            val longitude = sharedPreferences.getString(LAST_KNOWN_LOCATION_LONGITUDE_KEY, null)
            return if (latitude != null && longitude != null) {
                val provider = sharedPreferences.getString(LAST_KNOWN_LOCATION_PROVIDER_KEY, null)
                val location = Location(provider)
                // parseDouble reverses the Double.toString text written by saveLastKnownLocation,
                // so a value such as -33.86 comes back exactly.
                location.latitude = java.lang.Double.parseDouble(latitude)
                location.longitude = java.lang.Double.parseDouble(longitude)
                location
            } else null
        }

    /**
     * Created on first read and then persisted, so later reads return the same random UUID until
     * the key is removed.
     */
    open val uniqueId: String
        get() {
            var uniqueID: String? = sharedPreferences.getString(PREF_UNIQUE_ID, null)
            if (uniqueID == null) {
                uniqueID = UUID.randomUUID().toString()
                sharedPreferences.edit().putString(PREF_UNIQUE_ID, uniqueID).apply()
            }
            return uniqueID
        }

    open fun isPushNotificationsEnabled(): Boolean {
        return sharedPreferences.getBoolean(PUSH_NOTIFICATIONS_ENABLED_KEY, false)
    }

    open fun isMfaSession(): Boolean {
        // Defaults to true when the key is absent, which includes the state right after
        // clearTokens removes it.
        return sharedPreferences.getBoolean(MFA_SESSION, true)
    }

    open val tokenRefreshedAtLaunch: Boolean
        get() = sharedPreferences.getBoolean(TOKEN_REFRESHED_AT_LAUNCH, false)

    open fun hasAccessToken(): Boolean {
        return accessToken != null
    }

    open fun savePushToken(token: String?) {
        // commit writes synchronously, unlike the apply used elsewhere; passing null removes the
        // key.
        sharedPreferences.edit().putString(DEVICE_PUSH_TOKEN, token).commit()
    }

    open fun saveJwtToken(userToken: UserTokenModel) {
        val editor = sharedPreferences.edit()
        // Blank values and the literal text null are skipped, leaving any earlier value in place;
        // only the FASTCHECK_JWT_TOKEN key is written.
        if (userToken.jwt != null && !userToken.jwt.isBlank() && userToken.jwt != "null") {
            editor.putString(FASTCHECK_JWT_TOKEN, userToken.jwt)
        }
        editor.apply()
    }

    open fun saveLastKnownLocation(location: Location) {
        // Coordinates are stored as Double.toString text, and lastKnownLocation parses that text
        // back.
        sharedPreferences.edit().putString(LAST_KNOWN_LOCATION_PROVIDER_KEY, location.provider).apply()
        sharedPreferences.edit().putString(LAST_KNOWN_LOCATION_LATITUDE_KEY, java.lang.Double.toString(location.latitude)).apply()
        sharedPreferences.edit().putString(LAST_KNOWN_LOCATION_LONGITUDE_KEY, java.lang.Double.toString(location.longitude)).apply()
    }

    open fun saveMfaSession(active: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(MFA_SESSION, active)
        editor.apply()
    }

    open fun saveSessionDate(sessionTTL: String) {
        // The expiry is now plus the TTL in milliseconds, so a TTL of 3600000 at time 1000 stores
        // 3601000; a TTL that is not a number makes parseLong throw NumberFormatException.
        val date = System.currentTimeMillis() + java.lang.Long.parseLong(sessionTTL)
        val editor = sharedPreferences.edit()
        editor.putString(SESSION_DATE, date.toString())
        editor.apply()
    }

    open fun saveSigninToken(signInToken: String) {
        val editor = sharedPreferences.edit()
        editor.putString(SIGNIN_TOKEN, signInToken)
        editor.apply()
    }

    /**
     * Each field is written only when it holds a usable value, so a partial response keeps the
     * earlier values; all the writes go out in one apply.
     */
    open fun saveTokens(userToken: UserTokenModel) {
        val editor = sharedPreferences.edit()
        if (!userToken.accessToken.isBlank()) {
            editor.putString(ACCESS_TOKEN, userToken.accessToken)
        }
        if (!userToken.refreshToken.isBlank()) {
            editor.putString(REFRESH_TOKEN, userToken.refreshToken)
        }
        // The literal string null is rejected here along with null and blank values.
        if (userToken.signinToken != null && !userToken.signinToken.isBlank() && userToken.signinToken != "null") {
            editor.putString(SIGNIN_TOKEN, userToken.signinToken)
        }
        if (userToken.jwt != null && !userToken.jwt.isBlank() && userToken.jwt != "null") {
            editor.putString(JWT_TOKEN, userToken.jwt)
        }
        editor.apply()
    }

    open fun saveUserDetails(userDetailsModel: UserDetailsModel?) {
        sharedPreferences.edit().putString(USER_DETAILS_KEY, Gson().toJson(userDetailsModel)).apply()
    }

    open fun setPushNotificationsEnabled(value: Boolean) {
        sharedPreferences.edit().putBoolean(PUSH_NOTIFICATIONS_ENABLED_KEY, value).apply()
    }

    open fun setTokenRefreshedAtLaunch(refreshed: Boolean) {
        sharedPreferences.edit().putBoolean(TOKEN_REFRESHED_AT_LAUNCH, refreshed).apply()
    }

    /**
     * Does nothing without an access token. A missing expiry, or one at or before now, clears all
     * tokens; otherwise the expiry moves to now plus sessionTTL. For example, a stored 5000 with
     * now at 4000 and a TTL of 3000 becomes 7000, while the same stored value with now at 5000
     * counts as expired.
     */
    open fun refreshSession(sessionTTL: String) {
        if (hasAccessToken()) {
            val sessionDate = this.sessionDate
            if (sessionDate == null) {
                clearTokens()
            } else {
                val time = System.currentTimeMillis()
                val expired = time >= java.lang.Long.parseLong(sessionDate)
                if (expired) {
                    clearTokens()
                } else {
                    saveSessionDate(sessionTTL)
                }
            }
        }
    }

    open fun clearTokens() {
        // Removes every token key, the session expiry and the MFA flag in one edit; user details,
        // push settings, location and the device id remain.
        sharedPreferences.edit()
            .remove(ACCESS_TOKEN)
            .remove(REFRESH_TOKEN)
            .remove(SIGNIN_TOKEN)
            .remove(JWT_TOKEN)
            .remove(FASTCHECK_JWT_TOKEN)
            .remove(SESSION_DATE)
            .remove(MFA_SESSION)
            .apply()
    }

    open fun clearRefreshToken() {
        sharedPreferences.edit().remove(REFRESH_TOKEN).apply()
    }

    open fun clearAccessToken() {
        sharedPreferences.edit().remove(ACCESS_TOKEN).apply()
    }

    open fun clearUserDetails() {
        sharedPreferences.edit().remove(USER_DETAILS_KEY).apply()
    }

    companion object {

        private val MFA_SESSION = "mfa_session"
        private val DEVICE_PUSH_TOKEN = "device_push_token"
        private val PUSH_NOTIFICATIONS_ENABLED_KEY = "push_notifications_enabled_key"
        private val LAST_KNOWN_LOCATION_PROVIDER_KEY = "last_known_location_provider_key"
        private val LAST_KNOWN_LOCATION_LATITUDE_KEY = "last_known_location_latitude_key"
        private val LAST_KNOWN_LOCATION_LONGITUDE_KEY = "last_known_location_longitude_key"
        private val ACCESS_TOKEN = "access_token"
        private val REFRESH_TOKEN = "refresh_token"
        private val SESSION_DATE = "session_date"
        private val SIGNIN_TOKEN = "signin_token"
        private val JWT_TOKEN = "jwt_token"
        private val FASTCHECK_JWT_TOKEN = "fastcheck_jwt_token"
        private val USER_DETAILS_KEY = "userDetailsKey"
        private val TOKEN_REFRESHED_AT_LAUNCH = "token_refreshed_at_launch"
        private val PREF_UNIQUE_ID = "PREF_UNIQUE_ID"
    }
}
