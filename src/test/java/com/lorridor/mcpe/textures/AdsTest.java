/*
 * Robolectric tests for each ad class that takes a "net#id#flag@net#id#flag" code: banner,
 * interstitial, native, custom, rewarded, list native, app-open, plus the ad dialogs. Every
 * callback interface writes into one Rec, and call drives the main looper until a message arrives.
 * Results are checked by the end of that message. The outcome of each code depends on its pieces:
 * an empty Google id fails with No fill, a false first flag blocks everything, a false second flag
 * blocks the fallback, and three failed loads lock the loader.
 */
package com.lorridor.mcpe.textures;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.Looper;
import android.view.View;
import android.widget.*;
import androidx.appcompat.app.AppCompatActivity;

import ads.*;
import app.ads.*;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.lib.master.view.AdsFrameLayout;

import java.time.Duration;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Ads: each ad manager parses "net#id#flag@net#id#flag" and falls back between Google and Facebook. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * GOOD has ids in both groups; NO_GOOGLE leaves the Google id empty so it fails and Facebook
     * is tried; NO_FALLBACK also turns the fallback's flag off; OFF turns the first flag off; BAD
     * lacks the second group; GG and GG_EMPTY use Google twice, with and without ids.
     */
    static final String GOOD = "google#a#true@facebook#b#true", NO_GOOGLE = "google##true@facebook#b#true",
            NO_FALLBACK = "google##true@facebook#b#false", OFF = "google#a#false@facebook#b#true", BAD = "google#a#true",
            GG = "google#a#true@google#a#true", GG_EMPTY = "google##true@google##true";

    /** Records the message of the last ad callback. */
    static class Rec implements BannerAdManager.BannerCallback, InterstitialAdManager.LoadCallback,
            InterstitialAdManager.ShowCallback, ads.NativeAdLoader.LoadCallback, ads.NativeAdLoader.ShowCallback,
            CustomAds.AdCallback, CustomAds.ShowCallback, RewardedAds.AdCallback, RewardedAds.ShowCallback,
            nativeads.NativeAdLoader.LoadCallback, OpenAdLoader.ShowAdCompleteListener, AdDialogs.Callback {
        /**
         * Last message received, or null if no callback has run since call cleared it.
         */
        String r;
        NativeAd ad;
        public void onLoaded(String m) { r = m; } public void onFailed(String m) { r = m; }
        public void onClicked() { } public void onClosed() { }
        public void onLoadFailed(String m) { r = m; } public void onLoadSucceeded(String m) { r = m; }
        public void onLoadSuccess(String m) { r = m; } public void onShown(String m) { r = m; }
        public void onShowFailed(String m) { r = m; } public void onError(String m) { r = m; }
        public void onSuccess(String m) { r = m; } public void onFailure(String m) { r = m; }
        /**
         * The native load overload also keeps the ad, so later steps can populate views with it.
         */
        public void onLoaded(NativeAd a, String m) { ad = a; r = m; }
        /**
         * Callbacks that carry no message store fixed words, so "dismissed" and "result" can be
         * matched.
         */
        public void onDismissed() { r = "dismissed"; } public void onResult() { r = "result"; }
    }

    /**
     * One recorder shared by every call in a test; call resets it before each step.
     */
    final Rec rec = new Rec();

    /** Runs the call, then the main looper (ads answer there, the interstitial after 1 s) until a result. */
    String call(Consumer<Rec> c) {
        // Cleared first, so a message left by the previous step cannot count as this step's
        // result.
        rec.r = null;
        c.accept(rec);
        // At most 50 steps of 100 ms, about 5 simulated seconds; a call that never answers returns
        // null.
        for (int i = 0; i < 50 && rec.r == null; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rec.r;
    }

    /** Asserts the callback's message ends with the given text. */
    void is(String end, Consumer<Rec> c) {
        String r = call(c);
        // The received message is used as the assertion text, so a failure shows what actually
        // came back.
        assertTrue(r, r != null && r.endsWith(end));
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    Activity activity() {
        // A plain AppCompatActivity, set up to resumed, as host for views and dialogs.
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void banner() {
        Activity a = activity();
        FrameLayout shimmer = new FrameLayout(a), frame = new FrameLayout(a);
        BannerAdManager m = new BannerAdManager();
        Consumer<String> show = code -> m.showBannerAd(a, code, shimmer, frame, R.layout.ad_banner_shimmer, rec);
        // A Google load adds a Google AdView to the frame and hides the shimmer.
        is("loaded!", r -> show.accept(GOOD));
        assertTrue(frame.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(View.GONE, shimmer.getVisibility());
        // The failed empty Google id falls back to Facebook; the new view is second, since the
        // frame was not cleared.
        is("loaded!", r -> show.accept(NO_GOOGLE));
        assertTrue(frame.getChildAt(1) instanceof com.facebook.ads.AdView);
        // The Google id is empty and the fallback flag is false, so the report is status false.
        is("status false.", r -> show.accept(NO_FALLBACK));
        // With Facebook first and an empty id, the failure message is passed through unchanged.
        is("Error! No fill", r -> show.accept("facebook##true@facebook#b#true"));
        is("code invalid.", r -> show.accept(BAD));
        // a trailing separator or a segment short of three fields is invalid too
        is("code invalid.", r -> show.accept("google#a#true@"));
        is("code invalid.", r -> show.accept("google#a@facebook#b#true"));
        is("status false.", r -> show.accept(OFF));
        // third Google failure: from now on the second (Facebook) id loads directly
        call(r -> show.accept(NO_FALLBACK));
        // Cleared so the next view is the first child.
        frame.removeAllViews();
        // The code has a valid Google id and a false second flag, yet a Facebook view loads,
        // showing the switch made after the earlier failures.
        is("loaded!", r -> show.accept("google#a#true@facebook#b#false"));
        assertTrue(frame.getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void interstitial() {
        Activity a = activity();
        InterstitialAdManager m = new InterstitialAdManager(), m2 = new InterstitialAdManager();
        // Each show passes R.raw.icon_box as the resource for its loading dialog.
        Consumer<Rec> show = r -> m.showAd(a, R.raw.icon_box, r);
        is("code invalid.", r -> m.loadAd(a, BAD, r));
        is("code invalid.", r -> m.loadAd(a, "google#a#true@", r));
        is("code invalid.", r -> m.loadAd(a, "google#a@facebook#b#true", r));
        is("status false.", r -> m.loadAd(a, OFF, r));
        is("Loaded.", r -> m.loadAd(a, GOOD, r));
        // Set to false before showing, so the true value checked after dismissal can only come
        // from the Google listener.
        AdDisplayState.Companion.setAdAllowed(false);
        // a double tap: the first tap shows the ad, and both loading dialogs close
        Rec firstTap = new Rec();
        m.showAd(a, R.raw.icon_box, firstTap);
        // Keeps the first tap's dialog, because the second tap replaces the one held by
        // getLoadingDialog.
        Dialog first = InterstitialAdManager.getLoadingDialog();
        // The second tap gets show failed, since the first tap takes the single loaded ad.
        is("show failed.", show);
        assertEquals("Interstitial ad shown.", firstTap.r);
        assertFalse(first.isShowing());
        assertFalse(InterstitialAdManager.getLoadingDialog().isShowing());
        assertTrue("the Google listener allows ads again on dismissal", AdDisplayState.Companion.isAdAllowed());
        // Nothing is loaded now, so showing fails.
        is("show failed.", show);
        // The empty Google id fails and Facebook loads instead.
        is("is loaded and ready to be displayed!", r -> m.loadAd(a, NO_GOOGLE, r));
        is("shown.", show);
        // Empty Google id with the fallback flag off gives status false.
        is("status false.", r -> m.loadAd(a, NO_FALLBACK, r));
        // Facebook first with Google as the fallback; a held Google ad refuses a google-google load
        is("Loaded.", r -> m2.loadAd(a, "facebook##true@google#a#true", r));
        // m2 still holds a loaded Google ad, so a google-google load is refused with "are not
        // null."
        is("are not null.", r -> m2.loadAd(a, GG, r));
        is("shown.", show);
        // a Facebook-first ad blocks others while shown and allows them again once dismissed
        is("is loaded and ready to be displayed!", r -> m2.loadAd(a, "facebook#b#true@google#a#true", r));
        is("shown.", show);
        // Runs the Facebook dismissal, after which ads are allowed again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdDisplayState.Companion.isAdAllowed());
        InterstitialAdManager m3 = new InterstitialAdManager();
        // Three failed loads with empty ids on a fresh manager.
        for (int i = 0; i < 3; i++) is("Interstitial Not Loaded: No fill.", r -> m3.loadAd(a, GG_EMPTY, r));
        // The fourth load is refused even though GG has valid ids, because of the three failures
        // before it.
        is("are frequently loaded.", r -> m3.loadAd(a, GG, r));
    }

    @Test
    public void nativeAd() {
        Activity a = activity();
        FrameLayout frame = new FrameLayout(a);
        ads.NativeAdLoader m = new ads.NativeAdLoader(), m2 = new ads.NativeAdLoader();
        // Loading puts the shimmer layout in the frame; showing replaces it with the Google or the
        // Facebook layout.
        Consumer<String> load = code -> m.loadNativeAd(a, code, frame, R.layout.ad_shimmer_layout_large, rec);
        Consumer<Rec> show = r -> m.showNativeAd(a, frame, R.layout.ad_native_google_large, R.layout.ad_native_facebook_large, r);
        is("loaded!", r -> load.accept(GOOD));
        is("shown.", show);
        // The test ad's headline carries the id "a" from the code.
        assertEquals("Ad a", text(frame, R.id.ad_headline));
        // The ad was used by the previous show, so a second show fails.
        is("show failed.", show);
        is("is loaded and ready to be displayed!", r -> load.accept(NO_GOOGLE));
        // a later Facebook load fails: the ad loaded before is the one shown, in place of the shimmer
        is("No fill", r -> load.accept("facebook##true@facebook#b#true"));
        is("shown.", show);
        assertEquals("Ad b", text(frame, R.id.native_ad_title));
        // One child: the shown ad replaced the shimmer instead of being added beside it.
        assertEquals(1, frame.getChildCount());
        is("status false.", r -> load.accept(NO_FALLBACK));
        is("code invalid.", r -> load.accept(BAD));
        is("code invalid.", r -> load.accept("google#a#true@"));
        is("status false.", r -> load.accept(OFF));
        for (int i = 0; i < 3; i++)
            is("failed to load: No fill.", r -> m2.loadNativeAd(a, GG_EMPTY, frame, R.layout.ad_shimmer_layout_large, r));
        // Then refused even with valid ids.
        is("are frequently loaded.", r -> m2.loadNativeAd(a, GG, frame, R.layout.ad_shimmer_layout_large, r));
    }

    @Test
    public void customAd() {
        Activity a = activity();
        FrameLayout frame = new FrameLayout(a);
        CustomAds m = new CustomAds();
        Consumer<String> load = code -> m.loadAd(a, code, frame, R.layout.ad_native_banner_shimmer, rec);
        Consumer<Rec> show = r -> m.showAd(a, frame, R.layout.ad_native_banner_layout, r);
        // Custom ads load only from google-google codes.
        is("loaded!", r -> load.accept(GG));
        is("shown.", show);
        assertEquals("Ad a", text(frame, R.id.ad_headline));
        is("show failed.", show);
        // GOOD gets no callback within the 5 simulated seconds, so call returns null.
        assertNull("only google-google loads", call(r -> load.accept(GOOD)));
        is("code invalid.", r -> load.accept(BAD));
        is("code invalid.", r -> load.accept("google#a#true@"));
        is("status false.", r -> load.accept(OFF));
        // Three failures lock this loader, so the valid GG load next is refused.
        for (int i = 0; i < 3; i++) is("failed to load: No fill.", r -> load.accept(GG_EMPTY));
        is("are frequently loaded.", r -> load.accept(GG));
    }

    @Test
    public void rewardedAd() {
        Activity a = activity();
        RewardedAds m = new RewardedAds();
        // asked twice before the ad arrives: both loading dialogs close
        m.loadFromCode(a, R.raw.icon_box, GOOD, rec);
        Dialog first = InterstitialAdManager.getLoadingDialog();
        is("is loaded and ready to show!", r -> m.loadFromCode(a, R.raw.icon_box, GOOD, r));
        assertFalse(first.isShowing());
        assertFalse(InterstitialAdManager.getLoadingDialog().isShowing());
        // A third request while an ad is already held returns "is not null".
        is("is not null", r -> m.loadFromCode(a, R.raw.icon_box, GOOD, r));
        // Showing runs until the ad is dismissed.
        is("dismissed full screen content.", r -> m.showRewardedAd(a, r));
        // The shown ad is used up, so the next show reports not ready.
        is("wasn't ready yet.", r -> m.showRewardedAd(a, r));
        // closed before the reward is earned: no success
        is("is loaded and ready to show!", r -> m.loadFromCode(a, R.raw.icon_box, GOOD, r));
        // A test switch in RewardedAd that closes the ad before the reward; it is reset in finally
        // so other tests are unaffected.
        RewardedAd.setClosedBeforeRewardForTest(true);
        try {
            is("dismissed before the reward was earned.", r -> m.showRewardedAd(a, r));
        } finally {
            RewardedAd.setClosedBeforeRewardForTest(false);
        }
        // The second group has two fields, so the code is invalid.
        is("code invalid.", r -> m.loadFromCode(a, R.raw.icon_box, "google#a#true@facebook#b", r));
        // The empty Google id fails; the message joins "failed to load." and the SDK text with no
        // space.
        is("failed to load.No fill.", r -> m.loadFromCode(a, R.raw.icon_box, NO_GOOGLE, r));
        is("code invalid.", r -> m.loadFromCode(a, R.raw.icon_box, BAD, r));
        is("status false.", r -> m.loadFromCode(a, R.raw.icon_box, OFF, r));
    }

    @Test
    public void listNativeAdInAdsFrameLayout() {
        Activity a = activity();
        nativeads.NativeAdLoader m = new nativeads.NativeAdLoader();
        is("loaded!", r -> m.loadAd(a, GOOD, r));
        // Built with a null attribute set, as code-created views are.
        AdsFrameLayout frame = new AdsFrameLayout(a, null);
        frame.showShimmer(a, R.layout.ad_shimmer_layout_small);
        // showShimmer puts a ShimmerFrameLayout in as the first child.
        assertTrue(frame.getChildAt(0) instanceof com.facebook.shimmer.ShimmerFrameLayout);
        // Inflated without attaching, so the frame only gets what populateNativeAd adds.
        NativeAdView v = (NativeAdView) a.getLayoutInflater().inflate(R.layout.ad_native_google_small, frame, false);
        // The slots are assigned before populateNativeAd, which fills the views set on the
        // NativeAdView.
        v.setHeadlineView(v.findViewById(R.id.ad_headline));
        v.setBodyView(v.findViewById(R.id.ad_body));
        v.setCallToActionView(v.findViewById(R.id.ad_call_to_action));
        v.setIconView(v.findViewById(R.id.ad_app_icon));
        frame.populateNativeAd(rec.ad, v);
        assertEquals("Ad a", text(v, R.id.ad_headline));
        assertEquals("Open a", text(v, R.id.ad_call_to_action));
        // The test ad gives the icon view GONE.
        assertEquals(View.GONE, v.getIconView().getVisibility());
        // only Google fits the list: a Facebook first group falls back to the Google second group
        is("loaded!", r -> m.loadAd(a, "facebook#b#true@google#c#true", r));
        assertEquals("Ad c", rec.ad.getHeadline());
        // The Google fallback's flag is false, so there is no group that can load.
        is("have no Google group.", r -> m.loadAd(a, "facebook#b#true@google#c#false", r));
        // First group Google with an empty id: it is still loaded and fails with No fill.
        is("failed to load: No fill.", r -> m.loadAd(a, NO_GOOGLE, r));
        is("code invalid.", r -> m.loadAd(a, BAD, r));
        is("code invalid.", r -> m.loadAd(a, "google#a#true@", r));
        is("status false.", r -> m.loadAd(a, OFF, r));
    }

    @Test
    public void openAd() {
        // Marks the app as active and allows ads before the open-ad calls.
        AppExitState.isActive = true;
        AdDisplayState.Companion.setAdAllowed(true);
        ActivityController<OpenAdActivity> c = Robolectric.buildActivity(OpenAdActivity.class).setup();
        // Showing with GOOD runs until the ad is dismissed.
        is("dismissed", r -> new OpenAdLoader(GOOD).showAd(c.get(), r));
        is("No fill.", r -> new OpenAdLoader(NO_GOOGLE).showAd(c.get(), r));
        // Built without showing; the pause below is what gets it loaded.
        new OpenAdLoader(GOOD);
        c.pause();
        shadowOf(Looper.getMainLooper()).idle();
        // After a load, getLastConfig holds the first group alone, "google#a#true".
        assertEquals("the app loaded an open ad on id a", "google#a#true", OpenAdLoader.getLastConfig());
        assertTrue(AdDisplayState.Companion.isAdAllowed());
        // no open ad: flag false, app closing (exit dialog), another full-screen ad on screen
        for (String code : new String[]{OFF, "google#c#true@x#y#z", "google#d#true@x#y#z"}) {
            new OpenAdLoader(code);
            AppExitState.isActive = !code.contains("#c#");
            AdDisplayState.Companion.setAdAllowed(!code.contains("#d#"));
            c.resume().pause();
            shadowOf(Looper.getMainLooper()).idle();
            // With no load, the last config is the whole code, not the first group alone as above.
            assertEquals(code, OpenAdLoader.getLastConfig());
        }
        // Set back to allowed so later tests start with ads allowed.
        AdDisplayState.Companion.setAdAllowed(true);
    }

    @Test
    public void adDialogs() {
        Activity a = activity();
        AdDialogs d = new AdDialogs();
        d.showDialog(a, R.mipmap.ic_launcher_round, "Exit", "Sure?", "Yes", "No", rec);
        Dialog dlg = ShadowDialog.getLatestDialog();
        // Negative closes the dialog without calling back, so rec.r stays null.
        dlg.findViewById(R.id.btn_negative).performClick();
        assertFalse(dlg.isShowing());
        assertNull(rec.r);
        // The positive button closes the dialog and calls back.
        is("result", r -> {
            d.showDialog(a, R.mipmap.ic_launcher_round, "Exit", "Sure?", "Yes", "No", r);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        is("result", r -> {
            // The full-screen dialog's OK button also calls back.
            d.showFullScreenDialog(a, "Update", "New version", "OK", r);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        });
        // With true, the close area is hidden.
        d.showImageDialog(a, true, "com.example.app", "New", "Try it", "Open");
        dlg = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dlg.findViewById(R.id.layout_close).getVisibility());
        dlg.findViewById(R.id.btn_open_store).performClick();
        // The open button starts a view intent for the package's store page.
        assertEquals("http://play.google.com/store/apps/details?id=com.example.app", shadowOf(a).getNextStartedActivity().getDataString());
    }
}
