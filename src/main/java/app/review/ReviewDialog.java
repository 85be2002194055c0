/*
 * Shows a star-rating dialog whose intro fills the five stars one by one and then settles on four,
 * and turns the chosen rating into either a feedback form or a store visit. show builds the label
 * arrays and views, posts the timed intro on a Handler, and wires each star to a handler that
 * first cancels any pending intro steps and then calls showRating. The rating field carries the
 * selection from showRating to submitFeedback, which sends typed text through ApiClient for three
 * stars or fewer and opens the store page otherwise.
 */
package app.review;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import com.lorridor.mcpe.textures.R;
import com.lorridor.mcpe.textures.activity.EBTE_WelcomeActivity;

import java.util.Objects;

import app.ads.StoreLauncher;
import app.binding.ReviewDialogBinding;
import app.data.ApiClient;
import app.data.Analytics;

import app.prefs.AppPrefs;

/**
 * Builds and shows the star rating dialog. titles, messages and icons are indexed by star count,
 * with 0 as the empty state, so each must hold six entries. show fills them before any rating is
 * drawn.
 */
public class ReviewDialog {
    private String[] titles;
    private String[] messages;
    private int[] icons;
    /**
     * Current selection: 1 to 5 for a chosen star count, or a value outside that range for none.
     * It starts at 11, which showRating sends to its empty-state branch, and becomes 45 after a
     * selection is cleared, so the next tap on any star never matches it and always selects.
     */
    private int rating = 11;

    /**
     * Updates the selection and redraws the emoji, title, description and the five star images,
     * using index 1 to 5 of the arrays filled by show, or index 0 for anything else. It is the
     * only place that enables the rate button.
     */
    private void showRating(Context context, ReviewDialogBinding binding, int rating) {
        // Tapping the currently selected star again clears the selection
        if (this.rating == rating) {
            // Trace: with four stars selected, tapping star 4 again finds this.rating == 4, so the
            // switch gets 11 and draws the empty state while the field becomes 45; tapping star 4
            // once more finds 45 != 4 and selects four stars again.
            rating = 11;
            this.rating = 45;
            // Both non-star values are above 3, so submitFeedback would take its store branch; the
            // disabled button keeps a press from reaching it until a star is chosen.
            binding.btnRate.setAlpha(0.5f);
            binding.btnRate.setEnabled(false);
        } else {
            binding.btnRate.setAlpha(1.0f);
            binding.btnRate.setEnabled(true);
            this.rating = rating;
        }
        Drawable unfilledStar =
                ContextCompat.getDrawable(context, R.drawable.rv_ic_star_unfill);
        Drawable filledStar =
                ContextCompat.getDrawable(context, R.drawable.rv_ic_star_fill);
        // Cases 1 to 3 break and reach the two lines after the switch, which blank stars 4 and 5;
        // cases 4, 5 and the default set all five stars themselves and return.
        switch (rating) {
            case 1:
                // The low-rating cases leave the feedback box and button label as they are, so
                // once submitFeedback has revealed the box, switching among one, two and three
                // stars keeps it open with the send label.
                binding.emoji.setImageResource(icons[1]);
                binding.title.setText(titles[1]);
                binding.description.setText(messages[1]);
                binding.start1.setImageDrawable(filledStar);
                binding.start2.setImageDrawable(unfilledStar);
                binding.start3.setImageDrawable(unfilledStar);
                break;
            case 2:
                binding.emoji.setImageResource(icons[2]);
                binding.title.setText(titles[2]);
                binding.description.setText(messages[2]);
                binding.start1.setImageDrawable(filledStar);
                binding.start2.setImageDrawable(filledStar);
                binding.start3.setImageDrawable(unfilledStar);
                break;
            case 3:
                binding.emoji.setImageResource(icons[3]);
                binding.title.setText(titles[3]);
                binding.description.setText(messages[3]);
                binding.start1.setImageDrawable(filledStar);
                binding.start2.setImageDrawable(filledStar);
                binding.start3.setImageDrawable(filledStar);
                break;
            case 4:
                binding.emoji.setImageResource(icons[4]);
                binding.title.setText(titles[4]);
                binding.description.setText(messages[4]);
                binding.start1.setImageDrawable(filledStar);
                binding.start2.setImageDrawable(filledStar);
                binding.start3.setImageDrawable(filledStar);
                binding.start4.setImageDrawable(filledStar);
                binding.start5.setImageDrawable(unfilledStar);
                // Four or five stars hide a feedback box revealed earlier and restore the rate
                // label, so moving from two stars with the box open to four stars puts the button
                // back on the store path.
                binding.layoutOfFeedback.setVisibility(View.GONE);
                binding.btnRate.setText(R.string.rv_btn_rate);
                return;
            case 5:
                binding.emoji.setImageResource(icons[5]);
                binding.title.setText(titles[5]);
                binding.description.setText(messages[5]);
                binding.start1.setImageDrawable(filledStar);
                binding.start2.setImageDrawable(filledStar);
                binding.start3.setImageDrawable(filledStar);
                binding.start4.setImageDrawable(filledStar);
                binding.start5.setImageDrawable(filledStar);
                binding.layoutOfFeedback.setVisibility(View.GONE);
                binding.btnRate.setText(R.string.rv_btn_rate);
                return;
            // Reached for 11 and for any other value outside 1 to 5, showing index 0 of each array
            // with no star filled and the feedback box hidden.
            case 11:
            default:
                binding.title.setText(titles[0]);
                binding.description.setText(messages[0]);
                binding.emoji.setImageResource(icons[0]);
                binding.start1.setImageDrawable(unfilledStar);
                binding.start2.setImageDrawable(unfilledStar);
                binding.start3.setImageDrawable(unfilledStar);
                binding.start4.setImageDrawable(unfilledStar);
                binding.start5.setImageDrawable(unfilledStar);
                binding.layoutOfFeedback.setVisibility(View.GONE);
                binding.btnRate.setText(R.string.rv_btn_rate);
                return;
        }
        binding.start4.setImageDrawable(unfilledStar);
        binding.start5.setImageDrawable(unfilledStar);
    }


