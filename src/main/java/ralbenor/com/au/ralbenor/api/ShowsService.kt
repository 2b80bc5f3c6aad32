/*
 * Gives screens show, search, basket and purchase calls over two Retrofit instances of API on the
 * same backend URL, one per OkHttp client. Each method writes a Crashlytics breadcrumb with its
 * url, then returns the API call unchanged. Show details, category data and search go through the
 * auth client. Basket creation, basket reads and the sales offer go through the guest client.
 * Delete and purchase come in both forms, and the caller picks.
 */
package ralbenor.com.au.ralbenor.api

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import ralbenor.com.au.ralbenor.BuildConfig
import ralbenor.com.au.ralbenor.models.Basket
import ralbenor.com.au.ralbenor.models.CategoryData
import ralbenor.com.au.ralbenor.models.CreateBasketRequest
import ralbenor.com.au.ralbenor.models.CreateBasketResponse
import ralbenor.com.au.ralbenor.models.FastCheckSalesOffer
import ralbenor.com.au.ralbenor.models.PurchaseBasketRequest
import ralbenor.com.au.ralbenor.models.PurchaseBasketResponse
import ralbenor.com.au.ralbenor.models.SearchResultsModel
import ralbenor.com.au.ralbenor.models.ShowDetails
import ralbenor.com.au.ralbenor.util.createService

class ShowsService constructor(
    okHttpFactory: OkHttpFactory
) {

    /**
     * Reading both clients here builds the guest client, which OkHttpFactory otherwise creates
     * only on demand.
     */
    private val authClient: OkHttpClient = okHttpFactory.getAuthClient()
    private val guestClient: OkHttpClient = okHttpFactory.getGuestClient()

    /**
     * Both instances share BuildConfig.BACKEND_URL; callers pass the request url on each call.
     */
    private val authApi = createService(authClient, API::class.java, BuildConfig.BACKEND_URL)
    private val guestApi = createService(guestClient, API::class.java, BuildConfig.BACKEND_URL)

    fun getShows(url: String): Single<CategoryData> {
        FirebaseCrashlytics.getInstance().log("getShows $url")
        return authApi.getCategoryData(url)
    }

    fun getShowDetails(url: String): Single<ShowDetails> {
        FirebaseCrashlytics.getInstance().log("getShowDetails $url")
        return authApi.fetchShowDetails(url)
    }

    fun createBasket(url: String, basketRequest: CreateBasketRequest): Single<CreateBasketResponse> {
        FirebaseCrashlytics.getInstance().log("createBasket $url")
        return guestApi.createBasket(url, basketRequest)
    }

    fun getBasket(url: String): Single<Basket> {
        FirebaseCrashlytics.getInstance().log("getBasket $url")
        return guestApi.getBasket(url)
    }

    fun deleteBasketAuth(url: String): Completable {
        // The Auth and Guest variants log the same text, so breadcrumbs do not show which client
        // was used.
        FirebaseCrashlytics.getInstance().log("deleteBasket $url")
        return authApi.deleteResource(url)
    }

    fun deleteBasketGuest(url: String): Completable {
        FirebaseCrashlytics.getInstance().log("deleteBasket $url")
        return guestApi.deleteResource(url)
    }

    fun purchaseBasketAuth(url: String, basketRequest: PurchaseBasketRequest): Single<PurchaseBasketResponse> {
        FirebaseCrashlytics.getInstance().log("purchase $url")
        return authApi.purchaseBasket(url, basketRequest)
    }

    /**
     * Same endpoint and body as purchaseBasketAuth; only the client, and its interceptors, differ.
     */
    fun purchaseBasketGuest(url: String, basketRequest: PurchaseBasketRequest): Single<PurchaseBasketResponse> {
        FirebaseCrashlytics.getInstance().log("purchase $url")
        return guestApi.purchaseBasket(url, basketRequest)
    }

    fun getFastCheckSalesOffer(url: String): Single<FastCheckSalesOffer> {
        FirebaseCrashlytics.getInstance().log("getFastCheckSalesOffer $url")
        return guestApi.fetchFastCheckSalesOffer(url)
    }

    fun searchByUrl(url: String): Single<SearchResultsModel> {
        FirebaseCrashlytics.getInstance().log("searchByUrl $url")
        return authApi.searchResults(url)
    }
}
