/*
 * Advances a ViewPager one page per interval, wrapping from the last page to the first. It runs
 * only while the lifecycle is at least STARTED. A self-reposting Runnable on the main-thread
 * Handler does the stepping. setAutoScrollEnabled and the lifecycle callbacks decide whether that
 * Runnable is queued, and there is never more than one copy in the queue.
 */
package slider;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Moves a pager on by one page every interval while the lifecycle is started, back to the first
 * page after the last.
 */
public final class AutoScroller implements LifecycleEventObserver {
    private final ViewPager pager;
    private final Lifecycle lifecycle;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean enabled;
    /**
     * Posts itself again at the end of every run, so one post keeps the pager moving until the
     * callbacks are removed.
     */
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = pager.getAdapter();
            // With no adapter or zero pages it does not move, but it still reposts, so scrolling
            // resumes once pages appear.
            if (adapter != null && adapter.getCount() > 0) {
                int next = pager.getCurrentItem() + 1;
                // Example: with 3 pages, item 2 gives next 3, which is not below 3, so the pager
                // goes back to 0.
                pager.setCurrentItem(next < adapter.getCount() ? next : 0);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScroller(ViewPager pager, Lifecycle lifecycle, long interval) {
        this.pager = pager;
        this.lifecycle = lifecycle;
        this.interval = interval;
        // Registering here means the owner's start and stop events drive the scroller without any
        // call from the screen.
        lifecycle.addObserver(this);
    }

    public void setAutoScrollEnabled(boolean enabled) {
        this.enabled = enabled;
        // Clears any pending step first, so repeated calls never queue a second Runnable that
        // would double the speed.
        handler.removeCallbacks(advance);
        // While stopped, only the flag is stored; ON_START posts the step later.
        if (enabled && lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            handler.postDelayed(advance, interval);
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // ON_START replays the stored flag, so a scroller turned off stays off after returning to
        // the screen; ON_STOP removes the step but keeps the flag.
        if (event == Lifecycle.Event.ON_START) setAutoScrollEnabled(enabled);
        else if (event == Lifecycle.Event.ON_STOP) handler.removeCallbacks(advance);
    }
}
