/*
 * Receives the result of a Google interstitial load that InterstitialAdManager starts on the
 * Google-first path, stores a loaded ad in the manager's shared Google slot, and on failure
 * decides whether to hand off to Facebook. That decision compares the manager's Facebook fail
 * count with its retry cap, so the budget of the fallback network, not Google's, gates the
 * hand-off. On a hand-off the caller's callback is not called here; the Facebook load reports to
 * it instead.
 */
package ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Load result for the Google-first path. Success matches GoogleLoadListener. On failure, Facebook
 * is loaded on fallbackAdUnitId when fallbackEnabled is set.
 */
public final class GoogleFallbackLoadListener extends InterstitialAdLoadCallback {
    final InterstitialAdManager.LoadCallback callback;
    final Context context;
    /**
     * Unit id for the Facebook fallback, taken from the second '@' part of the ad code.
     */
    final String fallbackAdUnitId;
    final InterstitialAdManager manager;
    final boolean fallbackEnabled;

    GoogleFallbackLoadListener(InterstitialAdManager.LoadCallback loadCallback, InterstitialAdManager interstitialAdManager, boolean fallbackEnabled, Context context, String adUnitId) {
        this.callback = loadCallback;
        this.manager = interstitialAdManager;
        this.fallbackEnabled = fallbackEnabled;
        this.context = context;
        this.fallbackAdUnitId = adUnitId;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        InterstitialAdManager.Companion.setGoogleInterstitialAd(interstitialAd);
        // The callback is attached before success is reported, so the flag is tracked from the
        // first show.
        interstitialAd.setFullScreenContentCallback(new GoogleFallbackFullScreenListener());
        this.callback.onLoadSucceeded("Interstitial Ad Loaded.");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        Log.e("AdsTAG-Interstitial-Google", "Interstitial Not Loaded: " + loadAdError.getMessage());
        AdDisplayState.Companion.setAdAllowed(true);
        InterstitialAdManager.Companion.setGoogleInterstitialAd(null);
        InterstitialAdManager.setGoogleFailCount(this.manager, InterstitialAdManager.getGoogleFailCount(this.manager) + 1);
        // Example: with the cap at 3 and two Facebook failures, 2 < 3 lets the fallback run; at
        // three failures the load ends with the frequency message.
        if (InterstitialAdManager.getFacebookFailCount(this.manager) < InterstitialAdManager.getMaxRetryCount(this.manager)) {
            if (this.fallbackEnabled) {
                // retryFacebookLoad uses the plain Facebook loader, so a Facebook failure there
                // ends the chain.
                InterstitialAdManager.retryFacebookLoad(this.manager, this.context, this.fallbackAdUnitId, this.callback);
                return;
            } else {
                Log.e("AdsTAG-Interstitial-Facebook", "Interstitial ads status false.");
                this.callback.onLoadFailed("Interstitial ads status false.");
                return;
            }
        }
        Log.e("AdsTAG-Interstitial-Facebook", "Interstitial ads are frequently loaded.");
        this.callback.onLoadFailed("Interstitial ads are frequently loaded.");
    }
}
