/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava3 Single for a parsed
 * body or a Completable when only success or failure matters. Nearly every method takes an @Url,
 * so the caller passes the whole address and the Retrofit base URL is used only by methods with a
 * fixed relative path. The outer API and the nested Config, Auth, Token, EvidonCaaS and Geofence
 * interfaces are separate service types, each passed to Retrofit.create on its own, and the nested
 * ones do not inherit the outer methods. Authorization is declared only on the form-encoded token
 * calls; otherwise it comes from interceptors such as HeaderInterceptor when they run on the
 * client.
 */
package ralbenor.com.au.ralbenor.api

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url
import ralbenor.com.au.ralbenor.models.AuthModel
import ralbenor.com.au.ralbenor.models.Basket
import ralbenor.com.au.ralbenor.models.CategoryData
import ralbenor.com.au.ralbenor.models.ConfigResponse
import ralbenor.com.au.ralbenor.models.CountryModel
import ralbenor.com.au.ralbenor.models.CreateBasketRequest
import ralbenor.com.au.ralbenor.models.CreateBasketResponse
import ralbenor.com.au.ralbenor.models.EntitlementPassValidityResponse
import ralbenor.com.au.ralbenor.models.ExchangeTicketBodyV2
import ralbenor.com.au.ralbenor.models.ExchangeTicketResponse
import ralbenor.com.au.ralbenor.models.FastCheckSalesOffer
import ralbenor.com.au.ralbenor.models.GeofenceEventRequest
import ralbenor.com.au.ralbenor.models.GeofenceEventResponse
import ralbenor.com.au.ralbenor.models.GeofenceRequest
import ralbenor.com.au.ralbenor.models.GeofenceResponseItem
import ralbenor.com.au.ralbenor.models.GetGooglePassJWTResponse
import ralbenor.com.au.ralbenor.models.InVenueExchangeTicketBody
import ralbenor.com.au.ralbenor.models.InVenueExchangeTicketResponse
import ralbenor.com.au.ralbenor.models.MFAConfirmCodeRequest
import ralbenor.com.au.ralbenor.models.MFAConfirmCodeResponse
import ralbenor.com.au.ralbenor.models.MFAGenerateCodeRequest
import ralbenor.com.au.ralbenor.models.MFAGenerateCodeResponse
import ralbenor.com.au.ralbenor.models.MobileAppTokenRefreshRequest
import ralbenor.com.au.ralbenor.models.MobileAppTokenRequest
import ralbenor.com.au.ralbenor.models.MobileAppTokenSignInRequest
import ralbenor.com.au.ralbenor.models.PaymentMethodBody
import ralbenor.com.au.ralbenor.models.PaymentMethodResponse
import ralbenor.com.au.ralbenor.models.ProcessPaymentBody
import ralbenor.com.au.ralbenor.models.ProcessPaymentRedirectBody
import ralbenor.com.au.ralbenor.models.ProcessPaymentResponse
import ralbenor.com.au.ralbenor.models.ProcessRefundBody
import ralbenor.com.au.ralbenor.models.PurchaseBasketRequest
import ralbenor.com.au.ralbenor.models.PurchaseBasketResponse
import ralbenor.com.au.ralbenor.models.SearchResultsModel
import ralbenor.com.au.ralbenor.models.ShareTicketModel
import ralbenor.com.au.ralbenor.models.ShowDetails
import ralbenor.com.au.ralbenor.models.TicketShareResponse
import ralbenor.com.au.ralbenor.models.TicketShareSearchResponse
import ralbenor.com.au.ralbenor.models.UserDetailsModel
import ralbenor.com.au.ralbenor.models.UserLoginResponse

interface API {

    @GET
    fun fetchShowDetails(@Url url: String): Single<ShowDetails>

    @GET
    fun fetchFastCheckSalesOffer(@Url url: String): Single<FastCheckSalesOffer>

