package co.seldarel.squadr.customs.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/** Request options whose option methods return this type. */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    /**
     * The clone comes from l(), cast to this type; the declared CloneNotSupportedException is
     * never thrown here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.l();
    }

    /**
     * Each override only narrows the return type so chained calls stay GlideRequestOptions. The
     * casts hold only while the superclass returns an instance of this class; otherwise they throw
     * ClassCastException.
     */
    @Override
    public final GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public final GlideRequestOptions d(boolean skip) {
        return (GlideRequestOptions) super.d(skip);
    }

    @Override
    public final GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public final GlideRequestOptions b(int placeholderResId) {
        return (GlideRequestOptions) super.b(placeholderResId);
    }

    @Override
    public final GlideRequestOptions c(boolean dontAnimate) {
        return (GlideRequestOptions) super.c(dontAnimate);
    }

    @Override
    public final GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public final GlideRequestOptions b(com.bumptech.glide.load.Key signature) {
        return (GlideRequestOptions) super.b(signature);
    }

    /**
     * clone relies on this override, so it must keep returning this type.
     */
    @Override
    public final GlideRequestOptions l() {
        return (GlideRequestOptions) super.l();
    }

    @Override
    public final <Y> GlideRequestOptions set(Option<Y> option, Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public final GlideRequestOptions decode(Class<?> type) {
        return (GlideRequestOptions) super.decode(type);
    }

    @Override
    public final GlideRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public final GlideRequestOptions k() {
        return (GlideRequestOptions) super.k();
    }

    @Override
    public final GlideRequestOptions j() {
        return (GlideRequestOptions) super.j();
    }

    @Override
    public final GlideRequestOptions i() {
        return (GlideRequestOptions) super.i();
    }

    @Override
    public final GlideRequestOptions b(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.b(transformation);
    }

    /**
     * Any RequestOptions can be merged in, but the result is still cast to this class.
     */
    @Override
    public final GlideRequestOptions apply(RequestOptions o) {
        return (GlideRequestOptions) super.apply(o);
    }

    @Override
    public final GlideRequestOptions h() {
        return (GlideRequestOptions) super.h();
    }

    @Override
    public final GlideRequestOptions g() {
        return (GlideRequestOptions) super.g();
    }
}
