/*
 * Install screen for a downloaded pack. It shows the pack's image, title and HTML description,
 * plus a button that opens the cached file in a handler app or sends the user to the store listing
 * for the required game. The pack and file name come from the intent, and bindData must run before
 * any dialog because onRunClick reads fileName. onCreate also loads ads or a review prompt and a
 * two-column category grid that opens the category screen. The ad managers and prefs are the
 * static ones on the welcome activity.
 */
package com.lorridor.mcpe.textures.activity;

import app.review.ReviewDialog;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import ads.InterstitialAdManager;
import ads.NativeAdLoader;

import app.adapter.CardAdapter;
import app.binding.InstallBinding;
import app.data.Analytics;
import app.data.PackCache;

import com.bumptech.glide.Glide;
import com.lorridor.mcpe.textures.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import app.base.BaseActivity;

import app.model.CardItem;
import app.model.DataModel;

public class EBTE_InstallActivity extends BaseActivity {

    InstallBinding binding;
    /**
     * Cached pack file name from the "name" extra; onRunClick joins it to the pack directory.
     */
    String fileName;
    private DataModel dataModel;

    /**
     * Opens the category screen for the tapped card, sending its title, the card item itself and
     * the upstream dataType. position indexes loadAllData, the same source the grid adapter uses.
     */
    private void openCategory(int position) {
        Intent intent = new Intent(this, EBTE_CategoryActivity.class);
        // requireNonNull throws if the store returns no list.
        ArrayList<CardItem> items = Objects.requireNonNull(EBTE_WelcomeActivity.appDataStore.loadAllData(this));
        intent.putExtra("categoryTitle", items.get(position).getTitle());
        items = Objects.requireNonNull(EBTE_WelcomeActivity.appDataStore.loadAllData(this));
        intent.putExtra("categoryList", items.get(position));
        intent.putExtra("dataType", getIntent().getStringExtra("dataType"));
        startActivity(intent);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Chooses the dialog mode from whether the target package is installed: installed gives "Run",
     * otherwise "Install". showInstallDialog keys on the "Run" text to pick its action.
     */
    private void onInstallClick(View view) {
        if (isPackageInstalled("com.mojang.minecraftpe", getPackageManager())) {
            showInstallDialog("Run", "Open Minecraft",
                    "Are you sure you want to open minecraft");
            Analytics.INSTANCE.logEvent(this, "run_dialog_open");
        } else {
            showInstallDialog("Install", "App Requires Minecraft PE",
                    "Are you sure you want to install minecraft from google play store?");
            Analytics.INSTANCE.logEvent(this, "install_app_dialog_open");
        }
    }

    private void onPremiumClick(View view) {
        startActivity(new Intent(this, EBTE_PremiumActivity.class));
    }

    private boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            // getPackageInfo throws NameNotFoundException for a package it cannot find, which is
            // mapped to false.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void onInstallDialogClick(Dialog dialog, View view) {
        dialog.dismiss();
        Intent intent;
        try {
            // startActivity throws ActivityNotFoundException when nothing handles the intent, and
            // the catch turns that into the web fallback. If the fallback also fails, the
            // exception propagates.
            intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=com.mojang.minecraftpe"));
            startActivity(intent);
        } catch (Exception e) {
            // no store app to handle the market link, fall back to the web page
            intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=com.mojang.minecraftpe"));
            startActivity(intent);
        }
    }

    /**
     * Opens the cached pack through a FileProvider content URI and grants read access to whichever
     * app handles its type. Any failure, such as a path outside the provider's configured roots or
     * no handler, is only logged, so the tap then does nothing visible.
     */
    private void onRunClick(Dialog dialog, View view) {
        dialog.dismiss();
        try {
            String path = PackCache.getPackDirectory(this).getAbsolutePath() + "/" + fileName;
            // The authority must equal the package name plus ".provider", matching the provider
            // the app registers.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(path));
            // The provider derives the MIME type from the file extension, so the extension decides
            // which apps are offered.
            String contentType = this.getContentResolver().getType(uri);

            Intent openFile = new Intent();
            openFile.setAction(Intent.ACTION_VIEW);
            openFile.setDataAndType(uri, contentType);
            openFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(openFile);
        } catch (Exception e) {
            Log.e("InstallActivity", "setDialog: " + e.getMessage());
        }
    }