    /**
     * Completes on a 2xx and errors otherwise; with ErrorWith200Interceptor on the client, a 200
     * whose body begins {"error": also errors, as a 500.
     */
    @DELETE
    fun deleteResource(@Url url: String): Completable

    @GET
    fun searchResults(@Url url: String): Single<SearchResultsModel>

    @GET
    fun getBasket(@Url url: String): Single<Basket>

    @POST
    fun createBasket(@Url url: String, @Body requestBody: CreateBasketRequest): Single<CreateBasketResponse>

    @GET
    fun getCategoryData(@Url url: String): Single<CategoryData>

    @POST
    fun purchaseBasket(@Url url: String, @Body requestBody: PurchaseBasketRequest): Single<PurchaseBasketResponse>

    /**
     * When this URL contains authPersistence.getConfigUrl(), both header interceptors set
     * Accept-Language from language.detectLanguage() instead of only from an override.
     */
    interface Config {
        @GET
        fun getConfig(@Url url: String): Single<ConfigResponse>
    }

    interface Auth {

        @POST
        fun postUserDetails(@Url url: String, @Body data: UserDetailsModel): Completable

        /**
         * Retrofit appends t to the given URL's query, keeping any parameters the URL already
         * carries.
         */
        @GET
        fun getEntitlementPassValidity(@Url url: String, @Query("t") ticketId: String): Single<EntitlementPassValidityResponse>

        @GET
        fun getUserDetails(@Url url: String): Single<UserDetailsModel>

        /**
         * All three values travel as query parameters on the URL, not in a body.
         */
        @GET
        fun getGooglePassJwt(@Url url: String, @Query("t") ticketId: String, @Query("id") groupId: String, @Query("s") salt : String):
            Single<GetGooglePassJWTResponse>

        @PUT
        fun putUserDetails(@Url url: String, @Body data: UserDetailsModel): Completable

        @POST
        fun postTicket(@Url url: String, @Query("t") ticketId: String): Completable

        @POST
        fun postTicketWithSalt(@Url url: String, @Query("t") ticketId: String, @Query("s") salt : String): Completable

        @POST
        fun exchangeTicket(@Url url: String, @Body data: ExchangeTicketBodyV2): Single<ExchangeTicketResponse>

        @POST
        fun inVenueExchangeTicket(@Url url: String, @Body data: InVenueExchangeTicketBody): Single<InVenueExchangeTicketResponse>

        @POST
        fun generateMfaCode(@Url url: String, @Body requestBody: MFAGenerateCodeRequest): Single<MFAGenerateCodeResponse>

        @POST
        fun confirmMfaCode(@Url url: String, @Body requestBody: MFAConfirmCodeRequest): Single<MFAConfirmCodeResponse>

        /**
         * The name goes in the UserName query parameter; the POST declares no body.
         */
        @POST
        fun postUserName(@Url url: String, @Query("UserName") data: String): Completable

        @GET
        fun getTicketShare(@Url url: String): Single<TicketShareResponse>

        /**
         * contentType comes first and has a default, so a caller that omits it must pass url by
         * name; the header is sent although this GET has no body.
         */
        @GET
        fun ticketShareSearch(
            @Header("Content-Type") contentType : String = "application/json",
            @Url url: String,
        ): Single<TicketShareSearchResponse>

        @POST
        fun postTicketOptIn(@Url url: String, @Query("t") ticketId: String, @Query("optIn") optIn: String): Completable

        @GET
        fun getCountries(@Url url: String): Single<List<CountryModel>>

        /**
         * A POST despite the name; when a Kotlin caller omits correlationId, Kotlin fills in the
         * default literal before Retrofit sees the call, so the CorrelationId header is always
         * sent.
         */
        @POST
        fun getPaymentMethod(
            @Url url: String,
            @Body data: PaymentMethodBody,
            @Header("CorrelationId") correlationId: String = "12345",
        ):
            Single<PaymentMethodResponse>

