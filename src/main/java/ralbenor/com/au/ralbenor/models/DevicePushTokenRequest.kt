/*
 * Pairs a device's push token and ID with a typed sign-in token.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class DevicePushTokenRequest(
    val devicePushToken: String?,
    val deviceID: String,
    val signInToken: String?,
    val signInTokenType: String
)
