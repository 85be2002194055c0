/*
 * Returns the ".pack" folder inside the app's cache directory and creates it with mkdirs when it
 * is absent.
 */
package app.data;

import android.content.Context;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class PackCache {
    public static final PackCache INSTANCE = new PackCache();

    private PackCache() {
    }

    public static final File getPackDirectory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        File dir = new File(context.getCacheDir(), ".pack");
        if (!dir.exists()) {
            // The result of mkdirs is not checked, so the caller gets the File whether or not
            // creation succeeded.
            dir.mkdirs();
        }
        return dir;
    }
}
