/*
 * Click listener that holds the dialog, its Handler, the six intro runnables, the activity and the
 * view binding that show passes when it wires this listener to the first star. On each click it
 * passes them unchanged, with the clicked view, to ReviewDialog.dispatchClick. The fields are
 * final and set only in the constructor, so every click reuses the same handler and runnable
 * instances that show posted, which lets the star handler cancel exactly those posts.
 */
package app.review;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import app.binding.ReviewDialogBinding;

public final class ReviewClickListener implements View.OnClickListener {
    public final ReviewDialog reviewDialog;
    public final Handler handler;
    public final Runnable onStarOneRunnable;
    public final Runnable onStarTwoRunnable;
    public final Runnable onStarThreeRunnable;
    public final Runnable onStarFourRunnable;
    public final Runnable onStarFiveRunnable;
    public final Runnable showFinalRunnable;
    public final Activity activity;
    public final ReviewDialogBinding binding;

    public ReviewClickListener(ReviewDialog reviewDialog, Handler handler, Runnable onStarOneRunnable, Runnable onStarTwoRunnable, Runnable onStarThreeRunnable, Runnable onStarFourRunnable, Runnable onStarFiveRunnable, Runnable showFinalRunnable, Activity activity, ReviewDialogBinding reviewDialogBinding) {
        this.reviewDialog = reviewDialog;
        this.handler = handler;
        this.onStarOneRunnable = onStarOneRunnable;
        this.onStarTwoRunnable = onStarTwoRunnable;
        this.onStarThreeRunnable = onStarThreeRunnable;
        this.onStarFourRunnable = onStarFourRunnable;
        this.onStarFiveRunnable = onStarFiveRunnable;
        this.showFinalRunnable = showFinalRunnable;
        this.activity = activity;
        this.binding = reviewDialogBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // dispatchClick routes every click to the one-star handler, whichever view this listener
        // is attached to.
        ReviewDialog.dispatchClick(this.reviewDialog, this.handler, this.onStarOneRunnable, this.onStarTwoRunnable, this.onStarThreeRunnable, this.onStarFourRunnable, this.onStarFiveRunnable, this.showFinalRunnable, this.activity, this.binding, view);
    }
}
