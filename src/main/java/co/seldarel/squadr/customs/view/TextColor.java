package co.seldarel.squadr.customs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;

/**
 * A TextView in the theme's colours: unless the layout gives android:textColor, its text takes the
 * theme attribute colorBackgroundText. The other *Color views share the helpers here.
 */
public class TextColor extends TextView {
    static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public TextColor(Context context) {
        this(context, null);
    }

    public TextColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTextColor(this, attrs);
    }

    public TextColor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTextColor(this, attrs);
    }

    static void applyTextColor(TextView view, AttributeSet attrs) {
        Integer color = themeColor(view.getContext(), R.attr.colorBackgroundText);
        if (color != null && !given(attrs, "textColor")) {
            view.setTextColor(color);
        }
    }

    /** Whether the layout sets the android: attribute itself. */
    static boolean given(AttributeSet attrs, String name) {
        return attrs != null && attrs.getAttributeValue(ANDROID, name) != null;
    }

    /** The colour a theme attribute resolves to, or null when the theme defines none. */
    static Integer themeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return null;
    }
}
