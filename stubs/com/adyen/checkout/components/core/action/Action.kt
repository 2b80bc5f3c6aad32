// Stand-in for Adyen Checkout 5's com.adyen.checkout.components.core.action.Action: a follow-up step the payments
// call asks for (redirect, 3DS, ...). SERIALIZER reads and writes its type and paymentData.
package com.adyen.checkout.components.core.action

import com.adyen.checkout.core.internal.data.model.ModelObject
import org.json.JSONObject

open class Action(
    var type: String? = null,
    var paymentData: String? = null,
) {
    companion object {
        @JvmField
        val SERIALIZER: ModelObject.Serializer<Action> = object : ModelObject.Serializer<Action> {
            override fun serialize(modelObject: Action): JSONObject =
                JSONObject().put("type", modelObject.type).put("paymentData", modelObject.paymentData)

            override fun deserialize(jsonObject: JSONObject): Action =
                Action(
                    jsonObject.optString("type").ifEmpty { null },
                    jsonObject.optString("paymentData").ifEmpty { null },
                )
        }
    }
}
