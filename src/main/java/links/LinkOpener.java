/*
 * Starts activities for links: a plain view intent for a URL, or a text share through the system
 * chooser.
 */
package links;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens and shares links.
 */
public final class LinkOpener {
    public void open(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Same as open; kept as a second entry point.
     */
    public void openLink(Activity activity, String url) {
        open(activity, url);
    }

    public void shareLink(Activity activity, String title, String description, String link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The shared text is the description, a newline, then the link.
        intent.putExtra(Intent.EXTRA_TEXT, description + "\n" + link);
        // The chooser wraps the send intent, so the started activity's intent holds it under
        // Intent.EXTRA_INTENT, which is how AccountTest reads it.
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
