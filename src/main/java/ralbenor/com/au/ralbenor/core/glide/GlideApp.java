package ralbenor.com.au.ralbenor.core.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * The entry point to Glide's Generated API.
 */
@SuppressWarnings("ALL")
public final class GlideApp {
    /**
     * @see com.bumptech.glide.Glide#with(android.content.Context)
     */
    public static GlideRequests with(Context context) {
        // The cast throws ClassCastException if Glide.with returns anything but GlideRequests.
        return (GlideRequests) Glide.with(context);
    }
}