        @POST
        fun postShareTicket(@Url url: String, @Query("t") ticketId: String, @Body data: ShareTicketModel): Completable

        /**
         * Refund and both payment calls share ProcessPaymentResponse and the same CorrelationId
         * default as getPaymentMethod.
         */
        @POST
        fun performProcessRefund(
            @Url url: String,
            @Body data: ProcessRefundBody,
            @Header("CorrelationId") correlationId: String = "12345",
        ): Single<ProcessPaymentResponse>

        @POST
        fun performProcessPayment(
            @Url url: String,
            @Body data: ProcessPaymentBody,
            @Header("CorrelationId") correlationId: String = "12345",
        ): Single<ProcessPaymentResponse>

        @POST
        fun performProcessPaymentRedirect(
            @Url url: String,
            @Body data: ProcessPaymentRedirectBody,
            @Header("CorrelationId") correlationId: String = "12345",
        ): Single<ProcessPaymentResponse>

        /**
         * Retrofit requires base URLs to end in a slash, so "." resolves to the base URL itself;
         * the caller builds the Authorization value and the credentials go as form fields.
         */
        @FormUrlEncoded
        @POST(".")
        fun requestPasswordToken(
            @Header("Authorization") auth: String,
            @Field("grant_type") grantType: String,
            @Field("username") userName: String,
            @Field("password") password: String,
        ): Single<UserLoginResponse>

        /**
         * After the launch-time refresh, AuthInterceptor does not retry a 401 or 403 on a request
         * whose last path segment is token, so a failure here reaches the subscriber instead of
         * triggering another token call.
         */
        @POST("oauth2/token")
        fun signInToken(@Body requestBody: MobileAppTokenSignInRequest): Single<UserLoginResponse>

        @POST("oauth2/token")
        fun refreshAuthToken(@Body requestBody: MobileAppTokenRefreshRequest): Single<UserLoginResponse>
    }

    /**
     * Uses the same "." and oauth2/token paths as Auth, so which host they reach depends only on
     * the base URL of the Retrofit instance that creates this interface.
     */
    interface Token {

        @FormUrlEncoded
        @POST(".")
        fun requestSignInToken(
            @Header("Authorization") auth: String,
            @Field("grant_type") grantType: String,
        ): Single<AuthModel>

        /**
         * Sends the refresh token and the sign-in token together as form fields in one request.
         */
        @FormUrlEncoded
        @POST(".")
        fun requestRefreshToken(
            @Header("Authorization") auth: String,
            @Field("grant_type") grantType: String,
            @Field("refresh_token") refreshToken: String,
            @Field("signin_token") signInToken: String,
        ): Single<UserLoginResponse>

        @POST("oauth2/token")
        fun requestAppToken(@Body requestBody: MobileAppTokenRequest): Single<AuthModel>

        @POST("oauth2/token")
        fun refreshAppToken(@Body requestBody: MobileAppTokenRefreshRequest): Single<UserLoginResponse>
    }

    interface EvidonCaaS {
        /**
         * deviceId and payload have no defaults but follow defaulted parameters, so they must be
         * named when the defaults are kept; Retrofit URL-encodes payload into d. HeaderInterceptor
         * adds only Accept and, at most, Accept-Language to URLs under evidonCaaSUrl.
         */
        @GET
        fun submitDSAR(
            @Url url: String,
            @Header("token") evidonAppToken: String,
            @Header("referer") referer: String,
            @Header("Content-Type") contentType : String = "application/json",
            @Query("r") recordType: String = "consentRecordType",
            @Query("u") deviceId: String,
            @Query("d") payload: String
        ): Completable
    }

    interface Geofence {
        @POST
        fun postGeofences(@Url url: String, @Body requestBody: GeofenceRequest): Single<List<GeofenceResponseItem>>

        @POST
        fun postGeofenceEvent(@Url url: String, @Body requestBody: GeofenceEventRequest): Single<GeofenceEventResponse>
    }
}
