package ralbenor.com.au.ralbenor.core.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager whose requests are built as {@link GlideRequest}s and whose default options are
 * {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, Lifecycle lifecycle,
                         RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    public GlideRequest<Drawable> loadString(String string) {
        // This is not an override. It calls the inherited load and relies on that result being a
        // GlideRequest for the cast.
        return (GlideRequest<Drawable>) super.load(string);
    }

    // Options that are not GlideOptions yet are copied into a new GlideOptions first.
    @Override
    protected void setRequestOptions(RequestOptions other) {
        if (other instanceof GlideOptions) {
            super.setRequestOptions(other);
        } else {
            super.setRequestOptions(new GlideOptions().apply(other));
        }
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // The new request is bound to this manager, and resourceClass becomes its transcode class.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }
}
