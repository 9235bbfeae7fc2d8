package co.seldarel.squadr.customs.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.RadioButton;

import co.seldarel.SquadR.stef.R;

/**
 * A RadioButton (a segment of the app's segmented controls) whose label is in the theme attribute
 * colorBackgroundText when checked and colorSegmentInactive otherwise, unless the layout gives
 * android:textColor.
 */
public class RadioButtonColor extends RadioButton {

    public RadioButtonColor(Context context) {
        this(context, null);
    }

    public RadioButtonColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RadioButtonColor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        Integer checked = TextColor.themeColor(getContext(), R.attr.colorBackgroundText);
        Integer inactive = TextColor.themeColor(getContext(), R.attr.colorSegmentInactive);
        if (checked != null && inactive != null && !TextColor.given(attrs, "textColor")) {
            setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_checked}, {}}, new int[]{checked, inactive}));
        }
    }
}
