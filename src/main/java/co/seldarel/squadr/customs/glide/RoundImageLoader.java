/*
 * Builds and starts one Glide load into an ImageView. The source is chosen in order: a server URL
 * built from imageCode, then a local Uri, then a default avatar. The URL's path segment and
 * version suffix come from imageNew and imageVersion. The blurred string picks a crop, mask or
 * grayscale transformation, and a non-zero defImg adds a placeholder. The load is skipped when the
 * view's context chain holds a finishing BaseActivity.
 */
package co.seldarel.squadr.customs.glide;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.widget.ImageView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.BaseActivity;
import co.seldarel.squadr.injection.NetworkModule;
import co.seldarel.squadr.tools.ErrorLogger;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into image views, optionally cropped or masked
 */

public class RoundImageLoader {

    /**
     * Does nothing when the view returns no context.
     */
    public static void loadRoundImage(ImageView imageView, String imageCode, String blurred, int imageVersion, boolean imageNew, int defImg, Uri image) {
        Context context = imageView.getContext();
        if (context != null) {
            try {
                // Walks the wrapper chain and skips the load if an activity on it is finishing.
                // The view's own context is the one passed to Glide afterwards.
                Context unwrapped = context;
                while (unwrapped instanceof ContextWrapper) {
                    if (unwrapped instanceof BaseActivity && ((BaseActivity) unwrapped).isFinishing()) return;
                    unwrapped = ((ContextWrapper) unwrapped).getBaseContext();
                }
            } catch (Exception e) {
                // An exception while walking the chain is logged, and the load still goes ahead.
                ErrorLogger.log(e, "roundImageViewModel");
            }

            String v;
            // With version 3, imageNew true and code abc, the URL is the base URL followed by
            // images/imagecode/abc/3. Version 0 leaves the suffix off.
            if (imageVersion != 0) v = "/" + imageVersion;
            else v = "";
            String type;
            if (imageNew) type = "imagecode";
            else type = "image";

            RequestBuilder request;
            // An empty imageCode counts as absent and falls through to the Uri check.
            if (imageCode != null && imageCode.length() > 0) {
                String url = NetworkModule.Companion.getBaseUrl() + "images/" + type + "/" + imageCode + v;
                request = GlideHelper.getGlideRequests(context).load(url);
            } else if (image != null && image.toString().length() > 0) {
                request = GlideHelper.getGlideRequests(context).load(image);
            } else if ("com.example.teamapp.client".contentEquals("com.example.teamapp") || "com.example.teamapp.client".contentEquals("com.example.teamrunner")) {
                 request = GlideHelper.getGlideRequests(context).load(R.drawable.sr_def_avatar);
            } else {
                // Built the same way as the imageCode URL, but with a fixed code in its place.
                String url =NetworkModule.Companion.getBaseUrl() + "images/" + type + "/599ae8bcb01db46a8782d219" + v;
                request = GlideHelper.getGlideRequests(context).load(url);
            }

            final RequestOptions options = new RequestOptions();

            // defImg works only as a switch; any non-zero value gives the same sr_def_avatar
            // placeholder.
            if (defImg != 0) {
                options.placeholder(R.drawable.sr_def_avatar);
            }

            if (blurred != null) {
                // A null value, or one that matches no case, leaves the options without a
                // transformation.
                switch (blurred) {
                    case "circle":
                        options.transform(new CircleCropTransformation(context));
                        break;
                    case "square":
                        options.transform(new SquareCropTransformation(context));
                        break;
                    case "blazon":
                        // MultiTransformation runs its parts in order, so the mask is applied
                        // first and GrayscaleTransformation then runs on the masked result.
                        options.transform(new MultiTransformation<>(new MaskTransformation(context, R.drawable.sr_blazon), new GrayscaleTransformation()));
                        // also applies the grayscale transformation
                        break;
                    case "grayscale":
                        options.transform(new GrayscaleTransformation());
                        break;
                }
            }

            // Only loads from imageCode get the AUTOMATIC disk cache strategy. Uri and fallback
            // loads keep the default strategy.
            if (imageCode != null && imageCode.length() > 0) options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

            // Calling into starts the load, so the options and the cross-fade transition must be
            // set on the builder first.
            request.apply(options);
            request.transition(DrawableTransitionOptions.withCrossFade());
            request.into(imageView);
        }
    }
}
