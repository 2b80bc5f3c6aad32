/*
 * Provides extension helpers for views, for mapping request failures to localized messages, and
 * for building Retrofit services. Image loading defers the Glide request until the view has a
 * measured size, and shows the placeholder for missing URLs. The two exception mappers share one
 * decision table, choosing a string resource by exception type and HTTP status and resolving it
 * through a caller-supplied lookup.
 */
package ralbenor.com.au.ralbenor.util

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.compose.runtime.Composable

import com.bumptech.glide.Glide

import retrofit2.Retrofit
import retrofit2.HttpException

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

import retrofit2.converter.gson.GsonConverterFactory

import java.net.UnknownHostException

import javax.net.ssl.SSLHandshakeException

import okhttp3.OkHttpClient

import ralbenor.com.au.ralbenor.R

/**
 * Returns the children in index order as a new list; an empty group gives an empty list.
 */
fun ViewGroup.getChildViews(): List<View> = (0 until childCount).map { getChildAt(it) }

fun ImageView.loadImage(url: String?) {
    url?.takeUnless { it.isBlank() }?.let {
        // A zero width or height means layout has not run yet, so the load waits for the first
        // pre-draw.
        if (this.measuredHeight > 0 && this.measuredWidth > 0) {
            Glide.with(context)
                .load(url)
                .placeholder(R.drawable.gfx_ralbenor_logo_placeholder)
                .into(this)
        } else {
            this.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Removing the listener first keeps later frames from starting another load;
                    // returning true lets this frame draw.
                    viewTreeObserver.removeOnPreDrawListener(this)
                    Glide.with(context)
                        .load(url)
                        .placeholder(R.drawable.gfx_ralbenor_logo_placeholder)
                        .into(this@loadImage)
                    return true
                }
            });
        }
    } ?: run {
        // Null, empty or whitespace-only URLs show the placeholder directly without starting
        // Glide.
        setImageResource(R.drawable.gfx_ralbenor_logo_placeholder)
    }
}

/**
 * The HTTP status code chooses the message, and the login and forgot-password screens get their
 * own texts. For other exceptions localizedMessage is appended, and it prints "null" when absent.
 */
fun Throwable.mapExceptionToMessage(
    loginScreen: Boolean,
    forgotPasswordScreen: Boolean,
    getString: (Int) -> String
): String {
    // HttpException is tested first, so its status code decides; unlisted codes such as 502 fall
    // to the else branch.
    return when (this) {
        is HttpException -> getString(
            when (code()) {
                400 -> if (loginScreen) R.string.error_invalid_login else R.string.error_bad_request
                401 -> if (loginScreen) R.string.error_login else R.string.error_unauthorized
                403 -> if (loginScreen) R.string.error_forbidden_login else R.string.error_forbidden
                // This is the only place forgotPasswordScreen is read; every other status depends
                // on loginScreen alone.
                404 ->
                    if (forgotPasswordScreen)
                        R.string.error_forgot_password_not_available
                    else
                        R.string.error_not_available
                500 -> R.string.error_server
                else -> if (loginScreen) R.string.error_login else R.string.error_bad_request
            }
        )
        is java.net.UnknownHostException ->
            getString(if (loginScreen) R.string.error_login else R.string.error_server)
        is javax.net.ssl.SSLHandshakeException -> getString(R.string.error_bad_request)
        else ->
            getString(if (loginScreen) R.string.error_login else R.string.error_bad_request) +
                ": ${this.localizedMessage}"
    }
}

/**
 * Mirrors mapExceptionToMessage without the forgot-password case, so 404 always maps to
 * error_not_available; getString is composable, so this runs only inside composition.
 */
@Composable
fun Throwable.mapExceptionForCompose(
    loginScreen: Boolean,
    getString: @Composable (Int) -> String
): String {
    return when (this) {
        is HttpException -> getString(
            when (code()) {
                400 -> if (loginScreen) R.string.error_invalid_login else R.string.error_bad_request
                401 -> if (loginScreen) R.string.error_login else R.string.error_unauthorized
                403 -> if (loginScreen) R.string.error_forbidden_login else R.string.error_forbidden
                404 -> R.string.error_not_available
                500 -> R.string.error_server
                else -> if (loginScreen) R.string.error_login else R.string.error_bad_request
            }
        )
        is java.net.UnknownHostException ->
            getString(if (loginScreen) R.string.error_login else R.string.error_server)
        is javax.net.ssl.SSLHandshakeException -> getString(R.string.error_bad_request)
        else ->
            getString(if (loginScreen) R.string.error_login else R.string.error_bad_request) +
                ": ${this.localizedMessage}"
    }
}

/**
 * Each call builds a new Retrofit with Gson conversion over the given client; a base URL with a
 * path must end in a slash or baseUrl throws.
 */
fun <T> createService(client: OkHttpClient, clazz: Class<T>, baseUrl: String): T {
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        // Synchronous: what an interceptor throws (a refused token refresh) reaches the subscriber, while
        // OkHttp cancels an enqueued call for it and the adapter drops the error of a cancelled call.
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .client(client)
        .build()
        .create(clazz)
}