    /**
     * Each star handler cancels every pending intro step before drawing its own count, so a tap
     * made during the first 2200 ms is not later overwritten by a fade-in or by the preset
     * four-star state.
     */
    private void onOneStarClick(Handler handler, Runnable onStarOneRunnable, Runnable onStarTwoRunnable, Runnable onStarThreeRunnable, Runnable onStarFourRunnable, Runnable onStarFiveRunnable, Runnable showFinalRunnable, Activity activity, ReviewDialogBinding binding, View v) {
        cancelCallbacks(handler, onStarOneRunnable, onStarTwoRunnable, onStarThreeRunnable, onStarFourRunnable, onStarFiveRunnable, showFinalRunnable);
        showRating(activity, binding, 1);
    }
    private void onTwoStarClick(Handler handler, Runnable onStarOneRunnable, Runnable onStarTwoRunnable, Runnable onStarThreeRunnable, Runnable onStarFourRunnable, Runnable onStarFiveRunnable, Runnable showFinalRunnable, Activity activity, ReviewDialogBinding binding, View v) {
        cancelCallbacks(handler, onStarOneRunnable, onStarTwoRunnable, onStarThreeRunnable, onStarFourRunnable, onStarFiveRunnable, showFinalRunnable);
        showRating(activity, binding, 2);
    }
    private void onThreeStarClick(Handler handler, Runnable onStarOneRunnable, Runnable onStarTwoRunnable, Runnable onStarThreeRunnable, Runnable onStarFourRunnable, Runnable onStarFiveRunnable, Runnable showFinalRunnable, Activity activity, ReviewDialogBinding binding, View v) {
        cancelCallbacks(handler, onStarOneRunnable, onStarTwoRunnable, onStarThreeRunnable, onStarFourRunnable, onStarFiveRunnable, showFinalRunnable);
        showRating(activity, binding, 3);
    }
    private void onFourStarClick(Handler handler, Runnable onStarOneRunnable, Runnable onStarTwoRunnable, Runnable onStarThreeRunnable, Runnable onStarFourRunnable, Runnable onStarFiveRunnable, Runnable showFinalRunnable, Activity activity, ReviewDialogBinding binding, View v) {
        cancelCallbacks(handler, onStarOneRunnable, onStarTwoRunnable, onStarThreeRunnable, onStarFourRunnable, onStarFiveRunnable, showFinalRunnable);
        showRating(activity, binding, 4);
    }
    private void onFiveStarClick(Handler handler, Runnable onStarOneRunnable, Runnable onStarTwoRunnable, Runnable onStarThreeRunnable, Runnable onStarFourRunnable, Runnable onStarFiveRunnable, Runnable showFinalRunnable, Activity activity, ReviewDialogBinding binding, View v) {
        cancelCallbacks(handler, onStarOneRunnable, onStarTwoRunnable, onStarThreeRunnable, onStarFourRunnable, onStarFiveRunnable, showFinalRunnable);
        showRating(activity, binding, 5);
    }

