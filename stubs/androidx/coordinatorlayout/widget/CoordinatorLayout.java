// Stand-in for androidx CoordinatorLayout: a FrameLayout that places a child declaring a layout_behavior (the
// scrolling content) below the wrap-height, top-anchored siblings before it (the app bar) instead of under them.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        BehaviorParams lp = new BehaviorParams(getContext(), attrs);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            // Only the presence of a layout_behavior attribute is recorded. Unlike androidx, no
            // Behavior class is created from its value, so scrolling and collapsing behaviors
            // never run.
            if ("layout_behavior".equals(attrs.getAttributeName(i))) {
                lp.belowBars = true;
            }
        }
        return lp;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = barsBottom(i);
            if (top > 0 && child.getVisibility() != GONE) {
                int height = Math.max(0, getMeasuredHeight() - getPaddingBottom() - top);
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int barsBottom = barsBottom(i);
            if (barsBottom > 0) {
                child.layout(child.getLeft(), barsBottom, child.getRight(), barsBottom + child.getMeasuredHeight());
            }
        }
    }

    /** For a layout_behavior child: bottom of the app-bar-like siblings before it; otherwise 0. */
    private int barsBottom(int index) {
        if (!(getChildAt(index).getLayoutParams() instanceof BehaviorParams lp) || !lp.belowBars) {
            return 0;
        }
        int bottom = 0;
        for (int i = 0; i < index; i++) {
            View bar = getChildAt(i);
            FrameLayout.LayoutParams barLp = (FrameLayout.LayoutParams) bar.getLayoutParams();
            int vertical = barLp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            boolean topAnchored = barLp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY || vertical == 0
                    || vertical == Gravity.TOP;
            if (bar.getVisibility() != GONE && barLp.height != LayoutParams.MATCH_PARENT && topAnchored
                    && !(barLp instanceof BehaviorParams b && b.belowBars)) {
                bottom = Math.max(bottom, getPaddingTop() + barLp.topMargin + bar.getMeasuredHeight() + barLp.bottomMargin);
            }
        }
        return bottom;
    }

    private static class BehaviorParams extends FrameLayout.LayoutParams {
        boolean belowBars;

        BehaviorParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
