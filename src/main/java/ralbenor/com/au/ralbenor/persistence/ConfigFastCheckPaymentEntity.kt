/*
 * Maps rows of the fastcheck_payment table, keyed by defaultQuantity, and rebuilds the
 * ConfigResponse.AndroidPayment model from a stored row. feeBreakdown and useBraintree are
 * Booleans kept in INTEGER columns. Only useBraintree and applicablePaymentFeeCode may be null.
 */
package ralbenor.com.au.ralbenor.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey
import ralbenor.com.au.ralbenor.models.ConfigResponse

@Entity(tableName = "fastcheck_payment")
data class ConfigFastCheckPaymentEntity(
    @PrimaryKey val defaultQuantity: Int,
    val offerCode: String,
    val salesChannel: String,
    val countryCode: String,
    val currencyCode: String,
    val pspReferencePrefix: String,
    val method: String,
    val provider: String,
    val tenant: String,
    val fetchTicketsRetries: Int,
    val merchantId: String,
    val gatewayMerchantId: String,
    val paymentFeeType: Int,
    val applicablePaymentFeeCode: String?,
    val feeBreakdown: Boolean,
    val useBraintree: Boolean?,
) {
    /**
     * The arguments are positional, so their order must follow the AndroidPayment constructor. The
     * thirteenth argument, after gatewayMerchantId, is always an empty list because this entity
     * has no field for it.
     */
    fun toAndroidPayment(): ConfigResponse.AndroidPayment = ConfigResponse.AndroidPayment(
        defaultQuantity,
        offerCode,
        salesChannel,
        countryCode,
        currencyCode,
        pspReferencePrefix,
        method,
        provider,
        tenant,
        fetchTicketsRetries,
        merchantId,
        gatewayMerchantId,
        listOf(),
        paymentFeeType,
        applicablePaymentFeeCode,
        feeBreakdown,
        useBraintree,
    )
}
