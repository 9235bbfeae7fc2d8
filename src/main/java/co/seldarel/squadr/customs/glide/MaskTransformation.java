/*
 * Cuts a bitmap to the shape of a drawable mask. The mask is stretched to the source's size and
 * drawn onto an ARGB_8888 bitmap taken from Glide's pool, or newly created. The source is then
 * drawn over it with SRC_IN, so it stays visible only where the mask has alpha. The mask resource
 * id is appended to the disk cache key, so each mask caches separately.
 */
package co.seldarel.squadr.customs.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class MaskTransformation implements Transformation<Bitmap> {
    private BitmapPool bitmapPool;
    private int maskId;
    /**
     * One static Paint shared by every instance and every call. Its SRC_IN mode is set once, in
     * the static block.
     */
    private static Paint maskPaint = new Paint();

    static {
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    public MaskTransformation(Context context, int maskId) {
        this(Glide.get(context).getBitmapPool(), maskId);
    }

    public MaskTransformation(BitmapPool pool, int maskId) {
        this.bitmapPool = pool;
        this.maskId = maskId;
    }

    /**
     * Resolves the mask from resources. A null drawable becomes IllegalArgumentException, so
     * transform stops before drawing anything.
     */
    protected static Drawable getMaskDrawable(Context c, int m) {
        Drawable d = ContextCompat.getDrawable(c, m);
        if (d == null) {
            throw new IllegalArgumentException("maskId is invalid");
        }
        return d;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        final int width = source.getWidth();
        final int height = source.getHeight();

        Bitmap result = this.bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        // Looked up on every call, from the context that Glide passes in, not from one held by the
        // instance.
        Drawable maskDrawable = getMaskDrawable(context, this.maskId);

        Canvas canvas = new Canvas(result);

        // The bounds match the source, so the mask shape is scaled to the bitmap's width and
        // height rather than kept at its own proportions.
        maskDrawable.setBounds(0, 0, width, height);
        maskDrawable.draw(canvas);

        canvas.drawBitmap(source, 0, 0, maskPaint);

        // These settings change the shared paint after drawing. They affect only later transform
        // calls, from any instance.
        maskPaint.setColor(0xFFd3d3d3);
        maskPaint.setStyle(Paint.Style.STROKE);
        maskPaint.setStrokeWidth(1);

        return BitmapResource.obtain(result, this.bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("co.seldarel.squadr.customs.glide.MaskTransformation" + this.maskId).getBytes(CHARSET));
    }
}
