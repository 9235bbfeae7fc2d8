/*
 * Adds a fixed bottom gap in pixels under every RecyclerView item except the last. For example,
 * with 5 items and spacing 16, positions 0 to 3 get 16 below and position 4 gets 0.
 */
package co.seldarel.squadr.customs;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // no spacing below the last item
        if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
            // Other sides of outRect are left untouched, so only vertical gaps appear.
            outRect.bottom = spacing;
        }
    }
}
