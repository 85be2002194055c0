/*
 * Every content screen's onCreate adds one to the shared counter in EBTE_WelcomeActivity and marks
 * an interstitial due once the counter reaches interstitialInterval. This class never resets the
 * counter.
 */
package app.base;

import android.os.Bundle;

import app.ads.OpenAdActivity;

import com.lorridor.mcpe.textures.activity.EBTE_SplashActivity;
import com.lorridor.mcpe.textures.activity.EBTE_WelcomeActivity;

/**
 * Base of the content screens: each open counts toward the next interstitial.
 */
public class BaseActivity extends OpenAdActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EBTE_WelcomeActivity.interstitialCounter++;
        // Uses >= rather than ==, so a counter already past the interval, e.g. 4 with interval 3,
        // still sets the flag.
        if (EBTE_WelcomeActivity.interstitialCounter >= EBTE_SplashActivity.interstitialInterval) {
            EBTE_WelcomeActivity.showInterstitial = true;
        }
    }
}
