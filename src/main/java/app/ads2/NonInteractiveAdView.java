/*
 * Deprecated final FrameLayout in which every overridden method is itself final and throws. The
 * overrides cover touch dispatch, adding and removing children, bringing a child to front and
 * visibility callbacks. Its only constructor is protected, so in a final class it is reachable
 * only from code in the same package.
 */
package app.ads2;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A {@link FrameLayout} subclass whose view operations all throw. */
@Deprecated
public final class NonInteractiveAdView extends FrameLayout {

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Throwing a null reference raises a NullPointerException, so each of these calls ends
        // that way.
        throw null;
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        throw null;
    }

    @Override
    public final void removeAllViews() {
        throw null;
    }

    @Override
    public final void bringChildToFront(View child) {
        throw null;
    }

    @Override
    public final void removeView(View view) {
        throw null;
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        throw null;
    }

    protected NonInteractiveAdView() {
        super(null);
    }

}
