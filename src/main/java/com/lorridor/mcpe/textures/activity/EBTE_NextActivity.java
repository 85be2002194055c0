/*
 * Shows one item passed as a serialized extra: its thumbnail, name, size, version and description,
 * plus a grid of related items drawn from the stored trending list in random order. onCreate sets
 * up ads, binds the item, reports a view to the API, wires the back button and builds the related
 * grid. onResume then refreshes which related items are locked, using the purchase database. The
 * download button opens the download screen only once the required permissions are granted;
 * otherwise it requests them. Tapping a related item opens another instance of this screen on top
 * of the current one.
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
import androidx.recyclerview.widget.GridLayoutManager;

import ads.BannerAdManager;
import ads.InterstitialAdManager;
import ads.NativeAdLoader;

import app.adapter.ThemeListAdapter;

import app.base.BaseActivity;

import com.bumptech.glide.Glide;
import com.lorridor.mcpe.textures.R;

import app.binding.ActivityNextBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import app.model.DataModel;

import com.android.volley.VolleyError;

import app.data.Analytics;
import app.data.ApiClient;

/**
 * Detail screen for one DataModel passed as the "dataModel" extra. NewApi is suppressed for the
 * whole class; the API 26 call setKeyboardNavigationCluster runs only from API 26.
 */
@SuppressLint("NewApi")
public class EBTE_NextActivity extends BaseActivity {
    private ActivityNextBinding binding;
    /**
     * Set by bindData from the intent; reportView, openDownload and openRead all read it.
     */
    private DataModel dataModel;
    /**
     * Filled by hasStoragePermissions for the running SDK and then reused by
     * requestStoragePermissions.
     */
    private String[] permissions;
    /**
     * Created by setupRelatedList during onCreate, which runs before onResume, so it is already
     * set when onResume uses it.
     */
    ThemeListAdapter relatedAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Analytics.INSTANCE.logEvent(this, "next_screen_open");

        // Ad setup uses only the binding and shared preferences, not dataModel, so it can run
        // before bindData.
        loadAds();

        // bindData must run before reportView, which reads dataModel.getUniqueId().
        bindData();

        reportView();

        // Runs after bindData and replaces its goBack listener on btnBack with closeScreen; both
        // call onBackPressed.
        setupBackButton();

