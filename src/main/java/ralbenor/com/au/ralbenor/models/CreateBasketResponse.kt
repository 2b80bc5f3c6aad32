package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

/**
 * Response object to create new Basket.
 *
 * @property basketId successfully created.
 */
@Keep
data class CreateBasketResponse(val basketId: String?)
