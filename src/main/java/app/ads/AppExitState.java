/*
 * Registers itself for every activity's lifecycle callbacks and remembers the last started
 * activity, so openAd can show an app-open ad on it. Two flags guard openAd: this class's isActive
 * and the shared AdDisplayState flag. The shared flag is cleared before the request and set again
 * only from onDismissed or onFailed, so one request must reach either callback before another
 * openAd call can show anything.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ads.AdDisplayState;
import ads.OpenAdLoader;

/**
 * Application base that keeps the activity in front and shows app-open ads on it.
 */
public class AppExitState extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Cleared by the exit dialog, so no open ad shows while the app closes; set again when an
     * activity is created.
     */
    public static boolean isActive = true;
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering itself keeps currentActivity current through the callbacks below.
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * Loads and shows an open ad on the activity in front, unless the app is closing or another
     * full-screen ad is loading or showing.
     */
    public void openAd(String adUnitId) {
        if (!isActive || currentActivity == null || !AdDisplayState.Companion.isAdAllowed()) return;
        // Cleared before loading starts, so a second openAd call made during the load returns at
        // the guard above.
        AdDisplayState.Companion.setAdAllowed(false);
        // OpenAdLoader takes a whole ad code and keeps it as the code read on the next pause, so
        // the id goes in as an enabled Google code.
        new OpenAdLoader("google#" + adUnitId + "#true").showAd(currentActivity, new OpenAdLoader.ShowAdCompleteListener() {
            @Override
            public void onDismissed() {
                AdDisplayState.Companion.setAdAllowed(true);
            }

            @Override
            public void onFailed(String message) {
                AdDisplayState.Companion.setAdAllowed(true);
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        isActive = true;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Set on start, so ads go to the activity that most recently became visible.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the tracked one; if another activity started
        // since, that one stays tracked.
        if (currentActivity == activity) currentActivity = null;
    }
}
