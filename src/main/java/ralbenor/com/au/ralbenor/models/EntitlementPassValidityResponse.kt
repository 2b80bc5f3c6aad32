package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Holds entitlement password response.
 *
 * @property hasUsedEntitlementPassword Indicates if entitlementPassword has been used by the user.
 * @property isEntitlementPasswordValid Indicates whether the Password brought by the user is
 *           valid (whether it is the correct password for the event)
 * @property entitlementPassword Password used by the user.
 *
 */
@Keep
data class EntitlementPassValidityResponse(
    @SerializedName("hasUsedEntitlementPassword") val hasUsedEntitlementPassword: Boolean,
    @SerializedName("isEntitlementPasswordValid") val isEntitlementPasswordValid: Boolean,
    @SerializedName("entitlementPassword") val entitlementPassword: String
)
