/*
 * Works in three steps. onCreate shows a banner only when ads are on, nothing is purchased and
 * splash ads are enabled, then requests the settings. A response is written through saveSettings;
 * then either the update prompt holds the screen, or prepareAds starts loading ads and opens the
 * dashboard without waiting for them. Settings and ad managers live in static fields of
 * EBTE_WelcomeActivity, so appPrefs, appDataStore and apiClient must be set before this activity
 * starts.
 */
package com.lorridor.mcpe.textures.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ads.BannerAdManager;
import ads.InterstitialAdManager;
import ads.OpenAdLoader;

import app.ads.AdDialogs;
import app.binding.SplashBinding;
import app.data.ApiClient;
import app.model.AppBannerItem;
import app.model.SubscriptionItem;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lorridor.mcpe.textures.R;

import java.util.Arrays;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.AppPrefs;

/**
 * Loads the app settings from the server into AppPrefs and AppDataStore, prepares the ads, then
 * opens the dashboard, unless the settings ask for an update. A failed request goes on with what is
 * already stored. The banner area follows the stored settings.
 */
public class EBTE_SplashActivity extends AppCompatActivity {
    /** Screen opens between interstitials; the dashboard also counts its visits against it. */
    public static int interstitialInterval = 3;
    /** Dashboard visits between premium prompts. */
    public static int purchasingInterval = 3;

    SplashBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppPrefs prefs = EBTE_WelcomeActivity.appPrefs;
        // Runs before the settings request, so it uses what was stored on an earlier launch; this
        // launch's response only affects later screens.
        if (prefs.isAppAds() && !prefs.isPurchasing() && prefs.isSplashAds()) {
            // Created once and kept in a static field, so later screens can reuse the same
            // manager.
            if (EBTE_WelcomeActivity.bannerAdManager == null)
                EBTE_WelcomeActivity.bannerAdManager = new BannerAdManager();
            // requireNonNull throws NullPointerException if no first banner code is stored.
            EBTE_WelcomeActivity.bannerAdManager.showBannerAd(this, Objects.requireNonNull(prefs.getBannerAdsOne()), binding.shimmerLayout, binding.adsFrameLayout, R.layout.ad_banner_shimmer, new BannerAdManager.BannerCallback() {
                @Override
                public void onLoaded(String size) {
                }

                @Override
                public void onFailed(String error) {
                    // Only a failure hides the banner area; the other callbacks leave it as it is.
                    binding.layoutOFBannerAds.setVisibility(View.GONE);
                }

                @Override
                public void onClicked() {
                }

                @Override
                public void onClosed() {
                }
            });
        } else {
            binding.layoutOFBannerAds.setVisibility(View.GONE);
        }

        EBTE_WelcomeActivity.apiClient.fetchApplicationData(this, new ApiClient.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                try {
                    // saveSettings stops at the first missing or mistyped key: keys before it are
                    // already saved and the rest keep their stored values.
                    saveSettings(new JSONObject(response));
                } catch (JSONException e) {
                    Log.e("SplashActivity", "JSONException: " + e.getMessage());
                }
                // Also runs after a JSON error, so the check uses whatever isAppUpdate holds at
                // that point.
                if (EBTE_WelcomeActivity.appPrefs.isAppUpdate()) showUpdatePrompt();
                else prepareAds();
            }

