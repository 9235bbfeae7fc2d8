package co.seldarel.squadr.customs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import co.seldarel.SquadR.stef.R;

/**
 * An ImageView tinted with the theme attribute colorBackgroundText unless the layout gives
 * android:tint. Callers may replace the tint with setColorFilter.
 */
public class ImageViewColor extends ImageView {

    public ImageViewColor(Context context) {
        this(context, null);
    }

    public ImageViewColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ImageViewColor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        Integer color = TextColor.themeColor(getContext(), R.attr.colorBackgroundText);
        if (color != null && !TextColor.given(attrs, "tint")) {
            setColorFilter(color);
        }
    }

    /** Tints the image with a colour the caller picks (rows that follow their own colours). */
    public void setColor(int color) {
        setColorFilter(color);
    }
}
