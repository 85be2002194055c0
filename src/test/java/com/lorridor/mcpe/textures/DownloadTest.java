/*
 * Robolectric tests drive downloading, a failed download, unlocking a premium pack and the install
 * screen against a local test server. boot() starts the server, runs the welcome and splash
 * screens, waits until the splash starts the dashboard, optionally opens the home screen so
 * trending and all-data lists get stored, then resets the static ad flags and the analytics log.
 * started() finds a screen start of a given class, item() picks a stored trending pack by premium
 * flag, and download() opens the download screen for it.
 */
package com.lorridor.mcpe.textures;

import static com.lorridor.mcpe.textures.activity.EBTE_WelcomeActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.PackCache;
import app.model.DataModel;
import app.sheet.BottomSheetFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorridor.mcpe.textures.activity.*;
import com.lorridor.mcpe.textures.utils.utils.EBTE_MCDS;

import java.io.File;
import java.nio.file.Files;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** Download and install. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /** Launcher and splash (settings from the server), ads off; with home, the items too. */
    static Application boot(boolean home) throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(EBTE_WelcomeActivity.class).setup();
        Robolectric.buildActivity(EBTE_SplashActivity.class).setup();
        // Waiting for the dashboard start marks the end of the splash run; the idle then runs
        // whatever it still posted before ads are switched off.
        started(app, EBTE_DashboardActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        appPrefs.setAppAds(false);
        if (home) {
            Robolectric.buildActivity(EBTE_MainActivity.class, new Intent(app, EBTE_MainActivity.class).putExtra("dataType", "Textures")).setup();
            // Waits until both the trending list and the full data list are stored, since item()
            // and the install screen read them.
            TestServer.waitFor(() -> appDataStore.loadTrending(app) != null && appDataStore.loadAllData(app) != null);
        }
        // These statics outlive a single test, so each boot resets them along with the analytics
        // log.
        showInterstitial = false;
        interstitialCounter = 0;
        FirebaseAnalytics.loggedEvents.clear();
        return app;
    }

    /** The next started screen of class c, skipping others. */
    static Intent started(Application app, Class<?> c) throws InterruptedException {
        // The one-element array lets the lambda record a match. Each poll drains started intents
        // until it finds class c or the queue is empty; non-matching intents are dropped for good.
        Intent[] hit = {null};
        TestServer.waitFor(() -> {
            for (Intent i; hit[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) hit[0] = i;
            return hit[0] != null;
        });
        return hit[0];
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    static boolean logged(String event) {
        return FirebaseAnalytics.loggedEvents.stream().anyMatch(e -> e.first.equals(event));
    }

    DataModel item(Application app, String premium) {
        // Takes the first trending pack whose premium flag equals the given string; get() throws
        // NoSuchElementException if none has it.
        return appDataStore.loadTrending(app).stream().filter(d -> d.getPremiumFlag().equals(premium)).findFirst().get();
    }

    Activity download(Application app, DataModel item) {
        return Robolectric.buildActivity(EBTE_DownloadActivity.class, new Intent(app, EBTE_DownloadActivity.class)
                .putExtra("dataModel", item).putExtra("dataType", "Textures")).setup().get();
    }

    @Test
    public void downloadsReportsAndInstallsThenRecognisesTheFile() throws Exception {
        Application app = boot(true);
        DataModel item = item(app, "0");
        // The file name is the last path segment of the pack's URL.
        String name = item.getUrl().substring(item.getUrl().lastIndexOf('/') + 1);
        Activity a = download(app, item);
        a.findViewById(R.id.downloadLayout).performClick();
        // A finished download opens the install screen, passing the file name and the same pack.
        Intent install = started(app, EBTE_InstallActivity.class);
        File file = new File(PackCache.getPackDirectory(app), name);
        // The saved file must be as long as the file served from the server's data folder.
        assertEquals(new File("stubs/server/data/files/" + name).length(), file.length());
        assertEquals(100, ((SeekBar) a.findViewById(R.id.downloadSeekBar)).getProgress());
        assertEquals("100", text(a.findViewById(R.id.txtSeekBarProgress)));
        assertEquals(name, install.getStringExtra("name"));
        assertEquals(item.getId(), ((DataModel) install.getSerializableExtra("dataModel")).getId());
        // The completion event is logged once the server has taken the download report.
        TestServer.waitFor(() -> logged("download_completed")); // the server took the report

        // second visit: the file (name in other case) counts as downloaded, install opens at once
        assertTrue(file.renameTo(new File(file.getParentFile(), name.toUpperCase())));
        Activity again = download(app, item);
        assertEquals("Downloaded", text(again.findViewById(R.id.btnDownloadText)));
        again.findViewById(R.id.downloadLayout).performClick();
        assertEquals(name, shadowOf(again).getNextStartedActivity().getStringExtra("name"));
    }

    @Test
    public void failedDownloadReportsFailureAndLeavesNoFile() throws Exception {
        Application app = boot(true);
        File file = new File(PackCache.getPackDirectory(app), "missing.mcpack");
        // The listener records which callback ends the download; a file the server lacks must end
        // in onFailed and leave no partial file behind.
        String[] outcome = {null};
        EBTE_MCDS.DownloadManager.enqueue(new EBTE_MCDS.DownloadRequest(TestServer.start() + "/files/missing.mcpack", file.getPath()),
                new EBTE_MCDS.DownloadListener() {
                    public void onStart() {}
                    public void onProgress(int progress) {}
                    public void onComplete() { outcome[0] = "complete"; }
                    public void onFailed() { outcome[0] = "failed"; }
                }).start(app);
        TestServer.waitFor(() -> outcome[0] != null);
        assertEquals("failed", outcome[0]);
        assertFalse(file.exists());

        // on the download screen: back to the download button, and the user is told
        Activity a = download(app, new DataModel("900", "1", "Gone", "", "", TestServer.start() + "/files/missing.mcpack", "1.19+", "0", "1 MB"));
        a.findViewById(R.id.downloadLayout).performClick();
        // After failure the progress view hides, the download button returns and stays tappable,
        // and the download_failed toast shows.
        TestServer.waitFor(() -> a.findViewById(R.id.layoutDownloadProgress).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnDownload).getVisibility());
        assertTrue(a.findViewById(R.id.downloadLayout).isClickable());
        assertEquals(app.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void premiumPackOpensSheetRewardUnlocksRemoveAdsOpensPremium() throws Exception {
        Application app = boot(true);
        // Not buying, and a pack with premium flag "1", so tapping download opens the unlock
        // sheet.
        appPrefs.setPurchasing(false);
        DataModel item = item(app, "1");
        EBTE_DownloadActivity a = (EBTE_DownloadActivity) download(app, item);
        a.findViewById(R.id.downloadLayout).performClick();
        BottomSheetFragment sheet = sheet(a);
        assertEquals(View.VISIBLE, sheet.getView().findViewById(R.id.btnUnLockSkin).getVisibility());
        sheet.getView().findViewById(R.id.btnUnLockSkin).performClick();
        // Unlocking by reward adds the pack's numeric id to the purchase database, then a dialog
        // with the pack's title shows.
        TestServer.waitFor(() -> purchaseDatabase.getPurchases().contains(Integer.parseInt(item.getId())));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(item.getTitle(), text(dialog.findViewById(R.id.dialogTitle)));

        appPrefs.setRewardAds(false); // no watch-ad unlock, the remove-ads card stays
        a.findViewById(R.id.downloadLayout).performClick();
        sheet = sheet(a);
        assertEquals(View.GONE, sheet.getView().findViewById(R.id.btnUnLockSkin).getVisibility());
        // The remove-ads card opens the premium screen.
        sheet.getView().findViewById(R.id.btnCardReward).performClick();
        started(app, EBTE_PremiumActivity.class);
    }

    BottomSheetFragment sheet(EBTE_DownloadActivity a) throws InterruptedException {
        BottomSheetFragment[] s = {null};
        // The assignment inside the lambda keeps the resumed BottomSheetFragment the wait found,
        // so the sheet is used only once it is resumed.
        TestServer.waitFor(() -> (s[0] = (BottomSheetFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BottomSheetFragment && f.isResumed()).findFirst().orElse(null)) != null);
        return s[0];
    }

    @Test
    public void installOpensPackInMinecraftOrStoreListsCategoriesAndAsksReview() throws Exception {
        Application app = boot(true);
        // Writes a three-byte file as the downloaded pack, so the install screen has a file to
        // open.
        Files.write(new File(PackCache.getPackDirectory(app), "mine.mcpack").toPath(), new byte[]{1, 2, 3});
        appPrefs.setAppAds(true);
        appPrefs.setReviewed(false);
        Intent i = new Intent(app, EBTE_InstallActivity.class).putExtra("name", "mine.mcpack")
                .putExtra("dataModel", item(app, "0")).putExtra("dataType", "Textures");
        Activity a = Robolectric.buildActivity(EBTE_InstallActivity.class, i).setup().get();
        // Ads on and not reviewed: the review prompt shows on opening, and the category list has 4
        // rows.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.start1)); // review prompt
        assertEquals(4, ((RecyclerView) a.findViewById(R.id.categoryRecyclerView)).getAdapter().getItemCount());

        // Without the Minecraft package, confirming in the dialog opens its store listing through
        // a market URI.
        a.findViewById(R.id.btnInstall).performClick(); // no Minecraft: the store
        ShadowDialog.getLatestDialog().findViewById(R.id.btnInstall).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.mojang.minecraftpe", store.getDataString());

        // Once the package is known, confirming opens the pack through the app's content provider
        // with read permission granted on the URI.
        PackageInfo minecraft = new PackageInfo();
        minecraft.packageName = "com.mojang.minecraftpe";
        shadowOf(app.getPackageManager()).installPackage(minecraft);
        a.findViewById(R.id.btnInstall).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnInstall).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content://com.lorridor.mcpe.textures.provider/packs/mine.mcpack", open.getDataString());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Once reviewed, opening the install screen again shows no new dialog.
        appPrefs.setReviewed(true); // reviewed: no prompt
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(EBTE_InstallActivity.class, i).setup();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
