// Stand-in for androidx DividerItemDecoration: draws the theme's list divider below each line (orientation 1,
// vertical) or right of each line (orientation 0, horizontal).
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Unlike androidx, this stub reserves no item offsets, so each divider is drawn over the top of
 * the next line, and a divider with no intrinsic size is still drawn 1 pixel thick.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int VERTICAL = 1;

    private final Drawable divider;
    private final int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View line = parent.getChildAt(i);
            if (orientation == VERTICAL) {
                int top = line.getBottom();
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + Math.max(1, divider.getIntrinsicHeight()));
            } else {
                int left = line.getRight();
                divider.setBounds(left, line.getTop(), left + Math.max(1, divider.getIntrinsicWidth()), line.getBottom());
            }
            divider.draw(canvas);
        }
    }
}
