/*
 * Displays one article passed in the starting intent and, for users with ads enabled and no
 * premium, shows ads around it. loadAds runs first and uses ad managers and counters held as
 * static fields on EBTE_WelcomeActivity, creating them on first use, so their state carries across
 * screens. populateContent then reads the DataModel extra and fills in the image, the title and
 * the HTML description.
 */
package com.lorridor.mcpe.textures.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;

import ads.InterstitialAdManager;
import ads.NativeAdLoader;

import app.binding.ActivityReadBinding;
import app.data.Analytics;

import com.bumptech.glide.Glide;
import com.lorridor.mcpe.textures.R;

import java.util.Objects;

import app.base.BaseActivity;

import app.model.DataModel;

@SuppressLint("NewApi")
public class EBTE_ReadActivity extends BaseActivity {

  private ActivityReadBinding binding;
  private DataModel article;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityReadBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    Analytics.INSTANCE.logEvent(this, "read_screen_open");
    loadAds();
    setupListeners();
    populateContent();
  }


  private void onBackClick(View view) {
    onBackPressed();
  }

  private void loadAds() {
    // Ads run only when the ads flag is on and the premium flag set by EBTE_PremiumActivity is
    // off; otherwise the native ad container is hidden.
    if (EBTE_WelcomeActivity.appPrefs.isAppAds() && !EBTE_WelcomeActivity.appPrefs.isPurchasing()) {
      // The interstitial is shown only when the shared flag allows it. A successful show clears
      // the flag and resets the counter, so later screens skip it until the flag is set again.
      if (EBTE_WelcomeActivity.showInterstitial) {
        if (EBTE_WelcomeActivity.interstitialAdManager == null) {
          EBTE_WelcomeActivity.interstitialAdManager = new InterstitialAdManager();
        }
        EBTE_WelcomeActivity.interstitialAdManager.showAd(this, R.raw.icon_box, new InterstitialAdManager.ShowCallback() {
          @Override
          public void onShown(String source) {
            EBTE_WelcomeActivity.showInterstitial = false;
            EBTE_WelcomeActivity.interstitialCounter = 0;
            Log.e("ReadActivity", "onAdShowed: ");
            // Starts loading the next interstitial from getInterstitialAdsThree right after this
            // one is shown.
            EBTE_WelcomeActivity.interstitialAdManager.loadAd(EBTE_ReadActivity.this, EBTE_WelcomeActivity.appPrefs.getInterstitialAdsThree(), new InterstitialAdManager.LoadCallback() {
              @Override
              public void onLoadFailed(String reason) {
                Log.e("ReadActivity", "onAdFailed: ");
              }

              @Override
              public void onLoadSucceeded(String source) {
                Log.e("ReadActivity", "onAdLoaded: " + source);
              }
            });


          }

          @Override
          public void onShowFailed(String reason) {
            Log.e("ReadActivity", "onAdFailedToShow: " + reason);
            // A failed show leaves the flag set and also starts a new load, so the next screen
            // that checks the flag tries again.
            EBTE_WelcomeActivity.interstitialAdManager.loadAd(EBTE_ReadActivity.this, EBTE_WelcomeActivity.appPrefs.getInterstitialAdsThree(), new InterstitialAdManager.LoadCallback() {
              @Override
              public void onLoadFailed(String reason) {
                Log.e("ReadActivity", "onAdFailed: " );
              }

              @Override
              public void onLoadSucceeded(String source) {
                Log.e("ReadActivity", "onAdLoaded: " + source);
              }
            });

          }
        });
      }

      if (EBTE_WelcomeActivity.nativeAdLoader == null) {
        EBTE_WelcomeActivity.nativeAdLoader = new NativeAdLoader();
      }

      // Loads into binding.nativeAds, passing the large shimmer layout. The ad is shown only after
      // a successful load, and the unit id from prefs must be non-null.
      EBTE_WelcomeActivity.nativeAdLoader.loadNativeAd(
          this,
          Objects.requireNonNull(EBTE_WelcomeActivity.appPrefs.getNativeAdsThree()),
          binding.nativeAds,
          R.layout.ad_shimmer_layout_large,
          new NativeAdLoader.LoadCallback() {
            @Override
            public void onLoadFailed(String reason) {
              Log.e("ReadActivity", "onAdFailed: " + reason);
            }

            @Override
            public void onLoadSuccess(String source) {
              Log.e("ReadActivity", "onAdLoaded: " + source);

              // Two large native layouts are passed, and NativeAdLoader chooses between them.
              EBTE_WelcomeActivity.nativeAdLoader.showNativeAd(
                  EBTE_ReadActivity.this,
                  binding.nativeAds,
                  R.layout.ad_native_google_large,
                  R.layout.ad_native_facebook_large,
                  new NativeAdLoader.ShowCallback() {
                    @Override
                    public void onShown(String source) {
                      Log.e("ReadActivity", "onAdShowed: " + source);
                    }
                    @Override
                    public void onShowFailed(String reason) {
                      Log.e("ReadActivity", "onAdFailedToShow: " + reason);
                    }
                  }
              );
            }
          }
      );


    } else {
      binding.nativeAds.setVisibility(View.GONE);
    }
  }

  private void populateContent() {
    // Expects a serializable DataModel under "dataModel"; without it, article is null and the next
    // line throws.
    article = (DataModel) getIntent().getSerializableExtra("dataModel");
    Glide.with(this)
        .load(article.getImageUrl())
        .into(binding.imageThumbnail);
    binding.txtTitle.setText(article.getTitle());
    // The description is parsed as HTML, so tags in it render as formatting rather than as text.
    binding.txtDescription.setText(Html.fromHtml(article.getDescription()));
  }

  private void setupListeners() {
    binding.btnBack.setOnClickListener(this::onBackClick);
  }
}
