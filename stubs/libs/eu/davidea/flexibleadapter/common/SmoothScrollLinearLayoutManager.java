// Stands in for FlexibleAdapter 5.0's (support library era)
// eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager: a LinearLayoutManager (the
// library's own smooth-scroll speed is not kept).
package eu.davidea.flexibleadapter.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class SmoothScrollLinearLayoutManager extends LinearLayoutManager {
    public SmoothScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public SmoothScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
