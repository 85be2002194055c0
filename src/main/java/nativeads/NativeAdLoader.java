/*
 * Loads one Google native ad for list rows from a two-group ad code and hands the result to a
 * LoadCallback. loadAd checks the code and picks which group's id to load. loadGoogleAd then calls
 * back asynchronously with the ad or the load error. Every rejection path ends in one log line and
 * one onLoadFailed call.
 */
package nativeads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Loads one Google native ad for a list, from a code "net#id#flag@net#id#flag" read as
 * ads.NativeAdLoader reads it.
 */
public final class NativeAdLoader {
    public interface LoadCallback {
        void onLoaded(NativeAd nativeAd, String message);

        void onLoadFailed(String error);
    }

    /**
     * The first group's flag gates every load. Only a Google ad fits LoadCallback, so the first
     * group is loaded when it is Google, otherwise the second when it is Google and its flag
     * allows the fallback.
     */
    public void loadAd(Context context, String adCode, LoadCallback callback) {
        // Each rejection branch only sets error; the shared tail at the end reports it.
        String error;
        if (adCode == null) error = "Native ads code null.";
        else if (!adCode.contains("#") || !adCode.contains("@") || !ads.BannerAdManagerKt.hasAdCodeFields(adCode, 1)) error = "Native ads code invalid.";
        else {
            // Example: "google#a#true@facebook#b#true" gives groups "google#a#true" and
            // "facebook#b#true", and first becomes ["google", "a", "true"].
            String[] groups = adCode.split("@");
            String[] first = groups[0].split("#");
            String[] second = groups[1].split("#");
            // Boolean.parseBoolean is true only for "true" in any case, so a flag like "yes" also
            // turns loading off.
            if (!Boolean.parseBoolean(first[2])) error = "Native ads status false.";
            else if (first[0].trim().equalsIgnoreCase("google")) {
                // An empty id, as in "google##true@…", is still sent to the loader, and the
                // failure comes back through onAdFailedToLoad.
                loadGoogleAd(context, first[1], callback);
                // Returns so the error tail below is skipped; the callback now comes later from
                // the ad loader.
                return;
            } else if (second[0].trim().equalsIgnoreCase("google") && second.length > 2 && Boolean.parseBoolean(second[2])) {
                // The length check is placed after second[0] is read, so it only guards reading
                // second[2].
                loadGoogleAd(context, second[1], callback);
                return;
            } else error = "Native ads have no Google group.";
        }
        // Reached only when error has been set; every successful branch has already returned.
        Log.e("AdsTAG-Native-List", error);
        callback.onLoadFailed(error);
    }

    private void loadGoogleAd(Context context, String adId, LoadCallback callback) {
        // Both listeners are set before build, and each load answers through exactly one of them.
        new AdLoader.Builder(context, adId)
                .forNativeAd(nativeAd -> callback.onLoaded(nativeAd, "Native ad loaded!"))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("AdsTAG-Native-List", loadAdError.getMessage());
                        // The prefix plus the SDK message gives texts such as "Native ad failed to
                        // load: No fill.", which the tests match by their ending.
                        callback.onLoadFailed("Native ad failed to load: " + loadAdError.getMessage());
                    }
                }).build().loadAd(new AdRequest.Builder().build());
    }
}
