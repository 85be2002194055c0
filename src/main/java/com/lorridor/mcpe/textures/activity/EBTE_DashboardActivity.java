/*
 * Home screen with an optional auto-scrolling banner pager, buttons that open the main screen for
 * textures or the settings screen, and an ad and premium flow run once from onCreate. handleAdFlow
 * asks for permissions when they are missing. When they are granted and subscriptions are on, it
 * advances counters kept in the welcome screen's shared stores to decide whether this visit opens
 * the premium screen, shows an interstitial, or neither. The native ad block loads on every
 * create, whatever the permission outcome. Back asks for confirmation, and on confirm finishes
 * every activity in the task.
 */
package com.lorridor.mcpe.textures.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ads.InterstitialAdManager;
import ads.NativeAdLoader;

import app.adapter.BannerAdapter;
import app.binding.DashboardBinding;
import app.ads.AdDialogs;
import app.ads.AppExitState;
import app.data.Analytics;

import com.lorridor.mcpe.textures.R;

import java.util.Objects;

import app.base.BaseActivity;

import slider.AutoScroller;

public class EBTE_DashboardActivity extends BaseActivity {
    private String[] permissions;
    /**
     * Working copy of the persisted purchasing counter, meaningful only inside handleAdFlow.
     */
    private int clickCount;
    private BannerAdapter sliderAdapter;
    DashboardBinding binding;

