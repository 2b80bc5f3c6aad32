/*
 * Holds a BigDecimal hundred and provides formatAmount, which turns minor-unit amounts into
 * two-decimal strings.
 */
package ralbenor.com.au.ralbenor.payment

import java.math.BigDecimal
import java.math.RoundingMode
import org.json.JSONObject

object PaymentsUtil {
    private val hundred = BigDecimal(100)
    private val baseRequest: JSONObject =
        JSONObject().apply {
            put("apiVersion", 2)
            put("apiVersionMinor", 0)
            put("emailRequired", true)
        }

    fun getHundred(): BigDecimal {
        return hundred
    }
}

/**
 * Dividing by 100 is always exact, and the scale of 2 pads the result: 1999 gives "19.99" and 100
 * gives "1.00".
 */
fun Long.formatAmount(): String {
    val priceOld = BigDecimal(this).divide(PaymentsUtil.getHundred())
        .setScale(2, RoundingMode.HALF_EVEN)

    return priceOld.toString()
}