        setupRelatedList();

    }

    /**
     * The list is the shuffled one captured in setupRelatedList, so position refers to the item
     * the grid shows. Each tap pushes another detail screen onto the stack.
     */
    private void openRelatedItem(ArrayList<DataModel> relatedItems, int position) {
        Intent intent = new Intent(EBTE_NextActivity.this, EBTE_NextActivity.class);
        intent.putExtra("dataModel", Objects.requireNonNull(relatedItems).get(position));
        intent.putExtra("dataType", getIntent().getStringExtra("dataType"));

        startActivity(intent);
    }

    private void openPremium(View v) {
        startActivity(new Intent(EBTE_NextActivity.this, EBTE_PremiumActivity.class));
    }

    /**
     * When permissions are missing this only requests them. onRequestPermissionsResult does not
     * open the download screen, so after a grant the user has to tap again.
     */
    private void openDownload(View v) {
        if (hasStoragePermissions()) {
            Intent intent = new Intent(EBTE_NextActivity.this, EBTE_DownloadActivity.class);
            intent.putExtra("dataModel", dataModel);
            intent.putExtra("dataType", getIntent().getStringExtra("dataType"));
            startActivity(intent);
        } else {
            requestStoragePermissions();
        }
    }

    private void goBack(View v) {
        onBackPressed();
    }

    private void openRead(View v) {
        Intent intent = new Intent(EBTE_NextActivity.this, EBTE_ReadActivity.class);
        intent.putExtra("dataModel", dataModel);
        intent.putExtra("dataType", getIntent().getStringExtra("dataType"));
        startActivity(intent);
    }

    private void closeScreen(View v) {
        onBackPressed();
    }

    /**
     * Reports a view of the item. A successful response is ignored.
     */
    private void reportView() {
        // The dataType extra must be present, because toLowerCase throws on null. The view is
        // counted under the lower-cased type.
        EBTE_WelcomeActivity.apiClient.fetchNewView(this, dataModel.getUniqueId(), getIntent().getStringExtra("dataType").toLowerCase(), new ApiClient.ResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
            }

            @Override
            public void onError(VolleyError errorResponse) {
                Log.e("TAG", "failure: " + errorResponse.getMessage());
            }
        });
    }

    /**
     * This sets the permissions field as a side effect. requestStoragePermissions relies on it, so
     * it must run first. Every entry must be granted: on SDK 33+, where storage permissions are
     * never granted, notifications alone, otherwise read and write storage.
     */
    private boolean hasStoragePermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = new String[]{
                    Manifest.permission.POST_NOTIFICATIONS
            };
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        // Checks the first and last entries. On SDK 33+ both are the single notification
        // permission; below that they are read storage and write storage.
        return ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, permissions[permissions.length - 1]) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result decides which event and toast appear, and the request code is not
        // checked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Analytics.INSTANCE.logEvent(this, "next_screen_permission_allow");
            Toast.makeText(this, "Storage Permission Granted", Toast.LENGTH_SHORT).show();
        } else {
            Analytics.INSTANCE.logEvent(this, "next_screen_permission_denied");
            Toast.makeText(this, "Storage Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-applied on every resume, so purchases recorded while this screen was in the
        // background show up when it returns.
        relatedAdapter.setLockedIds(EBTE_WelcomeActivity.purchaseDatabase.getPurchases());
    }

    private void setupRelatedList() {
        ArrayList<DataModel> relatedItems = EBTE_WelcomeActivity.appDataStore.loadTrending(this);
        // The shuffle reorders the list returned by loadTrending in place. The click lambda
        // captures this same shuffled list, so positions match what the adapter shows.
        Collections.shuffle(relatedItems);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.recyclerViewTrending.setKeyboardNavigationCluster(false);
        }
        // Two-column vertical grid for the related items.
        binding.recyclerViewTrending.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        relatedAdapter = new ThemeListAdapter(this, relatedItems, position -> openRelatedItem(relatedItems, position));
        binding.recyclerViewTrending.setAdapter(relatedAdapter);
    }

    private void loadAds() {
        // Same gate as the home screen, but this screen uses the second set of ad ids.
        if (EBTE_WelcomeActivity.appPrefs.isAppAds() && !EBTE_WelcomeActivity.appPrefs.isPurchasing()) {

            if (EBTE_WelcomeActivity.showInterstitial) {
                if (EBTE_WelcomeActivity.interstitialAdManager == null)
                    EBTE_WelcomeActivity.interstitialAdManager = new InterstitialAdManager();

                EBTE_WelcomeActivity.interstitialAdManager.showAd(this, R.raw.icon_box, new InterstitialAdManager.ShowCallback() {
                    @Override
                    public void onShown(String placementId) {
                        // Clearing the shared flag and counter stops the next screen from showing
                        // another interstitial until other code sets the flag again.
                        EBTE_WelcomeActivity.showInterstitial = false;
                        EBTE_WelcomeActivity.interstitialCounter = 0;
                        Log.e("NextActivity", "onAdShowed: ");

                        // Preloads the next interstitial with the second interstitial id.
                        EBTE_WelcomeActivity.interstitialAdManager.loadAd(EBTE_NextActivity.this, EBTE_WelcomeActivity.appPrefs.getInterstitialAdsTwo(), new InterstitialAdManager.LoadCallback() {
                            @Override
                            public void onLoadFailed(String error) {
                                Log.e("NextActivity", "onAdFailed: ");
                            }

                            @Override
                            public void onLoadSucceeded(String size) {
                                Log.e("NextActivity", "onAdLoaded: " + size);
                            }
                        });
                    }

                    @Override
                    public void onShowFailed(String error) {
                        Log.e("NextActivity", "onAdFailedToShow: " + error);

                        // A failed show also preloads, so the shared manager is refilled in either
                        // case.
                        EBTE_WelcomeActivity.interstitialAdManager.loadAd(EBTE_NextActivity.this, EBTE_WelcomeActivity.appPrefs.getInterstitialAdsTwo(), new InterstitialAdManager.LoadCallback() {
                            @Override
                            public void onLoadFailed(String error) {
                                Log.e("NextActivity", "onAdFailed: ");
                            }

                            @Override
                            public void onLoadSucceeded(String size) {
                                Log.e("NextActivity", "onAdLoaded: " + size);
                            }
                        });
                    }
                });
            }

            if (EBTE_WelcomeActivity.nativeAdLoader == null)
                EBTE_WelcomeActivity.nativeAdLoader = new NativeAdLoader();

            // requireNonNull throws if the second native id preference is null. The ad is shown
            // only after its load succeeds.
            EBTE_WelcomeActivity.nativeAdLoader.loadNativeAd(this, Objects.requireNonNull(EBTE_WelcomeActivity.appPrefs.getNativeAdsTwo()), binding.nativeAds, R.layout.ad_shimmer_layout_large, new NativeAdLoader.LoadCallback() {
                @Override
                public void onLoadFailed(String error) {
                    Log.e("NextActivity", "onAdFailed: " + error);
                }

                @Override
                public void onLoadSuccess(String size) {
                    Log.e("NextActivity", "onAdLoaded: " + size);

                    EBTE_WelcomeActivity.nativeAdLoader.showNativeAd(EBTE_NextActivity.this, binding.nativeAds, R.layout.ad_native_google_large, R.layout.ad_native_facebook_large, new NativeAdLoader.ShowCallback() {
                        @Override
                        public void onShown(String placementId) {
                            Log.e("NextActivity", "onAdShowed: " + placementId);
                        }

                        @Override
                        public void onShowFailed(String error) {
                            Log.e("NextActivity", "onAdFailedToShow: " + error);
                        }
                    });
                }
            });

            if (EBTE_WelcomeActivity.bannerAdManager == null)
                EBTE_WelcomeActivity.bannerAdManager = new BannerAdManager();

            // requireNonNull throws if the second banner id preference is null. The callbacks are
            // empty, so banner outcomes are not acted on.
            EBTE_WelcomeActivity.bannerAdManager.showBannerAd(this, Objects.requireNonNull(EBTE_WelcomeActivity.appPrefs.getBannerAdsTwo()), binding.shimmerLayout, binding.adsFrameLayout, R.layout.ad_banner_shimmer, new BannerAdManager.BannerCallback() {
                @Override
                public void onLoaded(String size) {
                }

                @Override
                public void onFailed(String error) {
                }

                @Override
                public void onClicked() {
                }

                @Override
                public void onClosed() {
                }
            });
        } else {
            // Hides the native container itself and the banner wrapper.
            binding.nativeAds.setVisibility(View.GONE);
            binding.layoutOFBannerAds.setVisibility(View.GONE);
        }
    }

    private void bindData() {
        // Casts the serialized extra. If the extra is absent, dataModel is null and the Glide call
        // below throws.
        dataModel = (DataModel) getIntent().getSerializableExtra("dataModel");

        Glide.with(this)
                .load(dataModel.getDataImage())
                .into(binding.imageThumbnail);

        binding.txtTitle.setText(dataModel.getDataName());
        binding.downloadSize.setText(dataModel.getDataSize());
        binding.txtVersion.setText(dataModel.getDataSupportVersion());
        binding.txtDescription.setText(dataModel.getDataDescription());

        // The remove-ads button appears only when subscriptions are offered and the user is not
        // already purchasing.
        if (EBTE_WelcomeActivity.appPrefs.isPurchasing() || !EBTE_WelcomeActivity.appPrefs.isAppSubscription()) {
            binding.btnRemoveAds.setVisibility(View.GONE);
        } else {
            binding.btnRemoveAds.setVisibility(View.VISIBLE);
            binding.btnRemoveAds.setOnClickListener(this::openPremium);
        }

        binding.btnNext.setOnClickListener(this::openDownload);

        // This listener is replaced by setupBackButton, which runs later in onCreate.
        binding.btnBack.setOnClickListener(this::goBack);

        binding.txtReadMore.setOnClickListener(this::openRead);
    }

    private void requestStoragePermissions() {
        // hasStoragePermissions is called again so that permissions matches the current SDK before
        // the request. Request code 100 is passed but not checked when the result arrives.
        if (!hasStoragePermissions())
            ActivityCompat.requestPermissions(this, permissions, 100);
    }

    private void setupBackButton() {
        binding.btnBack.setOnClickListener(this::closeScreen);
    }

}
