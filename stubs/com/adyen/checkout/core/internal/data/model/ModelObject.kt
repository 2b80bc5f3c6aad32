// Stand-in for Adyen Checkout 5's com.adyen.checkout.core.internal.data.model.ModelObject: only its Serializer,
// the JSON form the models' SERIALIZER fields use.
package com.adyen.checkout.core.internal.data.model

import org.json.JSONObject

abstract class ModelObject {
    interface Serializer<T> {
        fun serialize(modelObject: T): JSONObject

        fun deserialize(jsonObject: JSONObject): T
    }
}
