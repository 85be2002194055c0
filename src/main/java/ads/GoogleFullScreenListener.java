package ads;

import android.util.Log;

import r4.m_2;

/**
 * Keeps AdDisplayState in step with a shown Google ad: e() blocks further ads, while b() and c()
 * allow them again.
 */
public final class GoogleFullScreenListener extends m_2 {
    GoogleFullScreenListener() {
    }

    @Override
    public void b() {
        AdDisplayState.Companion.setAdAllowed(true);
        Log.e("AdsTAG-Interstitial-Google", "The ad was dismissed.");
    }

    @Override
    public void c(r4.b_2 adError) {
        ta.l_2.e(adError, "adError");
        AdDisplayState.Companion.setAdAllowed(true);
        Log.e("AdsTAG-Interstitial-Google", "The ad failed to show." + adError.c());
    }

    @Override
    public void d() {
        Log.e("AdsTAG-Interstitial-Google", "Interstitial ad impression logged!");
        super.d();
    }

    @Override
    public void e() {
        AdDisplayState.Companion.setAdAllowed(false);
        Log.e("AdsTAG-Interstitial-Google", "The ad was shown.");
    }
}
