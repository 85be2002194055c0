// Stand-in for the Firebase Analytics class com.google.firebase.analytics.FirebaseAnalytics.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

// Keeps every event given (name, parameters) in loggedEvents, for tests to read; sends nothing.
public final class FirebaseAnalytics {
    public static final List<Pair<String, Bundle>> loggedEvents = new ArrayList<>();

    /**
     * A new instance each call; Firebase returns one shared instance.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        loggedEvents.add(new Pair<>(name, params));
    }
}
