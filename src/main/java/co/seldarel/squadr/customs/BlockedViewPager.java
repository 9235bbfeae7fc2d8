/*
 * A ViewPager whose finger swiping can be turned off at runtime, and whose page changes always
 * jump to the page without animation, whichever setCurrentItem overload is called.
 */
package co.seldarel.squadr.customs;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BlockedViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public BlockedViewPager(Context context) {
        super(context);
    }

    public BlockedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean b) {
        this.pagingEnabled = b;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When paging is off, this returns false without calling super, so the pager neither
        // intercepts nor consumes touches and its children still get them.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // The smoothScroll argument is ignored.
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