    private void openSettings(View v) {
        Intent intent = new Intent(this, EBTE_SettingActivity.class);
        startActivity(intent);
    }
    private void setupSlider() {
        if (EBTE_WelcomeActivity.appPrefs.isAppBanner()) {
            binding.bannerLayouts.setVisibility(View.VISIBLE);
            sliderAdapter = new BannerAdapter(this, EBTE_WelcomeActivity.appDataStore.loadBanners(this));
            binding.bannerViewPager.setAdapter(sliderAdapter);
            // The pager moves on every 3000 ms; the scroller is given the activity lifecycle and
            // is not kept in a field.
            AutoScroller autoScroller = new AutoScroller(binding.bannerViewPager, getLifecycle(), 3000L);
            autoScroller.setAutoScrollEnabled(true);
        }else {
            binding.bannerLayouts.setVisibility(View.GONE);
        }
    }
    /**
     * Also sets the permissions field that requestStoragePermissions passes on. Every entry must
     * be granted.
     */
    private boolean hasStoragePermissions() {
        // POST_NOTIFICATIONS exists only from API 33, where the storage permissions are never
        // granted, so it replaces them there.
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = new String[]{Manifest.permission.POST_NOTIFICATIONS};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        // Checks the first and last entries, which with arrays of one or two permissions covers
        // every entry.
        return ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED &&
               ContextCompat.checkSelfPermission(this, permissions[permissions.length - 1]) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Example with purchasingInterval 3: stored counter values 0, 1 and 2 advance to 1, 2 and 3,
     * and may show an interstitial; at 3 the premium screen opens and 0 is stored. If
     * subscriptions are on, ads are off and the user is not purchasing, the premium screen opens
     * on every visit. While permissions are missing, no counter moves.
     */
    private void handleAdFlow() {
        if (hasStoragePermissions()) {
            if (EBTE_WelcomeActivity.appPrefs.isAppSubscription()) {
                if (EBTE_WelcomeActivity.appPrefs.isPurchasing()) {
                    // Purchasing users get no banner container and no counter advances.
                    binding.layoutOFBannerAds.setVisibility(View.GONE);
                } else if (EBTE_WelcomeActivity.appPrefs.isAppAds()) {
                    clickCount = EBTE_WelcomeActivity.appPrefs.getPurchasingCounter();
                    if (clickCount == EBTE_SplashActivity.purchasingInterval) {
                        clickCount = 0;
                        EBTE_WelcomeActivity.appPrefs.setPurchasingScreen(true);
                        startActivity(new Intent(this, EBTE_PremiumActivity.class));
                    } else {
                        // Separate interstitial counter, advanced only on visits that do not open
                        // the premium screen. Example with interstitialInterval 2: 0 becomes 1, 1
                        // becomes 2, and at 2 the ad shows and 0 is stored, so one visit in three
                        // shows it.
                        int currentFlow = EBTE_WelcomeActivity.appDataStore.getUniversalCounterOne();
                        if (currentFlow == EBTE_SplashActivity.interstitialInterval) {
                            currentFlow = 0;
                            //Interstitial Ad show
                            showInterstitialAd();
                        } else {
                            currentFlow++;
                        }
                        EBTE_WelcomeActivity.appDataStore.setUniversalCounterOne(currentFlow);
                        clickCount++;
                    }
                    // Written after both branches, so the reset to 0 after opening the premium
                    // screen is persisted too.
                    EBTE_WelcomeActivity.appPrefs.setPurchasingCounter(clickCount);
                } else {
                    startActivity(new Intent(this, EBTE_PremiumActivity.class));
                }
            }
        } else {
            requestStoragePermissions();
        }
        //Native Ads
        if (EBTE_WelcomeActivity.appPrefs.isAppAds() && !EBTE_WelcomeActivity.appPrefs.isPurchasing()) {
            // Loading uses the first native unit and a large shimmer layout; showing happens only
            // from the success callback, with two large ad layouts into the same container.
            if (EBTE_WelcomeActivity.nativeAdLoader == null) EBTE_WelcomeActivity.nativeAdLoader = new NativeAdLoader();
            EBTE_WelcomeActivity.nativeAdLoader.loadNativeAd(
                    this,
                    Objects.requireNonNull(EBTE_WelcomeActivity.appPrefs.getNativeAdsOne()),
                    binding.nativeAds,
                    R.layout.ad_shimmer_layout_large,
                    new NativeAdLoader.LoadCallback() {
                        @Override
                        public void onLoadSuccess(String message) {
                            Log.e("DashboardActivity", "onAdLoaded: " + message);
                            EBTE_WelcomeActivity.nativeAdLoader.showNativeAd(
                                    EBTE_DashboardActivity.this,
                                    binding.nativeAds,
                                    R.layout.ad_native_google_large,
                                    R.layout.ad_native_facebook_large,
                                    new NativeAdLoader.ShowCallback() {
                                        @Override
                                        public void onShown(String message) {
                                            Log.e("DashboardActivity", "onAdShowed: " + message);
                                        }
                                        @Override
                                        public void onShowFailed(String errorMessage) {
                                            Log.e("DashboardActivity", "onAdFailedToShow: " + errorMessage);
                                        }
                                    });
                        }
                        @Override
                        public void onLoadFailed(String errorMessage) {
                            Log.e("DashboardActivity", "onAdFailed: " + errorMessage);
                        }
                    });
        } else {
            binding.nativeAds.setVisibility(View.GONE);
        }
    }
    /**
     * Same show-then-preload pattern as the category screen, but with the first interstitial unit.
     * A successful show clears the shared showInterstitial flag and counter; a failed one only
     * preloads.
     */
    private void showInterstitialAd() {
        if (EBTE_WelcomeActivity.interstitialAdManager == null) EBTE_WelcomeActivity.interstitialAdManager = new InterstitialAdManager();
        EBTE_WelcomeActivity.interstitialAdManager.showAd(this, R.raw.icon_box, new InterstitialAdManager.ShowCallback() {
            @Override
            public void onShown(String message) {
                EBTE_WelcomeActivity.showInterstitial = false;
                EBTE_WelcomeActivity.interstitialCounter = 0;
                Log.e("DashboardActivity", "onAdShowed: ");
                EBTE_WelcomeActivity.interstitialAdManager.loadAd(
                        EBTE_DashboardActivity.this, EBTE_WelcomeActivity.appPrefs.getInterstitialAdsOne(), new InterstitialAdManager.LoadCallback() {
                            @Override
                            public void onLoadSucceeded(String message) {
                                Log.e("DashboardActivity", "onAdLoaded: ");
                            }
                            @Override
                            public void onLoadFailed(String errorMessage) {
                                Log.e("DashboardActivity", "onAdFailed: " + errorMessage);
                            }
                        });
            }
            @Override
            public void onShowFailed(String errorMessage) {
                Log.e("DashboardActivity", "onAdFailedToShow: " + errorMessage);
                EBTE_WelcomeActivity.interstitialAdManager.loadAd(EBTE_DashboardActivity.this, EBTE_WelcomeActivity.appPrefs.getInterstitialAdsOne(), new InterstitialAdManager.LoadCallback() {
                    @Override
                    public void onLoadSucceeded(String message) {
                        Log.e("DashboardActivity", "onAdLoaded: ");
                    }
                    @Override
                    public void onLoadFailed(String errorMessage) {
                        Log.e("DashboardActivity", "onAdFailed: " + errorMessage);
                    }
                });
            }
        });
    }
    private void setupClickListeners() {
        // Both this button and btnGet open the main screen with dataType "Textures".
        binding.btnCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EBTE_DashboardActivity.this, EBTE_MainActivity.class);
                intent.putExtra("dataType", "Textures");
                startActivity(intent);
            }
        });
        binding.btnGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EBTE_DashboardActivity.this, EBTE_MainActivity.class);
                intent.putExtra("dataType", "Textures");
                startActivity(intent);
            }
        });
        binding.btnSetting.setOnClickListener(this::openSettings);
    }
    /**
     * hasStoragePermissions also refreshes the permissions field, so the request asks for the set
     * that matches this API level.
     */
    private void requestStoragePermissions() {
        if (!hasStoragePermissions()) {
            ActivityCompat.requestPermissions(this, permissions, 100);
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // Super is not called, so Back does not close the screen on its own; closing happens only
        // in the dialog's onResult, which clears the exit flag and then finishes this activity and
        // every one below it in the task.
        new AdDialogs().showDialog(this, R.mipmap.ic_launcher_round, getString(R.string.dialog_exit_title), getString(R.string.dialog_exit_description), getString(R.string.dialog_exit_negative), getString(R.string.dialog_exit_btn_positive), new AdDialogs.Callback() {
            @Override
            public void onResult() {
                AppExitState.isActive = false;
                finishAffinity();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating comes first because setupSlider, setupClickListeners and handleAdFlow all read
        // the binding; handleAdFlow may start another activity or a permission request from inside
        // onCreate.
        binding = DashboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Analytics.INSTANCE.logEvent(this, "dashboard_screen_open");
        setupSlider();
        setupClickListeners();
        handleAdFlow();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permissions parameter hides the field of the same name; the result is handled the
        // same way for any request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result decides the message. From API 33 that is POST_NOTIFICATIONS.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Analytics.INSTANCE.logEvent(this, "dashboard_screen_permission_allow");
            Toast.makeText(this, "Storage Permission Granted", Toast.LENGTH_SHORT).show();
        } else {
            Analytics.INSTANCE.logEvent(this, "dashboard_screen_permission_denied");
            Toast.makeText(this, "Storage Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }
}
