/*
 * Starts an ACTION_VIEW intent for the URL; the system picks the app that handles it.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a store page URL.
 */
public final class StoreLauncher {
    public void open(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
