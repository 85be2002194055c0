package ads;

import android.util.Log;

import r4.m_2;

/**
 * Same AdDisplayState handling as GoogleFullScreenListener: e() blocks further ads, while b() and
 * c() allow them again.
 */
public final class GoogleFallbackFullScreenListener extends m_2 {
    GoogleFallbackFullScreenListener() {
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
