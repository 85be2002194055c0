/*
 * Drives the app's first screens under Robolectric against the local content server that
 * TestServer runs, following each screen change through the shadow application's queue of started
 * intents. next() polls that queue while idling the main looper, open() builds the activity an
 * intent names, and assertScreen compares its class name. The tests share static state on
 * EBTE_WelcomeActivity and EBTE_SplashActivity (appPrefs, appDataStore, counters) and the
 * app.server system property. So each test builds the launcher and sets the values it reads before
 * it checks them.
 */
package com.lorridor.mcpe.textures;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorridor.mcpe.textures.activity.*;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Stream;

import app.data.PurchaseDatabase;
import app.model.AppBannerItem;
import app.model.CardItem;
import app.model.DataModel;
import app.model.SubscriptionItem;
import app.prefs.AppDataStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Launch and privacy consent, and the rules they rest on (BaseActivity counter, stores). */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Robolectric's application for this test; shadowOf(app) records intents started from any of
     * its activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each getNextStartedActivity call removes the intent it returns, so calling next() again
     * walks the screens in order. The one-element array carries the result out of the lambda, and
     * waitFor gives up with an AssertionError after ten seconds.
     */
    private Intent next() throws Exception {
        Intent[] found = new Intent[1];
        TestServer.waitFor(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null);
        return found[0];
    }

    /**
     * The intent must name a component, because its class is loaded by that name; setup() runs
     * create, start and resume with the intent, so the activity sees the same extras the app sent.
     */
    private Activity open(Intent i) throws Exception {
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
    }

    /**
     * Compares names because an intent holds only the target class name, not the Class object.
     */
    private static void assertScreen(Class<?> expected, Intent i) {
        assertEquals(expected.getName(), i.getComponent().getClassName());
    }

    /** Launcher -> privacy -> splash loads the server's settings -> dashboard; then a second start. */
    @Test
    public void launchLoadsSettingsAndReachesDashboard() throws Exception {
        // The returned root address is needed below, because the image URLs the app stores are
        // built on it.
        String server = TestServer.start();
        // Setting up the launcher makes it start the privacy screen, which next() then picks up.
        Robolectric.buildActivity(EBTE_WelcomeActivity.class).setup();
        Intent privacy = next();
        assertScreen(EBTE_PrivacyActivity.class, privacy);
        Activity p = open(privacy);
        // Both boxes are ticked before the button, which privacyNeedsBothBoxes shows is required
        // to move on.
        p.findViewById(R.id.privacy).performClick();
        p.findViewById(R.id.term).performClick();
        p.findViewById(R.id.btnPrivacy).performClick();
        Intent splash = next();
        assertScreen(EBTE_SplashActivity.class, splash);
        // Set before open(splash), because the banner area's visibility is checked right after the
        // splash is set up.
        EBTE_WelcomeActivity.appPrefs.setAppAds(true); // splash ads off: no banner area
        Activity shown = open(splash);
        // next() keeps idling the main looper until the server's answer arrives and the splash
        // hands on to the dashboard.
        assertScreen(EBTE_DashboardActivity.class, next());
        assertEquals(View.GONE, shown.findViewById(R.id.layoutOFBannerAds).getVisibility());
        // These values come from the server's settings, so they prove the answer was stored, not
        // only received.
        assertEquals("google#test-banner-1#true@facebook#test-fb-banner-1#true", EBTE_WelcomeActivity.appPrefs.getBannerAdsOne());
        assertEquals(4, EBTE_SplashActivity.purchasingInterval);
        assertEquals(2, EBTE_WelcomeActivity.appDataStore.loadBanners(app).size());
        assertEquals(server + "/files/banner-1.png", EBTE_WelcomeActivity.appDataStore.loadBanners(app).get(0).getImageUrl());
        assertEquals("premium_monthly", EBTE_WelcomeActivity.appDataStore.loadSubscriptions().get(1).getProductId());

        // Second start, already checked in, with the settings request failing (closed port):
        // privacy hands straight on to the splash, which still opens the dashboard with what is stored.
        int closed;
        // Port 0 picks a free port, and closing the socket leaves nothing listening there, so the
        // settings request is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty("app.server", "http://127.0.0.1:" + closed);
        // A value the server would never send, so its survival at the end shows that the failed
        // request kept what was stored.
        EBTE_WelcomeActivity.appPrefs.setBannerAdsOne("google#stored#true@facebook#stored#true");
        try {
            Robolectric.buildActivity(EBTE_WelcomeActivity.class).setup();
            // Already checked in, the privacy screen finishes at once after starting the splash.
            Activity again = open(next());
            assertTrue(again.isFinishing());
            splash = next();
            assertScreen(EBTE_SplashActivity.class, splash);
            shown = open(splash);
            assertScreen(EBTE_DashboardActivity.class, next());
            // the stored settings have splash ads on: the banner shows in the splash's ad area
            assertEquals(View.VISIBLE, shown.findViewById(R.id.layoutOFBannerAds).getVisibility());
            // A single child in the ad frame shows that exactly one banner view was added.
            assertEquals(1, ((ViewGroup) shown.findViewById(R.id.adsFrameLayout)).getChildCount());
            assertEquals("google#stored#true@facebook#stored#true", EBTE_WelcomeActivity.appPrefs.getBannerAdsOne());
            assertEquals(2, EBTE_WelcomeActivity.appDataStore.loadBanners(app).size());
        } finally {
            // Restores the address so later tests reach the running server again.
            System.setProperty("app.server", server);
        }
    }

    /** A copy of the server's data with these settings lines in place of theirs, served by a new server. */
    private static String serverWith(String... lines) throws Exception {
        // Only regular files are copied, so subfolders of the data folder are not served by the
        // new server.
        Path dir = Files.createTempDirectory("data");
        try (Stream<Path> files = Files.list(Path.of("stubs/server/data"))) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) Files.copy(f, dir.resolve(f.getFileName()));
        }
        String settings = Files.readString(dir.resolve("settings.properties"));
        // For each line, the key is the text before its first '=', and a multiline match replaces
        // the whole line starting with "key=". For example, "isAppUpdate=true" replaces an
        // "isAppUpdate=…" line. A key with no such line leaves the file unchanged. The key is read
        // as a regex and the line as a replacement pattern, so characters special to either would
        // change the result.
        for (String line : lines) settings = settings.replaceAll("(?m)^" + line.split("=")[0] + "=.*$", line);
        Files.writeString(dir.resolve("settings.properties"), settings);
        // Unlike TestServer.start, this launches a new server process on every call.
        return TestServer.launch(dir.toString());
    }

    /** The launcher (its ApiClient on this server), then the splash. */
    private void splashOn(String server) {
        // Set before the launcher is built, since it builds its client from this property.
        System.setProperty("app.server", server);
        Robolectric.buildActivity(EBTE_WelcomeActivity.class).setup();
        // Drops the privacy screen the launcher started, so later reads see only what the splash
        // starts.
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(EBTE_SplashActivity.class).setup();
    }

    /** An update in the settings holds the splash on its prompt; a moved app shows its store page instead. */
    @Test
    public void updatePromptHoldsTheSplash() throws Exception {
        // start() also stores the ANDROID_ID that the settings request sends, even though this
        // test then uses its own servers.
        TestServer.start();
        String server = serverWith("isAppUpdate=true");
        splashOn(server);
        // The flag is stored when the settings answer arrives, so the prompt should be up by then.
        TestServer.waitFor(() -> EBTE_WelcomeActivity.appPrefs.isAppUpdate());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("Update available", ((TextView) prompt.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("A new version with more packs is ready.", ((TextView) prompt.findViewById(R.id.txt_desc)).getText().toString());
        assertEquals("Update now", ((TextView) prompt.findViewById(R.id.btn_ok)).getText().toString());
        prompt.findViewById(R.id.btn_ok).performClick();
        // Read without waiting, because the click starts the view intent immediately.
        Intent update = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals(server + "/files/apps.txt", update.getDataString());
        // Nothing else was started: the prompt holds the splash instead of letting it open the
        // dashboard.
        assertNull("no dashboard", shadowOf(app).getNextStartedActivity());

        // appPackage changes which dialog appears: the store dialog, with its own button, in place
        // of the update prompt.
        splashOn(serverWith("isAppUpdate=true", "appPackage=com.example.moved"));
        TestServer.waitFor(() -> "com.example.moved".equals(EBTE_WelcomeActivity.appPrefs.getAppPackage()));
        Dialog store = ShadowDialog.getLatestDialog();
        assertEquals("Update available", ((TextView) store.findViewById(R.id.txt_title)).getText().toString());
        // In this dialog the close area is hidden.
        assertEquals(View.GONE, store.findViewById(R.id.layout_close).getVisibility());
        store.findViewById(R.id.btn_open_store).performClick();
        // The store page address is built from the appPackage value in the settings.
        assertEquals("http://play.google.com/store/apps/details?id=com.example.moved", shadowOf(app).getNextStartedActivity().getDataString());
        assertNull("no dashboard", shadowOf(app).getNextStartedActivity());
    }

    /** Both boxes are needed; the texts open the privacy policy and the terms. */
    @Test
    public void privacyNeedsBothBoxes() throws Exception {
        Robolectric.buildActivity(EBTE_WelcomeActivity.class).setup();
        Activity p = open(next());
        // Neither box is ticked yet.
        p.findViewById(R.id.btnPrivacy).performClick();
        assertEquals("You must accept Privacy Policy and Terms.", ShadowToast.getTextOfLatestToast());
        // Cleared so the next check cannot pass on the toast from the first click.
        ShadowToast.reset();
        p.findViewById(R.id.privacy).performClick();
        p.findViewById(R.id.btnPrivacy).performClick();
        assertEquals("You must accept Privacy Policy and Terms.", ShadowToast.getTextOfLatestToast());
        // A refused consent starts no screen and leaves the checked-in flag off.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(EBTE_WelcomeActivity.appPrefs.isCheckedIn());

        // The link texts open their string resources as view intents without affecting the boxes.
        p.findViewById(R.id.privacyText).performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(p.getString(R.string.app_main_privacy)), view.getData());
        p.findViewById(R.id.termText).performClick();
        assertEquals(Uri.parse(p.getString(R.string.app_main_terms)), shadowOf(app).getNextStartedActivity().getData());

        p.findViewById(R.id.term).performClick();
        p.findViewById(R.id.btnPrivacy).performClick();
        // Only with both boxes ticked does the button start the splash and save the check-in.
        assertScreen(EBTE_SplashActivity.class, shadowOf(app).getNextStartedActivity());
        assertTrue(EBTE_WelcomeActivity.appPrefs.isCheckedIn());
    }

    /** Screen opens set the interstitial-due flag at the interval; the stores read back what was saved. */
    @Test
    public void interstitialCounterAndStores() throws Exception {
        // Builds the launcher first, as the other tests do before using
        // EBTE_WelcomeActivity.appPrefs.
        Robolectric.buildActivity(EBTE_WelcomeActivity.class).setup();
        EBTE_WelcomeActivity.appPrefs.setAppAds(false);
        // These statics can keep values from screens opened earlier in the run, so they are set
        // here to make the counts start from zero.
        EBTE_SplashActivity.interstitialInterval = 3;
        EBTE_WelcomeActivity.interstitialCounter = 0;
        EBTE_WelcomeActivity.showInterstitial = false;
        // Each screen open counts one: after two opens the counter is 2, which is below the
        // interval of 3, so nothing is due yet.
        Robolectric.buildActivity(EBTE_SettingActivity.class).setup();
        Robolectric.buildActivity(EBTE_SettingActivity.class).setup();
        assertFalse(EBTE_WelcomeActivity.showInterstitial);
        Robolectric.buildActivity(EBTE_SettingActivity.class).setup();
        // The third open reaches 3, which equals the interval, so the flag is set; the counter
        // stays at 3 rather than going back to 0.
        assertTrue(EBTE_WelcomeActivity.showInterstitial);
        assertEquals(3, EBTE_WelcomeActivity.interstitialCounter);

        AppDataStore store = new AppDataStore(app);
        // A store with nothing saved gives null, not an empty list.
        assertNull(store.loadAllData(app));
        assertNull(store.loadTrending(app));
        DataModel item = new DataModel("7", "1", "Smooth", "desc", "img.png", "pack.mcpack", "1.20", "1", "2 MB");
        store.saveTrending(app, new ArrayList<>(Arrays.asList(item)));
        store.saveAllData(app, new ArrayList<>(Arrays.asList(new CardItem("1", "Realistic", new ArrayList<>(Arrays.asList(item))))));
        Gson gson = new Gson();
        // Gson's fromJson accepts unquoted names and single quotes, which keeps these inline
        // samples short.
        store.saveBanners(app, Arrays.asList(gson.fromJson("[{imageUrl:'a.png',linkUrl:'b'}]", AppBannerItem[].class)));
        store.saveSubscriptions(Arrays.asList(gson.fromJson("[{productId:'premium_weekly',price:'$1'}]", SubscriptionItem[].class)));
        store.setUniversalCounterOne(2);

        // A second instance reads the data back, showing it was saved and not only held in the
        // first object.
        AppDataStore reread = new AppDataStore(app);
        assertEquals("Smooth", reread.loadTrending(app).get(0).getDataName());
        assertEquals("1", reread.loadTrending(app).get(0).getPremium());
        CardItem card = reread.loadAllData(app).get(0);
        assertEquals("Realistic", card.getCategoryName());
        assertEquals("b", reread.loadBanners(app).get(0).getLinkUrl());
        assertEquals("$1", reread.loadSubscriptions().get(0).getPrice());
        assertEquals(2, reread.getUniversalCounterOne());

        PurchaseDatabase db = new PurchaseDatabase(app);
        assertTrue(db.getPurchases().isEmpty());
        db.addPurchase(5);
        db.addPurchase(12);
        db.close();
        // A reopened database returns the purchases in the order they were added.
        assertEquals(Arrays.asList(5, 12), new PurchaseDatabase(app).getPurchases());
    }
}
