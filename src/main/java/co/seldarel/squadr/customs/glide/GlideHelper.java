/*
 * Returns Glide's request manager for the context cast to GlideRequests, and throws
 * ClassCastException if it is another type.
 */
package co.seldarel.squadr.customs.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideHelper {

    public static GlideRequests getGlideRequests(Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
