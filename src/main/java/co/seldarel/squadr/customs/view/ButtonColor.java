package co.seldarel.squadr.customs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button whose label takes the theme attribute colorBackgroundText unless the layout gives
 * android:textColor.
 */
public class ButtonColor extends Button {

    public ButtonColor(Context context) {
        this(context, null);
    }

    public ButtonColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextColor.applyTextColor(this, attrs);
    }

    public ButtonColor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TextColor.applyTextColor(this, attrs);
    }
}
