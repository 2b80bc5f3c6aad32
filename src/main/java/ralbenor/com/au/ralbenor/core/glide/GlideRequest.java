package ralbenor.com.au.ralbenor.core.glide;

import N1.a_2;

import android.content.Context;

import p1.e_2;
import p1.i_2;
import p1.k_2;
import p1.l_2;

import t1.f_2;
import t1.g_2;

import w1.j_2;

/**
 * Request builder created by {@link GlideRequests}. Every override returns this type so that
 * calls can be chained without casts.
 *
 * @param <TranscodeType> The type of the resource the request produces.
 */
public class GlideRequest<TranscodeType> extends k_2 implements Cloneable {

    /**
     * Package-private, so requests are only created from inside this package, as GlideRequests.l
     * does. transcodeClass is passed to the superclass unchanged.
     */
    GlideRequest(
            e_2 glide,
            l_2 requestManager,
            Class transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequest<TranscodeType> q0(N1.e_2 listener) {
        // Each override here only narrows the return type so calls can keep chaining. The
        // unchecked cast holds only while the superclass method returns an instance of this class;
        // otherwise it throws ClassCastException.
        return (GlideRequest<TranscodeType>) super.q0(listener);
    }

    @Override
    public GlideRequest<TranscodeType> c(a_2 o) {
        return (GlideRequest<TranscodeType>) super.c(o);
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        // The copy is also typed as GlideRequest, so chaining on it works the same way as on the
        // original.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequest<TranscodeType> f(Class transcodeClass) {
        return (GlideRequest<TranscodeType>) super.f(transcodeClass);
    }

    @Override
    public GlideRequest<TranscodeType> j(j_2 strategy) {
        return (GlideRequest<TranscodeType>) super.j(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> k(E1.j_2 transitionOptions) {
        return (GlideRequest<TranscodeType>) super.k(transitionOptions);
    }

    @Override
    public GlideRequest<TranscodeType> D0(Object model) {
        return (GlideRequest<TranscodeType>) super.D0(model);
    }

    @Override
    public GlideRequest<TranscodeType> E0(String model) {
        return (GlideRequest<TranscodeType>) super.E0(model);
    }

    @Override
    public GlideRequest<TranscodeType> W() {
        return (GlideRequest<TranscodeType>) super.W();
    }

    @Override
    public GlideRequest<TranscodeType> X() {
        return (GlideRequest<TranscodeType>) super.X();
    }

    @Override
    public GlideRequest<TranscodeType> Y() {
        return (GlideRequest<TranscodeType>) super.Y();
    }

    @Override
    public GlideRequest<TranscodeType> b0(int width, int height) {
        // Width and height are forwarded as given, with no range check at this level.
        return (GlideRequest<TranscodeType>) super.b0(width, height);
    }

    @Override
    public GlideRequest<TranscodeType> c0(int resourceId) {
        return (GlideRequest<TranscodeType>) super.c0(resourceId);
    }

    @Override
    public GlideRequest<TranscodeType> d0(i_2 priority) {
        return (GlideRequest<TranscodeType>) super.d0(priority);
    }

    @Override
    public GlideRequest<TranscodeType> h0(g_2 option, Object y) {
        return (GlideRequest<TranscodeType>) super.h0(option, y);
    }

    @Override
    public GlideRequest<TranscodeType> i0(f_2 key) {
        return (GlideRequest<TranscodeType>) super.i0(key);
    }

    @Override
    public GlideRequest<TranscodeType> j0(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.j0(sizeMultiplier);
    }

    @Override
    public GlideRequest<TranscodeType> k0(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.k0(skipMemoryCache);
    }

    @Override
    public GlideRequest<TranscodeType> n0(t1.k_2 transformation) {
        return (GlideRequest<TranscodeType>) super.n0(transformation);
    }

    @Override
    public GlideRequest<TranscodeType> p0(boolean isRequired) {
        return (GlideRequest<TranscodeType>) super.p0(isRequired);
    }
}
