/*
 * Click listener base class that forwards each click to the abstract onViewClick; onClick is
 * final, so subclasses can only override onViewClick.
 */
package listener;

import android.view.View;

/**
 * A click listener whose clicks arrive at onViewClick.
 */
public abstract class OnViewClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
