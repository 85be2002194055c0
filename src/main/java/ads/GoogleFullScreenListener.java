/*
 * Full-screen callback that GoogleLoadListener attaches to each Google ad it loads on the paths
 * without a fallback; it mirrors display events into the shared AdDisplayState flag and logs them,
 * keeping no state of its own.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Keeps AdDisplayState in step with a shown Google ad: showing blocks further ads, while dismissal
 * and a failure to show allow them again.
 */
public final class GoogleFullScreenListener extends FullScreenContentCallback {
    GoogleFullScreenListener() {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdDisplayState.Companion.setAdAllowed(true);
        Log.e("AdsTAG-Interstitial-Google", "The ad was dismissed.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adError, "adError");
        // A show failure re-allows ads just as dismissal does, since no ad reached the screen.
        AdDisplayState.Companion.setAdAllowed(true);
        Log.e("AdsTAG-Interstitial-Google", "The ad failed to show." + adError.getMessage());
    }

    @Override
    public void onAdImpression() {
        Log.e("AdsTAG-Interstitial-Google", "Interstitial ad impression logged!");
        // Only logs before passing the event to the base class.
        super.onAdImpression();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdDisplayState.Companion.setAdAllowed(false);
        Log.e("AdsTAG-Interstitial-Google", "The ad was shown.");
    }
}
