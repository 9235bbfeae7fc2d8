/*
 * A RecyclerView that, while locked, swallows drag moves so the list cannot be scrolled by touch;
 * other touch actions pass through.
 */
package co.seldarel.squadr.customs;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomListView extends RecyclerView {
    Boolean locked = false;
    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIsLocked(Boolean isLocked) {
        locked = isLocked;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The && binds before ||. When locked, ACTION_MOVE returns true without dispatching, while
        // down, up and cancel still reach super, so taps work. When unlocked, every event goes to
        // super.
        return locked && ev.getAction() == MotionEvent.ACTION_MOVE ||
                super.dispatchTouchEvent(ev);
    }
}
