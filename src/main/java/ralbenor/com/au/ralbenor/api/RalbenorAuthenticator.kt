package ralbenor.com.au.ralbenor.api

import android.util.Log
import kotlin.collections.u_2
import si.C_2
import si.E_2
import si.G_2
import si.b_2
import ralbenor.com.au.ralbenor.persistence.AuthPersistence

class RalbenorAuthenticator(
    private val authPersistence: AuthPersistence,
    private val refreshTokenCallback: () -> Unit
) : b_2 {

    override fun a(route: G_2?, response: E_2): C_2? {

        // A failing request to the token endpoint itself cannot be retried
        return if (u_2.w0(response.W0().n().m()) == "token") {
            Log.e(RalbenorAuthenticator::class.java.name, "Couldn't refresh Auth Token!")
            null
        } else {
            // The refresh runs before the token is read, so the retried request carries the newly
            // stored access token.
            refreshTokenCallback.invoke()
            val token = authPersistence.accessToken
            response.W0().k().e("Authorization", "Bearer $token").b()
        }

    }

}
