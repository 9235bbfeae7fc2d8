/*
 * Overrides the option setters of Glide's RequestOptions only to cast their results back to
 * GlideRequestOptions. Chains such as centerCrop().override(w, h) therefore keep this type. Every
 * method delegates to the base and casts, and each cast succeeds only while the base returns an
 * object of this runtime class. GlideRequests converts any plain RequestOptions it receives into
 * this class. Being final, neither the class nor its methods can be overridden further.
 */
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
    @Override
    public final GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public final GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.skipMemoryCache(skip);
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
    public final GlideRequestOptions placeholder(int placeholderResId) {
        return (GlideRequestOptions) super.placeholder(placeholderResId);
    }

    /**
     * The flag is passed unchanged to the base onlyRetrieveFromCache.
     */
    @Override
    public final GlideRequestOptions onlyRetrieveFromCache(boolean dontAnimate) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(dontAnimate);
    }

    @Override
    public final GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public final GlideRequestOptions signature(com.bumptech.glide.load.Key signature) {
        return (GlideRequestOptions) super.signature(signature);
    }

    @Override
    public final GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    /**
     * The shared type parameter Y ties the value's type to the option's type, so a value of the
     * wrong type does not compile.
     */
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
    public final GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public final GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    public final GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @Override
    public final GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    /**
     * Merges the given options into this object. GlideRequests.setRequestOptions relies on this to
     * turn a plain RequestOptions into this type, by applying it to a fresh instance.
     */
    @Override
    public final GlideRequestOptions apply(RequestOptions o) {
        return (GlideRequestOptions) super.apply(o);
    }

    /**
     * Glide's lock marks the options as fixed, so later changes are rejected unless autoClone was
     * enabled, in which case changes go to a copy.
     */
    @Override
    public final GlideRequestOptions lock() {
        return (GlideRequestOptions) super.lock();
    }

    /**
     * After this call, changes to locked options produce a modified copy instead of failing.
     */
    @Override
    public final GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }
}
