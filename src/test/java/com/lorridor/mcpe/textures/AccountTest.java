/*
 * Robolectric tests for the settings links, the star-rating review dialog, the premium purchase
 * and restore screen, and push notifications from EBTE_FirebaseService. Each test first calls
 * boot, which is statically imported from DownloadTest along with the other helpers, and reads
 * results through appPrefs, the static field of EBTE_WelcomeActivity. The assertions look at
 * started intents, dialogs, toasts, log lines and posted notifications, not at internal state.
 */
package com.lorridor.mcpe.textures;

import static com.lorridor.mcpe.textures.DownloadTest.*;
import static com.lorridor.mcpe.textures.activity.EBTE_WelcomeActivity.appPrefs;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.review.ReviewDialog;
import com.android.billingclient.api.BillingClient;
import com.google.firebase.messaging.RemoteMessage;
import com.lorridor.mcpe.textures.activity.*;
import com.lorridor.mcpe.textures.utils.appUtils.EBTE_FirebaseService;

import java.time.Duration;
import java.util.Map;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** Settings, the review dialog, premium and push notifications. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Clicks the view, then pops the next activity the shadow recorded as started; the result is
     * null if the click started nothing.
     */
    Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void settingsLinksShareAndMail() throws Exception {
        boot(false);
        Activity a = Robolectric.buildActivity(EBTE_SettingActivity.class).setup().get();
        // The Apps, Privacy and Terms buttons each start a view intent whose data is the address
        // held in appPrefs.
        assertEquals(appPrefs.getAppStore(), click(a, R.id.btnApps).getDataString());
        assertEquals(appPrefs.getAppPrivacy(), click(a, R.id.btnPrivacy).getDataString());
        assertEquals(appPrefs.getAppTerms(), click(a, R.id.btnTerms).getDataString());
        // Share and feedback start choosers, so the real send intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = click(a, R.id.btnShare).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.lorridor.mcpe.textures"));
        Intent mail = click(a, R.id.btnFeedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"feedback@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        a.findViewById(R.id.btnRate).performClick();
        // The rate button opens the review dialog, seen here by its five-star view.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.start5));
    }

    @Test
    public void reviewFeedbackForLowStarsStoreForHighStars() throws Exception {
        boot(false);
        // Reset first so this run starts from not reviewed, and the later isReviewed checks show
        // what this dialog run set.
        appPrefs.setReviewed(false);
        Activity a = Robolectric.buildActivity(EBTE_SettingActivity.class).setup().get();
        new ReviewDialog().show(a);
        Dialog d = ShadowDialog.getLatestDialog();
        View rate = d.findViewById(R.id.btnRate);
        // Rate stays disabled until a star is picked.
        assertFalse(rate.isEnabled());
        d.findViewById(R.id.start2).performClick();
        assertTrue(rate.isEnabled());
        // Two stars sets the title to rv_oh_no.
        assertEquals(a.getString(R.string.rv_oh_no), text(d.findViewById(R.id.title)));
        d.findViewById(R.id.start2).performClick(); // same star again clears
        assertFalse(rate.isEnabled());
        // Three stars is the highest low rating: rate opens the feedback box instead of the store.
        d.findViewById(R.id.start3).performClick();
        rate.performClick(); // reveals the feedback box
        assertEquals(View.VISIBLE, d.findViewById(R.id.layoutOfFeedback).getVisibility());
        rate.performClick(); // empty: refused
        assertEquals(a.getString(R.string.rv_feedback_enter_txt), ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        ((TextView) d.findViewById(R.id.edtFeedback)).setText("more packs please");
        rate.performClick();
        // Non-empty feedback is accepted: a thanks toast, the dialog closes and the reviewed flag
        // is set.
        assertEquals(a.getString(R.string.rv_feedback_thanks), ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());
        assertTrue(appPrefs.isReviewed());
        // Waits on a separate thread's work until the RSGS_Review tag logs a line containing
        // "success".
        TestServer.waitFor(() -> ShadowLog.getLogsForTag("RSGS_Review").stream().anyMatch(l -> l.msg.contains("success")));

        // Second run with the flag cleared again, this time with five stars.
        appPrefs.setReviewed(false);
        new ReviewDialog().show(a);
        d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.start5).performClick();
        d.findViewById(R.id.btnRate).performClick(); // 4-5 stars: the store
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("play.google.com/store/apps/details?id="));
        assertFalse(d.isShowing());
        assertTrue(appPrefs.isReviewed());
    }

    @Test
    public void premiumPlansBuyCancelledRestoreOnlyWithOwnedPurchase() throws Exception {
        Application app = boot(false);
        // Starts with no premium flag and no owned purchases, so the first restore below has
        // nothing to find.
        appPrefs.setPurchasing(false);
        BillingClient.clearOwnedPurchasesForTest();
        try {
            Activity a = Robolectric.buildActivity(EBTE_PremiumActivity.class).setup().get();
            assertEquals("No ads", text(a.findViewById(R.id.featureOne)));
            assertEquals("$1.99 /Week ", text(a.findViewById(R.id.txtPrice)));
            a.findViewById(R.id.btnContinue).performClick();
            // The purchase flow finishes cancelled, which is logged and leaves the premium flag
            // off.
            TestServer.waitFor(() -> logged("purchase_update_user_canceled_false"));
            assertFalse(appPrefs.isPurchasing());

            a.findViewById(R.id.btnTxtRestore).performClick();
            TestServer.waitFor(() -> logged("purchase_restore_success"));
            // The not-available toast appears only after the main looper runs on for 2 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(a.getString(R.string.pu_not_available), ShadowToast.getTextOfLatestToast());
            assertFalse(appPrefs.isPurchasing());

            assertEquals(appPrefs.getAppPrivacy(), click(a, R.id.privacyText).getDataString());
            assertEquals(appPrefs.getAppTerms(), click(a, R.id.termText).getDataString());

            // With an owned weekly purchase, restore turns premium on, starts EBTE_PrivacyActivity
            // and finishes this screen.
            BillingClient.addOwnedPurchaseForTest("premium_weekly");
            a.findViewById(R.id.btnTxtRestore).performClick();
            started(app, EBTE_PrivacyActivity.class);
            assertTrue(appPrefs.isPurchasing());
            assertTrue(a.isFinishing());
        } finally {
            // The owned-purchase list is cleared even when an assertion fails, so other tests
            // start with none.
            BillingClient.clearOwnedPurchasesForTest();
        }
    }

    @Test
    public void pushPostsNotificationOpeningUrlOrApp() throws Exception {
        Application app = boot(false);
        EBTE_FirebaseService service = Robolectric.setupService(EBTE_FirebaseService.class);
        NotificationManager nm = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        // Carries all four data keys; the image points at a banner served by the local TestServer.
        service.onMessageReceived(new RemoteMessage(Map.of("title", "New packs", "message", "Ten new packs",
                "url", "https://example.com/packs", "image", TestServer.start() + "/files/banner-1.png")));
        // Each notification in this test is posted with id 1.
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("New packs", n.extras.getString(Notification.EXTRA_TITLE));
        // The large icon comes from the image fetched from the image URL.
        assertNotNull(n.getLargeIcon());
        assertEquals("Ten new packs", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A message with an image uses the big-picture style.
        assertEquals(Notification.BigPictureStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
        // With a url, tapping the notification opens that url.
        assertEquals("https://example.com/packs", shadowOf(n.contentIntent).getSavedIntent().getDataString());

        // Empty url and image give the big-text style and a tap that opens EBTE_WelcomeActivity.
        service.onMessageReceived(new RemoteMessage(Map.of("title", "Hello", "message", "Plain", "url", "", "image", "")));
        assertEquals(1, shadowOf(nm).size()); // the same id replaces it
        n = shadowOf(nm).getNotification(1);
        assertEquals(Notification.BigTextStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals(EBTE_WelcomeActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // url and image are optional keys
        service.onMessageReceived(new RemoteMessage(Map.of("title", "Hi", "message", "No link")));
        // The title still comes through when both keys are absent.
        assertEquals("Hi", shadowOf(nm).getNotification(1).extras.getString(Notification.EXTRA_TITLE));
    }
}
