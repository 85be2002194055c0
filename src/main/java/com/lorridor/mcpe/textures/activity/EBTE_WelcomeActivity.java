/*
 * Launcher screen that builds the app-wide shared objects once per launch and then moves straight
 * on to EBTE_PrivacyActivity. The other screens read these objects through the public static
 * fields. The call order is fixed: the fields are filled in onCreate before the next screen
 * starts, so they are set by the time it reads them.
 */
package com.lorridor.mcpe.textures.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ads.BannerAdManager;
import ads.CustomAds;
import ads.InterstitialAdManager;
import ads.NativeAdLoader;

import app.data.ApiClient;
import app.data.PurchaseDatabase;

import app.prefs.AppDataStore;
import app.prefs.AppPrefs;

/**
 * Launcher. Holds the objects every screen shares, creates them on every start, then hands on to
 * the privacy screen, which goes on to the splash.
 */
public class EBTE_WelcomeActivity extends AppCompatActivity {
    /**
     * Static so every screen reaches the same instance without passing it along; onCreate assigns
     * only apiClient, appPrefs, appDataStore, purchaseDatabase and customAds.
     */
    public static ApiClient apiClient;
    public static AppPrefs appPrefs;
    public static AppDataStore appDataStore;
    public static PurchaseDatabase purchaseDatabase;
    public static InterstitialAdManager interstitialAdManager;
    public static BannerAdManager bannerAdManager;
    public static NativeAdLoader nativeAdLoader;
    public static CustomAds customAds;
    /**
     * Set when an interstitial is due: by the splash once one has loaded, and by BaseActivity once
     * interstitialCounter screen opens reach EBTE_SplashActivity.interstitialInterval. Screens
     * clear both after showing one.
     */
    public static boolean showInterstitial = false;
    /**
     * Screen opens counted since the last interstitial; compared against
     * EBTE_SplashActivity.interstitialInterval.
     */
    public static int interstitialCounter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiClient = new ApiClient();
        // The application context is passed rather than this activity, because these objects
        // outlive this activity, which finishes at once.
        appPrefs = new AppPrefs(getApplicationContext());
        appDataStore = new AppDataStore(getApplicationContext());
        purchaseDatabase = new PurchaseDatabase(getApplicationContext());
        customAds = new CustomAds();

        // The shared objects are built above before the intent, so they exist when the privacy
        // screen's onCreate runs.
        startActivity(new Intent(this, EBTE_PrivacyActivity.class));
        // Finishing takes the launcher off the back stack, so Back on the privacy screen does not
        // land here.
        finish();
    }
}
