/*
 * Wraps Glide's RequestBuilder so that every configuration call returns GlideRequest rather than
 * the base builder type. Option calls and load calls can then be chained in any order without
 * casts. Each override passes its arguments unchanged to the superclass method and casts the
 * result back. The casts hold as long as the superclass returns this builder or a copy with the
 * same runtime class. The overrides add no state, so all configuration lives in the inherited
 * builder.
 */
package ralbenor.com.au.ralbenor.core.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Request builder created by {@link GlideRequests}. Every override returns this type so that
 * calls can be chained without casts.
 *
 * @param <TranscodeType> The type of the resource the request produces.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so requests are only created from inside this package, as GlideRequests.as
     * does. transcodeClass is passed to the superclass unchanged.
     */
    GlideRequest(
            Glide glide,
            RequestManager requestManager,
            Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        // The listener is typed by TranscodeType, so a GlideRequest<Bitmap> only accepts listeners
        // for Bitmap results.
        return (GlideRequest<TranscodeType>) super.listener(listener);
    }

    @Override
    public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> o) {
        // Merges the given options into this request's options and keeps the chain on this type.
        // The wildcard lets any options subclass be passed.
        return (GlideRequest<TranscodeType>) super.apply(o);
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        // When the superclass copy comes from Object.clone, its runtime class is still
        // GlideRequest, which is what lets this cast succeed.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequest<TranscodeType> decode(Class<?> transcodeClass) {
        return (GlideRequest<TranscodeType>) super.decode(transcodeClass);
    }

    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> load(Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @Override
    public GlideRequest<TranscodeType> load(String model) {
        // A String argument picks this overload at compile time, while any other model type falls
        // to the Object overload above.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @Override
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        // Both sizes are in pixels and replace the size Glide would otherwise take from the
        // target.
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @Override
    public GlideRequest<TranscodeType> placeholder(int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    public GlideRequest<TranscodeType> priority(Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    @Override
    public <Y> GlideRequest<TranscodeType> set(Option<Y> option, Y y) {
        // The generic Y ties the value to the option's declared type, so a mismatched value is a
        // compile error rather than a runtime one.
        return (GlideRequest<TranscodeType>) super.set(option, y);
    }

    @Override
    public GlideRequest<TranscodeType> signature(Key key) {
        // The key becomes part of the cache key, so changing it makes Glide treat the same model
        // as a new entry.
        return (GlideRequest<TranscodeType>) super.signature(key);
    }

    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    @Override
    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
    }
}
