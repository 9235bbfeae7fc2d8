package co.seldarel.squadr.customs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import co.seldarel.SquadR.stef.R;

/**
 * An EditText in the theme's colours: text in colorBackgroundText and hint in
 * colorSegmentInactive, each unless the layout gives its own.
 */
public class EditTextColor extends EditText {

    public EditTextColor(Context context) {
        this(context, null);
    }

    public EditTextColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EditTextColor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TextColor.applyTextColor(this, attrs);
        Integer hint = TextColor.themeColor(getContext(), R.attr.colorSegmentInactive);
        if (hint != null && !TextColor.given(attrs, "textColorHint")) {
            setHintTextColor(hint);
        }
    }
}
