/*
 * Crops a bitmap to the centred square of its shorter side with Bitmap.createBitmap and wraps the
 * result for Glide. The disk cache key is one fixed string.
 */
package co.seldarel.squadr.customs.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class SquareCropTransformation implements Transformation<Bitmap> {
    private BitmapPool bitmapPool;
    /**
     * Offsets from the most recent crop. Each transform call overwrites them.
     */
    private int cropX;
    private int cropY;

    public SquareCropTransformation(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    public SquareCropTransformation(BitmapPool pool) {
        this.bitmapPool = pool;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        // For a 200x300 source, size is 200, cropX is 0 and cropY is 50.
        int size = Math.min(source.getWidth(), source.getHeight());
        this.cropX = (source.getWidth() - size) / 2;
        this.cropY = (source.getHeight() - size) / 2;

        Bitmap result = Bitmap.createBitmap(source, this.cropX, this.cropY, size, size);
        // createBitmap can hand back the source itself when the crop covers the whole image. In
        // that case the original resource is returned instead of being wrapped a second time.
        if (result == source) {
            return resource;
        }
        // The cropped bitmap was newly created, not taken from the pool; it is only wrapped with
        // the pool here.
        return BitmapResource.obtain(result, this.bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update("co.seldarel.squadr.customs.glide.SquareCropTransformation".getBytes(CHARSET));
    }
}