            @Override
            public void onError(VolleyError error) {
                // A failed request skips the update check and goes straight on to the ads and the
                // dashboard.
                Log.e("SplashActivity", "failure: " + error.getMessage());
                prepareAds();
            }
        });
    }

    private void saveSettings(JSONObject settings) throws JSONException {
        AppPrefs prefs = EBTE_WelcomeActivity.appPrefs;
        // getBoolean, getString and getInt throw JSONException for a missing key, so every key
        // below must be in the response for all of them to be saved.
        prefs.setAppAds(settings.getBoolean("isAppAds"));
        prefs.setAppBanner(settings.getBoolean("isAppBanner"));
        prefs.setAppOpen(settings.getBoolean("isAppOpen"));
        prefs.setAppSubscription(settings.getBoolean("isAppSubscription"));
        prefs.setAppUpdate(settings.getBoolean("isAppUpdate"));
        prefs.setRewardAds(settings.getBoolean("isRewardAds"));
        prefs.setScreenAds(settings.getBoolean("isScreenAds"));
        prefs.setSplashAds(settings.getBoolean("isSplashAds"));
        prefs.setAppPackage(settings.getString("appPackage"));
        prefs.setAppStore(settings.getString("appStore"));
        prefs.setBannerAdsOne(settings.getString("bannerAdsOne"));
        prefs.setBannerAdsTwo(settings.getString("bannerAdsTwo"));
        prefs.setBannerAdsThree(settings.getString("bannerAdsThree"));
        prefs.setBannerAdsFour(settings.getString("bannerAdsFour"));
        prefs.setOpenAdsOne(settings.getString("openAdsOne"));
        prefs.setOpenAdsTwo(settings.getString("openAdsTwo"));
        prefs.setInterstitialAdsOne(settings.getString("interstitialAdsOne"));
        prefs.setInterstitialAdsTwo(settings.getString("interstitialAdsTwo"));
        prefs.setInterstitialAdsThree(settings.getString("interstitialAdsThree"));
        prefs.setInterstitialAdsFour(settings.getString("interstitialAdsFour"));
        prefs.setNativeAdsOne(settings.getString("nativeAdsOne"));
        prefs.setNativeAdsTwo(settings.getString("nativeAdsTwo"));
        prefs.setNativeAdsThree(settings.getString("nativeAdsThree"));
        prefs.setNativeAdsFour(settings.getString("nativeAdsFour"));
        prefs.setRewardsAdsOne(settings.getString("rewardsAdsOne"));
        prefs.setRewardsAdsTwo(settings.getString("rewardsAdsTwo"));
        prefs.setAppEmail(settings.getString("AppEmail"));
        prefs.setAppPrivacy(settings.getString("appPrivacy"));
        prefs.setAppTerms(settings.getString("appTerms"));
        prefs.setAppUpdateButton(settings.getString("appUpdateButton"));
        prefs.setAppUpdateDescription(settings.getString("appUpdateDescription"));
        prefs.setAppUpdateTitle(settings.getString("appUpdateTitle"));
        prefs.setAppUpdateUrl(settings.getString("appUpdateUrl"));
        // The two intervals are kept only in static fields, not in AppPrefs, so after a process
        // restart they are back to 3 until a response arrives.
        interstitialInterval = settings.getInt("interstitialInterval");
        purchasingInterval = settings.getInt("purchasingInterval");

        // Gson maps each array entry to the item class by field name; a banner entry with imageUrl
        // and linkUrl keys fills both fields.
        Gson gson = new Gson();
        // The two lists are read after all scalar settings, so a missing "banners" array leaves
        // every setting above saved and both lists unchanged.
        EBTE_WelcomeActivity.appDataStore.saveBanners(this, Arrays.asList(
                gson.fromJson(settings.getJSONArray("banners").toString(), AppBannerItem[].class)));
        EBTE_WelcomeActivity.appDataStore.saveSubscriptions(Arrays.asList(
                gson.fromJson(settings.getJSONArray("subscriptions").toString(), SubscriptionItem[].class)));
    }

    /**
     * Holds the splash: the full-screen prompt's button opens the update URL; where the app has
     * moved to another package, the store dialog, with no close, shows that package instead.
     */
    private void showUpdatePrompt() {
        AppPrefs prefs = EBTE_WelcomeActivity.appPrefs;
        if (!prefs.getAppPackage().equals(getPackageName())) {
            new AdDialogs().showImageDialog(this, true, prefs.getAppPackage(), prefs.getAppUpdateTitle(),
                    prefs.getAppUpdateDescription(), prefs.getAppUpdateButton());
        } else {
            // The lambda reads appUpdateUrl when the button is tapped, not when the dialog is
            // built.
            new AdDialogs().showFullScreenDialog(this, prefs.getAppUpdateTitle(), prefs.getAppUpdateDescription(),
                    prefs.getAppUpdateButton(), () -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(prefs.getAppUpdateUrl()))));
        }
    }

    /**
     * The app-open loader keeps the open-ad code that screens read on pause. The interstitial is
     * preloaded here, and marked due once it has loaded.
     */
    private void prepareAds() {
        AppPrefs prefs = EBTE_WelcomeActivity.appPrefs;
        if (prefs.isAppAds() && !prefs.isPurchasing()) {
            // The new loader is not assigned anywhere; constructing it is the whole step.
            if (prefs.isAppOpen()) new OpenAdLoader(prefs.getOpenAdsOne());
            // Kept in a static field shared with later screens and created only once, so a second
            // pass through the splash reuses it.
            if (EBTE_WelcomeActivity.interstitialAdManager == null)
                EBTE_WelcomeActivity.interstitialAdManager = new InterstitialAdManager();
            EBTE_WelcomeActivity.interstitialAdManager.loadAd(this, prefs.getInterstitialAdsOne(), new InterstitialAdManager.LoadCallback() {
                @Override
                public void onLoadSucceeded(String message) {
                    // Setting the flag on load means an interstitial can be due before
                    // BaseActivity has counted any screen.
                    EBTE_WelcomeActivity.showInterstitial = true;
                }

                @Override
                public void onLoadFailed(String errorMessage) {
                    Log.e("SplashActivity", "onAdFailed: " + errorMessage);
                }
            });
        }
        // Reached right after the load starts, without waiting for its callbacks; with ads off or
        // a purchase made, the splash comes straight here.
        startActivity(new Intent(this, EBTE_DashboardActivity.class));
        // finish removes the splash from the back stack, so Back from the dashboard does not
        // return to it.
        finish();
    }
}