    /**
     * Follows the same ad flow as the download screen and shares its static flags. If
     * showInterstitial is set, one interstitial is shown and the next placement preloaded;
     * otherwise a review prompt may appear, so the two never show on one visit. The native ad
     * loads whenever ads apply.
     */
    private void loadAds() {
        if (EBTE_WelcomeActivity.appPrefs.isAppAds() && !EBTE_WelcomeActivity.appPrefs.isPurchasing()) {
            if (EBTE_WelcomeActivity.showInterstitial) {
                if (EBTE_WelcomeActivity.interstitialAdManager == null) {
                    EBTE_WelcomeActivity.interstitialAdManager = new InterstitialAdManager();
                }
                EBTE_WelcomeActivity.interstitialAdManager.showAd(this, R.raw.icon_box, new InterstitialAdManager.ShowCallback() {
                            @Override
                            public void onShown(String placement) {
                                // Clearing the flag only after a successful show means a failed
                                // show is retried on the next screen that checks it.
                                EBTE_WelcomeActivity.showInterstitial = false;
                                EBTE_WelcomeActivity.interstitialCounter = 0;
                                Log.e("InstallActivity", "onAdShowed: ");
                                EBTE_WelcomeActivity.interstitialAdManager.loadAd(EBTE_InstallActivity.this,
                                        EBTE_WelcomeActivity.appPrefs.getInterstitialAdsThree(), new InterstitialAdManager.LoadCallback() {
                                            @Override
                                            public void onLoadFailed(String error) {
                                                Log.e("InstallActivity", "onAdFailed: ");
                                            }

                                            @Override
                                            public void onLoadSucceeded(String placement) {
                                                Log.e("InstallActivity", "onAdLoaded: " + placement);
                                            }
                                        }
                                );
                            }

                            @Override
                            public void onShowFailed(String error) {
                                Log.e("InstallActivity", "onAdFailedToShow: " + error);
                                EBTE_WelcomeActivity.interstitialAdManager.loadAd(EBTE_InstallActivity.this,
                                        EBTE_WelcomeActivity.appPrefs.getInterstitialAdsThree(), new InterstitialAdManager.LoadCallback() {
                                            @Override
                                            public void onLoadFailed(String error) {
                                                Log.e("InstallActivity", "onAdFailed: ");
                                            }

                                            @Override
                                            public void onLoadSucceeded(String placement) {
                                                Log.e("InstallActivity", "onAdLoaded: " + placement);
                                            }
                                        }
                                );
                            }
                        }
                );
            } else if (Boolean.FALSE.equals(EBTE_WelcomeActivity.appPrefs.isReviewed())) {
                new ReviewDialog().show(this);
            }
            if (EBTE_WelcomeActivity.nativeAdLoader == null) {
                EBTE_WelcomeActivity.nativeAdLoader = new NativeAdLoader();
            }
            // requireNonNull makes a missing native placement id fail here with
            // NullPointerException.
            EBTE_WelcomeActivity.nativeAdLoader.loadNativeAd(this, Objects.requireNonNull(EBTE_WelcomeActivity.appPrefs.getNativeAdsThree()), binding.nativeAds,
                    R.layout.ad_shimmer_layout_large, new NativeAdLoader.LoadCallback() {
                        @Override
                        public void onLoadFailed(String error) {
                            Log.e("InstallActivity", "onAdFailed: " + error);
                        }

                        @Override
                        public void onLoadSuccess(String nativeAd) {
                            Log.e("InstallActivity", "onAdLoaded: " + nativeAd);
                            EBTE_WelcomeActivity.nativeAdLoader.showNativeAd(EBTE_InstallActivity.this, binding.nativeAds, R.layout.ad_native_google_large,
                                    R.layout.ad_native_facebook_large, new NativeAdLoader.ShowCallback() {
                                        @Override
                                        public void onShown(String nativeAd) {
                                            Log.e("InstallActivity", "onAdShowed: " + nativeAd);
                                        }

                                        @Override
                                        public void onShowFailed(String error) {
                                            Log.e("InstallActivity", "onAdFailedToShow: " + error);
                                        }
                                    });
                        }
                    }
            );
        } else {
            // With ads off or a purchasing user, the native container is removed from the layout.
            binding.nativeAds.setVisibility(View.GONE);
        }
    }

    private void setupCategories() {
        // Two-column grid of category cards from the same store openCategory reads.
        binding.categoryRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        CardAdapter cardAdapter = new CardAdapter(this,
                EBTE_WelcomeActivity.appDataStore.loadAllData(this), (position) -> openCategory(position));
        binding.categoryRecyclerView.setAdapter(cardAdapter);
        binding.categoryRecyclerView.setVisibility(View.VISIBLE);
    }

    private void setupBackButton() {
        binding.btnBack.setOnClickListener(v -> onBackClick(v));
    }

    private void bindData() {
        dataModel = (DataModel) getIntent().getSerializableExtra("dataModel");
        // onRunClick depends on this value; without a "name" extra the path would end in "null".
        fileName = getIntent().getStringExtra("name");
        Glide.with(this).load(dataModel.getImageUrl()).into(binding.imageThumbnail);
        binding.txtTitle.setText(dataModel.getTitle());
        // Html.fromHtml renders tags in the description as styled text rather than showing them
        // literally.
        binding.txtDescription.setText(Html.fromHtml(dataModel.getDescription()));
        if (!EBTE_WelcomeActivity.appPrefs.isPurchasing() && EBTE_WelcomeActivity.appPrefs.isAppSubscription()) {
            binding.btnRemoveAds.setVisibility(View.VISIBLE);
            binding.btnRemoveAds.setOnClickListener(this::onPremiumClick);
        } else {
            binding.btnRemoveAds.setVisibility(View.GONE);
        }
        binding.btnInstall.setOnClickListener((this::onInstallClick));
    }

    private void showInstallDialog(String buttonText, String title, String description) {

        Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        // requireNonNull fails fast if the dialog has no window before its background is made
        // transparent.
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_install_check);
        MaterialTextView txtTitle = dialog.findViewById(R.id.dialogTitle);
        MaterialTextView txtDescription = dialog.findViewById(R.id.dialogDescription);
        MaterialTextView btnInstall = dialog.findViewById(R.id.btnInstall);
        ShapeableImageView btnCancel = dialog.findViewById(R.id.btnCancel);
        btnInstall.setText(buttonText);
        txtTitle.setText(title);
        txtDescription.setText(description);
        // Any button text other than "Run", ignoring case, wires the store action instead.
        if (buttonText.equalsIgnoreCase("Run")) {
            btnInstall.setOnClickListener(v -> onRunClick(dialog, v));
        } else {
            btnInstall.setOnClickListener(v -> onInstallDialogClick(dialog, v));
        }
        btnCancel.setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InstallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Analytics.INSTANCE.logEvent(this, "install_screen_open");
        // The binding must exist before loadAds uses binding.nativeAds. Unlike the download
        // screen, the pack is bound once here rather than on each resume.
        loadAds();
        setupBackButton();
        bindData();
        setupCategories();
    }
}
