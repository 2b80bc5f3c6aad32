package ralbenor.com.au.ralbenor.api

import Of.b_2
import Of.l_2
import com.google.firebase.crashlytics.a_2
import si.A_2
import ralbenor.com.au.ralbenor.models.CreateBasketRequest
import ralbenor.com.au.ralbenor.models.PurchaseBasketRequest
import ralbenor.com.au.ralbenor.util.createService

/**
 * Shows, details, search and the *Auth variants use the authenticated client. Basket creation,
 * basket reads and FastCheck offers always use the guest client.
 */
class ShowsService constructor(
    okHttpFactory: OkHttpFactory
) {

    private val authClient: A_2 = okHttpFactory.getAuthClient()
    private val guestClient: A_2 = okHttpFactory.getGuestClient()

    private val authApi = createService(authClient, API::class.java, "https://api.example/")
    private val guestApi = createService(guestClient, API::class.java, "https://api.example/")

    fun getShows(url: String): l_2 {
        // Each call records its url before delegating.
        a_2.b().d("getShows $url")
        return authApi.getCategoryData(url)
    }

    fun getShowDetails(url: String): l_2 {
        a_2.b().d("getShowDetails $url")
        return authApi.fetchShowDetails(url)
    }

    fun createBasket(url: String, basketRequest: CreateBasketRequest): l_2 {
        a_2.b().d("createBasket $url")
        return guestApi.createBasket(url, basketRequest)
    }

    fun getBasket(url: String): l_2 {
        a_2.b().d("getBasket $url")
        return guestApi.getBasket(url)
    }

    /**
     * The Auth and Guest variants send the same url. They differ only in the client, and so in its
     * headers and token handling.
     */
    fun deleteBasketAuth(url: String): b_2 {
        a_2.b().d("deleteBasket $url")
        return authApi.deleteResource(url)
    }

    fun deleteBasketGuest(url: String): b_2 {
        a_2.b().d("deleteBasket $url")
        return guestApi.deleteResource(url)
    }

    fun purchaseBasketAuth(url: String, basketRequest: PurchaseBasketRequest): l_2 {
        a_2.b().d("purchase $url")
        return authApi.purchaseBasket(url, basketRequest)
    }

    fun purchaseBasketGuest(url: String, basketRequest: PurchaseBasketRequest): l_2 {
        a_2.b().d("purchase $url")
        return guestApi.purchaseBasket(url, basketRequest)
    }

    fun getFastCheckSalesOffer(url: String): l_2 {
        a_2.b().d("getFastCheckSalesOffer $url")
        return guestApi.fetchFastCheckSalesOffer(url)
    }

    fun searchByUrl(url: String): l_2 {
        a_2.b().d("searchByUrl $url")
        return authApi.searchResults(url)
    }
}
