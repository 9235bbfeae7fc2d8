/*
 * Glide bitmap transformation that redraws the source bitmap through a zero-saturation color
 * matrix, producing a grayscale copy with the source's width and height. transform hands off to
 * applyGrayscale, which paints onto a fresh ARGB_8888 bitmap and wraps the result with Glide's
 * bitmap pool. updateDiskCacheKey feeds only the class name into the digest.
 */
package co.seldarel.squadr.customs.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.security.MessageDigest

class GrayscaleTransformation : Transformation<Bitmap> {

    override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
        return applyGrayscale(context, resource, outWidth, outHeight)
    }

    fun applyGrayscale(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): BitmapResource {
        val original = resource.get()

        val outPic = Bitmap.createBitmap(original.width, original.height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(outPic)
        val bwMatrix = ColorMatrix()
        // Saturation 0 turns each pixel into a luminance-weighted gray, while the alpha row of the
        // matrix stays identity so transparency is kept.
        bwMatrix.setSaturation(0f)
        val paint = Paint()
        paint.colorFilter = ColorMatrixColorFilter(bwMatrix)
        canvas.drawBitmap(original, 0f, 0f, paint)

        return BitmapResource.obtain(outPic, Glide.get(context).bitmapPool)!!
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Every instance writes the same bytes, so results from any two instances are treated as
        // interchangeable in the cache.
        messageDigest.update(javaClass.name.toByteArray(Charsets.UTF_8))
    }
}
