/*
 * Sends one analytics event per call through the FirebaseAnalytics instance for the given
 * activity, using the caller's key as the event name.
 */
package app.data;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class Analytics {
    public static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    public final void logEvent(Activity activity, String key) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(key, "key");
        // With key "open", the event is named "open" and carries one string parameter whose name
        // and value are both "ebte_open".
        String eventName = "ebte_" + key;
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        Intrinsics.checkNotNullExpressionValue(analytics, "getInstance(activity)");

        Bundle bundle = new Bundle();
        bundle.putString(eventName, eventName);
        analytics.logEvent(key, bundle);
    }
}
