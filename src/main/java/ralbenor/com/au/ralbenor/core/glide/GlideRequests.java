package ralbenor.com.au.ralbenor.core.glide;

import K1.h_2;
import K1.m_2;

import N1.f_2;

import android.content.Context;

import p1.e_2;
import p1.l_2;

/**
 * Request manager whose requests are built as {@link GlideRequest}s and whose default options are
 * {@link GlideOptions}.
 */
public class GlideRequests extends l_2 {

    public GlideRequests(e_2 glide, h_2 lifecycle,
                         m_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public GlideRequest m() {
        // The result is a raw GlideRequest, so the caller's choice of type parameter is unchecked.
        // A wrong choice surfaces only at runtime.
        return (GlideRequest) super.m();
    }

    @Override
    public GlideRequest<Object> n() {
        return (GlideRequest<Object>) super.n();
    }

    public GlideRequest<Object> loadString(String string) {
        // This is not an override. It calls the inherited s and relies on that result being a
        // GlideRequest for the cast.
        return (GlideRequest<Object>) super.s(string);
    }

    // Options that are not GlideOptions yet are copied into a new GlideOptions first.
    @Override
    protected void v(f_2 other) {
        if (other instanceof GlideOptions) {
            super.v(other);
        } else {
            super.v(new GlideOptions().c(other));
        }
    }

    @Override
    public GlideRequest l(Class resourceClass) {
        // The new request is bound to this manager, and resourceClass becomes its transcode class.
        return new GlideRequest<>(a, this, resourceClass, b);
    }
}
