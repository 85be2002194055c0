/*
 * Handles the result of a Google interstitial load that has no fallback: success stores the ad in
 * InterstitialAdManager's shared Google slot and reports it, while failure clears that slot,
 * counts the failure on the manager and reports it.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class GoogleLoadListener extends InterstitialAdLoadCallback {
    final InterstitialAdManager.LoadCallback callback;
    /**
     * The manager whose googleFailCount rises on failure; loadAd stops Google loads for it once
     * that count reaches its cap.
     */
    final InterstitialAdManager manager;

    GoogleLoadListener(InterstitialAdManager.LoadCallback loadCallback, InterstitialAdManager interstitialAdManager) {
        this.callback = loadCallback;
        this.manager = interstitialAdManager;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        InterstitialAdManager.Companion.setGoogleInterstitialAd(interstitialAd);
        // The full-screen callback is attached before success is reported, so the first show
        // already updates AdDisplayState.
        interstitialAd.setFullScreenContentCallback(new GoogleFullScreenListener());
        this.callback.onLoadSucceeded("Interstitial Ad Loaded.");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        Log.e("AdsTAG-Interstitial-Google", "Interstitial Not Loaded: " + loadAdError.getMessage());
        AdDisplayState.Companion.setAdAllowed(true);
        InterstitialAdManager.Companion.setGoogleInterstitialAd(null);
        InterstitialAdManager.setGoogleFailCount(this.manager, InterstitialAdManager.getGoogleFailCount(this.manager) + 1);
        this.callback.onLoadFailed("Interstitial Not Loaded: " + loadAdError.getMessage());
    }
}
