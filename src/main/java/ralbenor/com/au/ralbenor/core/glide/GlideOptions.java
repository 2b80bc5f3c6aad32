package ralbenor.com.au.ralbenor.core.glide;

import N1.a_2;

import com.bumptech.glide.request.RequestOptions;

import p1.i_2;

import t1.b_2;
import t1.g_2;
import t1.k_2;

import w1.j_2;

/**
 * The Generated version of {@link com.bumptech.glide.request.RequestOptions}.
 *
 * @see com.bumptech.glide.request.RequestOptions
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    /**
     * Each override narrows the return type so chained calls keep the GlideOptions type without
     * casts at the call site. The cast throws ClassCastException whenever the inherited method
     * returns an object of another class.
     */
    @Override
    public GlideOptions l(b_2 transformation) {
        return (GlideOptions) super.l(transformation);
    }

    @Override
    public GlideOptions V() {
        return (GlideOptions) super.V();
    }

    @Override
    public GlideOptions W() {
        return (GlideOptions) super.W();
    }

    @Override
    public GlideOptions X() {
        return (GlideOptions) super.X();
    }

    @Override
    public GlideOptions Y() {
        return (GlideOptions) super.Y();
    }

    @Override
    public GlideOptions b0(int width, int height) {
        return (GlideOptions) super.b0(width, height);
    }

    @Override
    public GlideOptions c0(int resourceId) {
        return (GlideOptions) super.c0(resourceId);
    }

    @Override
    public GlideOptions d0(i_2 priority) {
        return (GlideOptions) super.d0(priority);
    }

    @Override
    public GlideOptions h0(g_2 option, Object value) {
        return (GlideOptions) super.h0(option, value);
    }

    @Override
    public GlideOptions i0(t1.f_2 key) {
        return (GlideOptions) super.i0(key);
    }

    @Override
    public GlideOptions j0(float sizeMultiplier) {
        return (GlideOptions) super.j0(sizeMultiplier);
    }

    @Override
    public GlideOptions k0(boolean skipMemoryCache) {
        return (GlideOptions) super.k0(skipMemoryCache);
    }

    @Override
    public GlideOptions n0(k_2 theme) {
        return (GlideOptions) super.n0(theme);
    }

    @Override
    public GlideOptions p0(boolean isAppliedToAllItems) {
        return (GlideOptions) super.p0(isAppliedToAllItems);
    }

    @Override
    public GlideOptions c(a_2 other) {
        return (GlideOptions) super.c(other);
    }

    @Override
    public GlideOptions d() {
        return (GlideOptions) super.d();
    }

    /**
     * Implementing Cloneable lets Object.clone copy this object instead of throwing
     * CloneNotSupportedException. A copy made that way keeps the GlideOptions class, so the cast
     * can succeed.
     */
    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions f(Class resourceClass) {
        return (GlideOptions) super.f(resourceClass);
    }

    @Override
    public GlideOptions h() {
        return (GlideOptions) super.h();
    }

    @Override
    public GlideOptions j(j_2 strategy) {
        return (GlideOptions) super.j(strategy);
    }

    @Override
    public GlideOptions k(E1.j_2 format) {
        return (GlideOptions) super.k(format);
    }
}