    /**
     * Last intro step: selects four stars through showRating, which sets rating to 4 and enables
     * the rate button, then pulses the fifth star for 2000 ms. If no star was tapped first, the
     * intro ends with a four-star selection ready to submit.
     */
    private void showFourStars(Activity activity, ReviewDialogBinding binding) {
        showRating(activity, binding, 4);
        YoYo.with(Techniques.Pulse)
                .duration(2000)
                .playOn(binding.start5);
    }

    /**
     * Handles the rate button in two steps for ratings of 3 or less: the first press reveals the
     * feedback box and relabels the button, the second sends the typed text and closes the dialog.
     * Higher ratings open the store page and close the dialog. Each path that closes the dialog
     * first marks the app as reviewed.
     */
    private void submitFeedback(Activity activity, ReviewDialogBinding binding, Dialog dialog, View view) {
        // appPrefs is a static field on EBTE_WelcomeActivity; it is created here from this
        // activity when not yet set, since both branches below write to it.
        if (EBTE_WelcomeActivity.appPrefs == null) {
            EBTE_WelcomeActivity.appPrefs = new AppPrefs(activity);
        }
        // For example rating 2 takes this branch and rating 4 the store branch; the non-star
        // values 11 and 45 would take the store branch, but the button is disabled while either is
        // set.
        if (rating <= 3) {
            if (binding.layoutOfFeedback.getVisibility() == View.VISIBLE) {
                Editable editable = binding.edtFeedback.getText();
                Objects.requireNonNull(editable);
                // Empty text keeps the dialog open with a prompt toast and sends nothing; text
                // made only of spaces is not empty and is sent.
                if (editable.toString().isEmpty()) {
                    Toast.makeText(activity, R.string.rv_feedback_enter_txt, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The language is fixed to en, and FeedbackCallback only logs the outcome, so the
                // thanks toast, the reviewed flag and the dismiss below happen whatever the
                // request's result.
                new ApiClient().sendFeedback(activity, binding.edtFeedback.getText().toString(), "en", new FeedbackCallback(this));
                Toast.makeText(activity, R.string.rv_feedback_thanks, Toast.LENGTH_SHORT).show();
                EBTE_WelcomeActivity.appPrefs.setReviewed(true);
            } else {
                // First press with a low rating: show the feedback box and switch the button
                // label, returning so the dialog stays open for typing.
                binding.layoutOfFeedback.setVisibility(View.VISIBLE);
                binding.btnRate.setText(activity.getString(R.string.rv_send_feedback));
                return;
            }
            dialog.dismiss();
        }
        else {
            // High rating: log the analytics event, mark reviewed, open the store listing through
            // StoreLauncher, then close.
            Analytics.INSTANCE.logEvent(activity, "dialog_review_success");
            EBTE_WelcomeActivity.appPrefs.setReviewed(true);
            new StoreLauncher().open(activity, "http://play.google.com/store/apps/details?id=com.example.app");
            dialog.dismiss();
        }
    }

    /**
     * Removes each of the six intro runnables from the handler; removeCallbacks ignores ones that
     * have already run, so this is harmless once the intro is over.
     */
    private void cancelCallbacks(Handler handler, Runnable onStarOneRunnable, Runnable onStarTwoRunnable, Runnable onStarThreeRunnable, Runnable onStarFourRunnable, Runnable onStarFiveRunnable, Runnable showFinalRunnable) {
        handler.removeCallbacks(onStarOneRunnable);
        handler.removeCallbacks(onStarTwoRunnable);
        handler.removeCallbacks(onStarThreeRunnable);
        handler.removeCallbacks(onStarFourRunnable);
        handler.removeCallbacks(onStarFiveRunnable);
        handler.removeCallbacks(showFinalRunnable);
    }
    /**
     * Static entry used by ReviewClickListener; it always routes to onOneStarClick, whatever view
     * was clicked.
     */
    public static void dispatchClick(ReviewDialog reviewDialog, Handler handler, Runnable onStarOneRunnable, Runnable onStarTwoRunnable, Runnable onStarThreeRunnable, Runnable onStarFourRunnable, Runnable onStarFiveRunnable, Runnable showFinalRunnable, Activity activity, ReviewDialogBinding reviewDialogBinding, View view) {
        reviewDialog.onOneStarClick(handler, onStarOneRunnable, onStarTwoRunnable, onStarThreeRunnable, onStarFourRunnable, onStarFiveRunnable, showFinalRunnable, activity, reviewDialogBinding, view);
    }

    /**
     * Each fadeStar method fills its star and fades it in over 800 ms. They are run by the timed
     * intro in show.
     */
    private static void fadeStar1(ReviewDialogBinding binding, Drawable filledStar) {
        binding.start1.setImageDrawable(filledStar);
        YoYo.with(Techniques.FadeIn)
                .duration(800)
                .playOn(binding.start1);
    }
    private static void fadeStar2(ReviewDialogBinding binding, Drawable filledStar) {
        binding.start2.setImageDrawable(filledStar);
        YoYo.with(Techniques.FadeIn)
                .duration(800)
                .playOn(binding.start2);
    }
    private static void fadeStar3(ReviewDialogBinding binding, Drawable filledStar) {
        binding.start3.setImageDrawable(filledStar);
        YoYo.with(Techniques.FadeIn)
                .duration(800)
                .playOn(binding.start3);
    }
    private static void fadeStar4(ReviewDialogBinding binding, Drawable filledStar) {
        binding.start4.setImageDrawable(filledStar);
        YoYo.with(Techniques.FadeIn)
                .duration(800)
                .playOn(binding.start4);
    }
    private static void fadeStar5(ReviewDialogBinding binding, Drawable filledStar) {
        binding.start5.setImageDrawable(filledStar);
        YoYo.with(Techniques.FadeIn)
                .duration(800)
                .playOn(binding.start5);
    }


    /**
     * Fills the three arrays that showRating indexes, so it must run before any star is drawn.
     * Each call builds a new binding, dialog and Handler, posts the timed intro and wires the star
     * and button listeners before showing the dialog.
     */
    @SuppressLint("SetTextI18n")
    public void show(Activity activity) {
        titles = new String[]{
                activity.getString(R.string.rv_rate_your_experience),
                activity.getString(R.string.rv_oh_no),
                activity.getString(R.string.rv_oh_no),
                activity.getString(R.string.rv_oh_no),
                activity.getString(R.string.rv_we_like_you_too),
                activity.getString(R.string.rv_we_like_you_too)
        };

        //setting subtitle text according to stars
        messages = new String[]{
                activity.getString(R.string.rv_rate_your_experience_to_help_us_improve),
                activity.getString(R.string.rv_please_leave_us_some_feedback),
                activity.getString(R.string.rv_please_leave_us_some_feedback),
                activity.getString(R.string.rv_please_leave_us_some_feedback),
                activity.getString(R.string.rv_thanks_for_your_feedback),
                activity.getString(R.string.rv_thanks_for_your_feedback)
        };

        //setting icon according to stars
        icons = new int[]{
                R.drawable.rv_ic_emoji_0,
                R.drawable.rv_ic_emoji_01,
                R.drawable.rv_ic_emoji_02,
                R.drawable.rv_ic_emoji_03,
                R.drawable.rv_ic_emoji_04,
                R.drawable.rv_ic_emoji_05
        };

        ReviewDialogBinding binding = ReviewDialogBinding.inflate(LayoutInflater.from(activity));
        // Closing by back or by touching outside goes through neither a star handler nor
        // submitFeedback, so the reviewed flag is not set that way.
        final Dialog dialog = new Dialog(activity, R.style.RVTheme_Dialog);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);


        // getWindow can return null, so the transparent background and full-screen size are
        // applied only when a window exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        final Drawable filledStar =
                ContextCompat.getDrawable(activity, R.drawable.rv_ic_star_fill);

        binding.title.setText(titles[0]);
        binding.description.setText(messages[0]);
        //Initially disable Submit Button
        binding.btnRate.setEnabled(false);
        binding.btnRate.setAlpha(0.5f);
        // Counter is current length over the 500 limit, e.g. 120 typed characters read 120/500.
        binding.txtLimit.setText(binding.edtFeedback.getText().toString().length() + "/" + 500);
        binding.edtFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                Editable editable = binding.edtFeedback.getText();
                Objects.requireNonNull(editable);
                // Up to 500 characters the counter is updated; above 500 only a toast appears, the
                // counter keeps its last value and the text is not trimmed here, so a paste
                // jumping from 10 to 600 characters leaves 10/500 shown.
                if (editable.toString().length() <= 500) {
                    binding.txtLimit.setText(binding.edtFeedback.getText().toString().length() + "/" + 500);
                } else {
                    Toast.makeText(activity,activity.getString(R.string.rv_str_toast_feedback_txt_limit), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Created on the thread calling show, so the intro runs on that thread's looper; the same
        // handler and runnable instances go to every star handler so cancelCallbacks removes
        // exactly these posts.
        Handler handler = new Handler();
        Runnable onStarOneRunnable = () -> fadeStar1(binding, filledStar);
        Runnable onStarTwoRunnable = () -> fadeStar2(binding, filledStar);
        Runnable onStarThreeRunnable = () -> fadeStar3(binding, filledStar);
        Runnable onStarFourRunnable = () -> fadeStar4(binding, filledStar);
        Runnable onStarFiveRunnable = () -> fadeStar5(binding, filledStar);
        Runnable showFinalRunnable = () -> showFourStars(activity, binding);
        // Intro timeline: stars 1 to 5 fill at 300, 600, 900, 1200 and 1500 ms, each fading in
        // over 800 ms, and at 2200 ms showFourStars sets four stars; any star tap cancels whatever
        // has not yet run.
        handler.postDelayed(onStarOneRunnable, 300);
        handler.postDelayed(onStarTwoRunnable, 600);
        handler.postDelayed(onStarThreeRunnable, 900);
        handler.postDelayed(onStarFourRunnable, 1200);
        handler.postDelayed(onStarFiveRunnable, 1500);
        handler.postDelayed(showFinalRunnable, 2200);
        dialog.setContentView(binding.getRoot());

        // Star 1 uses ReviewClickListener while stars 2 to 5 use lambdas; both forms pass the same
        // handler, runnables and binding, so every star cancels the intro the same way.
        binding.start1.setOnClickListener(new ReviewClickListener(this, handler, onStarOneRunnable, onStarTwoRunnable, onStarThreeRunnable, onStarFourRunnable, onStarFiveRunnable, showFinalRunnable, activity, binding));
        binding.start2.setOnClickListener(view -> onTwoStarClick(handler, onStarOneRunnable, onStarTwoRunnable, onStarThreeRunnable, onStarFourRunnable, onStarFiveRunnable, showFinalRunnable, activity, binding, view));
        binding.start3.setOnClickListener(view -> onThreeStarClick(handler, onStarOneRunnable, onStarTwoRunnable, onStarThreeRunnable, onStarFourRunnable, onStarFiveRunnable, showFinalRunnable, activity, binding, view));
        binding.start4.setOnClickListener(view -> onFourStarClick(handler, onStarOneRunnable, onStarTwoRunnable, onStarThreeRunnable, onStarFourRunnable, onStarFiveRunnable, showFinalRunnable, activity, binding, view));
        binding.start5.setOnClickListener(view -> onFiveStarClick(handler, onStarOneRunnable, onStarTwoRunnable, onStarThreeRunnable, onStarFourRunnable, onStarFiveRunnable, showFinalRunnable, activity, binding, view));
        // The button reads rating at press time, so it acts on whichever star count is selected
        // then.
        binding.btnRate.setOnClickListener(view -> submitFeedback(activity, binding, dialog, view));
        dialog.show();
    }
}
