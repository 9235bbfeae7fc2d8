/*
 * Crops a bitmap to the centred square of its shorter side and paints that square as an
 * anti-aliased circle onto an ARGB_8888 bitmap. The output bitmap comes from Glide's bitmap pool,
 * or is newly created when the pool returns null. The result is wrapped with the same pool. The
 * disk cache key is one fixed string, so every instance shares cache entries.
 */
package co.seldarel.squadr.customs.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class CircleCropTransformation implements Transformation<Bitmap> {
    private BitmapPool bitmapPool;

    public CircleCropTransformation(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    public CircleCropTransformation(BitmapPool pool) {
        bitmapPool = pool;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        // For a 300x200 source, size is 200, x is 50 and y is 0, so the circle is cut from the
        // horizontal middle.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = this.bitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        if (squared == null) {
            squared = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(squared);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        // Translating the shader by (-x, -y) moves the centred square to the output's origin. When
        // both offsets are zero the shader already lines up, so no matrix is set.
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        // The radius is half the square, so the circle touches all four edges; size 200 gives a
        // circle of radius 100 centred at (100, 100).
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        return BitmapResource.obtain(squared, this.bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update("co.seldarel.squadr.customs.glide.CircleCropTransformation".getBytes(CHARSET));
    }
}
