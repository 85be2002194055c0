package ads;

import android.content.Context;
import android.util.Log;

import r4.n_2;

/**
 * Load result for the Google-first path. Success matches GoogleLoadListener. On failure, Facebook
 * is loaded on fallbackAdUnitId when retry is set.
 */
public final class GoogleFallbackLoadListener extends c5.b_2 {
    final InterstitialAdManager.LoadCallback callback;
    final Context context;
    final String fallbackAdUnitId;
    final InterstitialAdManager manager;
    final boolean retry;

    GoogleFallbackLoadListener(InterstitialAdManager.LoadCallback loadCallback, InterstitialAdManager interstitialAdManager, boolean fallbackEnabled, Context context, String adUnitId) {
        this.callback = loadCallback;
        this.manager = interstitialAdManager;
        this.retry = fallbackEnabled;
        this.context = context;
        this.fallbackAdUnitId = adUnitId;
    }

    @Override
    public void onAdLoaded(c5.a_2 interstitialAd) {
        ta.l_2.e(interstitialAd, "interstitialAd");
        InterstitialAdManager.Companion.setGoogleInterstitialAd(interstitialAd);
        interstitialAd.setFullScreenContentCallback(new GoogleFallbackFullScreenListener());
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
        // The limit checked is facebookFailCount, the count of the network being fallen back to.
        // The Facebook load has no fallback of its own, so the chain stops there.
        if (InterstitialAdManager.getFacebookFailCount(this.manager) < InterstitialAdManager.getMaxRetryCount(this.manager)) {
            if (this.retry) {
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
