/*
 * Runs the settings screen. It shows banner and native ads when the shared preferences allow ads
 * and isPurchasing is false, and hides the bottom ad area otherwise. Six buttons share one click
 * handler that switches on the view id. The handler opens a review dialog, shares a store link,
 * opens the store, privacy or terms links stored in AppPrefs, or opens an email chooser. onCreate
 * inflates the binding before loadAds, because the ad code writes into the binding's views.
 */
package com.lorridor.mcpe.textures.activity;

import app.review.ReviewDialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import links.LinkOpener;

import ads.BannerAdManager;
import ads.CustomAds;

import com.lorridor.mcpe.textures.R;

import java.util.Objects;

import app.base.BaseActivity;

import app.prefs.AppPrefs;

import app.binding.SettingBinding;

public class EBTE_SettingActivity extends BaseActivity implements View.OnClickListener {
    SettingBinding binding;

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void loadAds() {
        // Both flags are read from the shared preferences object held statically by the welcome
        // activity.
        if (EBTE_WelcomeActivity.appPrefs.isAppAds() && !EBTE_WelcomeActivity.appPrefs.isPurchasing()) {
            // The banner manager is created on first need and stored on the welcome activity, so
            // later screens reuse the same instance.
            if (EBTE_WelcomeActivity.bannerAdManager == null) {
                EBTE_WelcomeActivity.bannerAdManager = new BannerAdManager();
            }
            // Throws immediately if no banner id is configured, before any ad call.
            // The load outcome is ignored, and the bottom area is made visible whatever the
            // result.
            EBTE_WelcomeActivity.bannerAdManager.showBannerAd(this, Objects.requireNonNull(EBTE_WelcomeActivity.appPrefs.getBannerAdsThree()), binding.shimmerLayout, binding.adsFrameLayout, R.layout.ad_banner_shimmer, new BannerAdManager.BannerCallback() {
                @Override
                public void onLoaded(String msg) {
                }

                @Override
                public void onFailed(String msg) {
                }

                @Override
                public void onClicked() {
                }

                @Override
                public void onClosed() {
                }
            });
            binding.adLayoutOfBottom.setVisibility(View.VISIBLE);

            // The native ad is attempted only if the shared custom-ads object was already created;
            // otherwise it is skipped without error.
            if (EBTE_WelcomeActivity.customAds != null) {
                // The load call gets the shimmer layout and the frame to fill, and the native
                // banner layout is passed to showAd only after a load succeeds.
                EBTE_WelcomeActivity.customAds.loadAd(EBTE_SettingActivity.this, Objects.requireNonNull(EBTE_WelcomeActivity.appPrefs.getNativeAdsFour()), binding.frameLayout, R.layout.ad_native_banner_shimmer, new CustomAds.AdCallback() {
                    @Override
                    public void onLoaded(String msg) {
                        Log.e("SettingActivity", "onAdLoaded: " + msg);
                        // Shows into the same frame the load targeted; success and failure of
                        // showing are only logged.
                        EBTE_WelcomeActivity.customAds.showAd(EBTE_SettingActivity.this, binding.frameLayout, R.layout.ad_native_banner_layout, new CustomAds.ShowCallback() {
                            @Override
                            public void onSuccess(String msg) {
                                Log.e("SettingActivity", "onAdShowed: " + msg);
                            }

                            @Override
                            public void onFailure(String msg) {
                                Log.e("SettingActivity", "onAdFailedToShow: " + msg);
                            }
                        });
                    }

                    @Override
                    public void onError(String msg) {
                        Log.e("SettingActivity", "onAdFailed: " + msg);
                    }
                });
            }
        } else {
            // With ads off, the whole bottom area, banner and native frame alike, is hidden.
            binding.adLayoutOfBottom.setVisibility(View.GONE);
        }
    }


    /**
     * All six buttons route to onClick below, which tells them apart by view id.
     */
    private void setClickListeners() {
        binding.btnRate.setOnClickListener(this);
        binding.btnShare.setOnClickListener(this);
        binding.btnApps.setOnClickListener(this);
        binding.btnPrivacy.setOnClickListener(this);
        binding.btnTerms.setOnClickListener(this);
        binding.btnFeedback.setOnClickListener(this);
    }

    private void setupToolbar() {
        binding.toolBar.btnBack.setOnClickListener(this::onBackClick);
        binding.toolBar.txtTitle.setText(getResources().getString(R.string.setting_title));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Ids not listed in the cases fall through with no action.
        switch (view.getId()) {
            case R.id.btnRate:
                new ReviewDialog().show(this);
                break;

            case R.id.btnShare:
                LinkOpener linkOpener = new LinkOpener();
                String title = getString(R.string.share_title);
                String description = getString(R.string.share_description);
                // Builds the Play Store details URL from the package name stored in preferences,
                // so a stored "a.b" yields "...details?id=a.b".
                String link = "http://play.google.com/store/apps/details?id=" + new AppPrefs(this).getAppPackage();
                linkOpener.shareLink(this, title, description, link);
                break;

            case R.id.btnApps:
                // A new AppPrefs is built on each click, so the current stored link is read every
                // time.
                new LinkOpener().openLink(this, new AppPrefs(this).getAppStore());
                break;

            case R.id.btnPrivacy:
                new LinkOpener().openLink(this, new AppPrefs(this).getAppPrivacy());
                break;
            case R.id.btnTerms:
                new LinkOpener().openLink(this, new AppPrefs(this).getAppTerms());
                break;
            case R.id.btnFeedback:
                // The recipient comes from stored preferences and the subject and body start text
                // are fixed; the chooser lets the user pick the sending app.
                Intent it = new Intent(Intent.ACTION_SEND);
                it.setType("text/email");
                it.putExtra(Intent.EXTRA_EMAIL, new String[]{new AppPrefs(this).getAppEmail()});
                it.putExtra(Intent.EXTRA_SUBJECT, "Send Feedback");
                it.putExtra(Intent.EXTRA_TEXT, "Dear, ");
                startActivity(Intent.createChooser(it, "Send mail..."));
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs after setContentView so the binding's ad containers exist before ads are loaded
        // into them.
        loadAds();
        setupToolbar();
        setClickListeners();
    }
}
