// Stand-in for Adyen Checkout 5's com.adyen.checkout.components.core.PaymentComponentData (not served in a usable
// form): what a payment component submits; SERIALIZER gives its JSON ("paymentMethod", "amount").
package com.adyen.checkout.components.core

import com.adyen.checkout.components.core.paymentmethod.PaymentMethodDetails
import com.adyen.checkout.core.internal.data.model.ModelObject
import org.json.JSONObject

data class PaymentComponentData<PaymentMethodDetailsT : PaymentMethodDetails>(
    var paymentMethod: PaymentMethodDetailsT? = null,
    var amount: Amount? = null,
) {
    companion object {
        @JvmField
        val SERIALIZER: ModelObject.Serializer<PaymentComponentData<*>> =
            object : ModelObject.Serializer<PaymentComponentData<*>> {
                override fun serialize(modelObject: PaymentComponentData<*>): JSONObject = JSONObject().apply {
                    // Only the method type and the amount are written, whereas Adyen's serializer
                    // writes the full payment method details and the component data's other
                    // fields.
                    modelObject.paymentMethod?.let { put("paymentMethod", JSONObject().put("type", it.type)) }
                    modelObject.amount?.let {
                        put("amount", JSONObject().put("currency", it.currency).put("value", it.value))
                    }
                }

                override fun deserialize(jsonObject: JSONObject): PaymentComponentData<*> =
                    PaymentComponentData(
                        paymentMethod = jsonObject.optJSONObject("paymentMethod")?.let {
                            PaymentMethodDetails(it.optString("type").ifEmpty { null })
                        },
                        amount = jsonObject.optJSONObject("amount")?.let {
                            Amount(it.optString("currency").ifEmpty { null }, it.optLong("value"))
                        },
                    )
            }
    }
}
