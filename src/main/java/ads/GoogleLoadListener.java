package ads;

import android.util.Log;

import r4.n_2;

/**
 * Load result for a Google ad with no fallback. Success stores the ad and attaches
 * GoogleFullScreenListener; failure clears the stored ad, re-allows ads and counts toward
 * googleFailCount.
 */
public final class GoogleLoadListener extends c5.b_2 {
    final InterstitialAdManager.LoadCallback callback;
    final InterstitialAdManager manager;

    GoogleLoadListener(InterstitialAdManager.LoadCallback loadCallback, InterstitialAdManager interstitialAdManager) {
        this.callback = loadCallback;
        this.manager = interstitialAdManager;
    }

    @Override
    public void onAdLoaded(c5.a_2 interstitialAd) {
        ta.l_2.e(interstitialAd, "interstitialAd");
        InterstitialAdManager.Companion.setGoogleInterstitialAd(interstitialAd);
        interstitialAd.setFullScreenContentCallback(new GoogleFullScreenListener());
        this.callback.onLoadSucceeded("Interstitial Ad Loaded.");
    }

    @Override
    public void onAdFailedToLoad(n_2 loadAdError) {
        ta.l_2.e(loadAdError, "loadAdError");
        Log.e("AdsTAG-Interstitial-Google", "Interstitial Not Loaded: " + loadAdError.c());
        AdDisplayState.Companion.setAdAllowed(true);
        InterstitialAdManager.Companion.setGoogleInterstitialAd(null);
        InterstitialAdManager interstitialAdManager = this.manager;
        InterstitialAdManager.setGoogleFailCount(interstitialAdManager, InterstitialAdManager.getGoogleFailCount(interstitialAdManager) + 1);
        this.callback.onLoadFailed("Interstitial Not Loaded: " + loadAdError.c());
    }
}
