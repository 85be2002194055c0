/*
 * Robolectric tests drive the dashboard screen against a local test server. setUp starts the
 * server, builds the welcome screen so the static appPrefs and appDataStore exist, discards the
 * screen it starts, turns ads and subscriptions off, and stores two slider banners whose images
 * come from the server. One test covers the analytics event, the slider's auto-advance, the
 * permission request, the two buttons, the exit dialog and hiding the slider; the other checks the
 * visit counters over three openings.
 */
package com.lorridor.mcpe.textures;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lorridor.mcpe.textures.activity.*;

import java.time.Duration;
import java.util.Arrays;

import app.ads.AppExitState;
import app.model.AppBannerItem;
import app.prefs.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Dashboard (with its analytics events): slider and its auto-scroll, buttons, permission, counters, exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppPrefs prefs;

    @Before
    public void setUp() throws Exception {
        // start() returns the server's base URL, used below to build the banner image addresses.
        String server = TestServer.start();
        Robolectric.buildActivity(EBTE_WelcomeActivity.class).setup();
        // Takes the welcome screen's started intent off the queue, so later checks see only the
        // dashboard's starts.
        shadowOf(app).getNextStartedActivity();
        prefs = EBTE_WelcomeActivity.appPrefs;
        prefs.setAppAds(false);
        prefs.setAppSubscription(false);
        // Gson reads this unquoted, single-quoted form; the two banners are what makes the slider
        // count 2.
        EBTE_WelcomeActivity.appDataStore.saveBanners(app, Arrays.asList(new Gson().fromJson(
                "[{imageUrl:'" + server + "/files/banner-1.png'},{imageUrl:'" + server + "/files/banner-2.png'}]",
                AppBannerItem[].class)));
    }

    private Activity dashboard() {
        return Robolectric.buildActivity(EBTE_DashboardActivity.class).setup().get();
    }

    @Test
    public void dashboardShowsSliderOpensScreensAndExits() throws Exception {
        // loggedEvents is a static list shared across tests; clearing it makes the check see only
        // this dashboard's events.
        FirebaseAnalytics.loggedEvents.clear();
        prefs.setAppBanner(true);
        Activity d = dashboard();
        assertTrue(FirebaseAnalytics.loggedEvents.stream().anyMatch(e -> e.first.equals("dashboard_screen_open")));
        assertEquals(View.VISIBLE, d.findViewById(R.id.bannerLayouts).getVisibility());
        ViewPager slider = d.findViewById(R.id.bannerViewPager);
        assertEquals(2, slider.getAdapter().getCount());
        // Each 3000 ms of main-looper time moves the slider one page, and from the last page (1)
        // it wraps back to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, slider.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(0, slider.getCurrentItem());
        ShadowActivity.PermissionsRequest request = shadowOf(d).getLastRequestedPermission();
        // The dashboard asks with request code 100.
        assertEquals(100, request.requestCode);
        // SDK 35: storage permissions are never granted, so only notifications are asked for
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);

        d.findViewById(R.id.btnCategory).performClick();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(EBTE_MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("Textures", main.getStringExtra("dataType"));
        d.findViewById(R.id.btnSetting).performClick();
        assertEquals(EBTE_SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Back does not finish the screen; it shows the exit dialog, and only its positive button
        // finishes it and leaves AppExitState.isActive false.
        d.onBackPressed();
        assertFalse(d.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(d.isFinishing());
        assertFalse(AppExitState.isActive);

        // With the banner setting off, a new dashboard hides the slider block.
        prefs.setAppBanner(false);
        assertEquals(View.GONE, dashboard().findViewById(R.id.bannerLayouts).getVisibility());
    }

    /** Each visit counts toward the premium prompt and the interstitial; both reset at their interval. */
    @Test
    public void dashboardVisitCounters() throws Exception {
        // Notifications are granted so the dashboard has nothing to ask for and only the counters
        // act.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS); // all that SDK 35 grants
        prefs.setAppAds(true);
        prefs.setAppSubscription(true);
        prefs.setNativeAdsOne("google#test-native-1#true");
        prefs.setInterstitialAdsOne("google#test-interstitial-1#true");
        // Premium prompt every 2 visits, interstitial interval 1, both counters starting at 0.
        EBTE_SplashActivity.purchasingInterval = 2;
        EBTE_SplashActivity.interstitialInterval = 1;
        prefs.setPurchasingCounter(0);
        EBTE_WelcomeActivity.appDataStore.setUniversalCounterOne(0);

        // Traced: visit 1 starts nothing and leaves both counters at 1; visit 2 raises the premium
        // counter to 2 and resets the interstitial counter to 0; visit 3 opens the premium screen
        // and leaves both at 0.
        dashboard();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, prefs.getPurchasingCounter());
        assertEquals(1, EBTE_WelcomeActivity.appDataStore.getUniversalCounterOne());
        dashboard();
        assertEquals(2, prefs.getPurchasingCounter());
        assertEquals(0, EBTE_WelcomeActivity.appDataStore.getUniversalCounterOne());
        dashboard();
        assertEquals(EBTE_PremiumActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, prefs.getPurchasingCounter());
        assertEquals(0, EBTE_WelcomeActivity.appDataStore.getUniversalCounterOne());
    }
}
