/*
 * Loads a Google Mobile Ads app-open ad for an ad unit id parsed from a config string, and shows
 * it as soon as it loads. The constructor extracts the id and stores the raw string in a static
 * field, which getLastConfig and the Companion expose. showAd starts a load whose LoadCallback
 * attaches a FullScreenCallback and then shows the ad on the same activity. The caller's listener
 * gets onFailed if loading or showing fails, and onDismissed when the ad is closed.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

public final class OpenAdLoader {
    /**
     * Set only by the constructor and read by showAd for every load this instance makes.
     */
    private String adUnitId;

    public interface ShowAdCompleteListener {
        void onDismissed();

        void onFailed(String message);
    }

    // The ad unit id is the second '#'-separated field of the part before the first '@';
    // trailing empty fields are dropped after each split.
    public OpenAdLoader(String adCode) {
        Objects.requireNonNull(adCode);
        List stringList = new Regex("@").split(adCode, 0);
        if (!stringList.isEmpty()) {
            ListIterator listIterator = stringList.listIterator(stringList.size());
            while (listIterator.hasPrevious()) {
                // The list is walked backwards from the end to find the last non-empty element, so
                // trailing empty fields are cut off.
                if (((String) listIterator.previous()).length() != 0) {
                    // After previous() returns the last non-empty element, nextIndex() is its
                    // index, so adding one gives the count to keep. For "x@y@" the split gives
                    // ["x","y",""], the walk stops at "y" with index 1, and take keeps 2 elements.
                    stringList = CollectionsKt.take(stringList, listIterator.nextIndex() + 1);
                    String[] stringArray = (String[]) stringList.toArray(new String[0]);
                    String adUnitIdWithProperties = stringArray[0];
                    List properties = new Regex("#").split(adUnitIdWithProperties, 0);
                    if (!properties.isEmpty()) {
                        ListIterator iterator = properties.listIterator(properties.size());
                        while (iterator.hasPrevious()) {
                            if (((String) iterator.previous()).length() != 0) {
                                properties = CollectionsKt.take(properties, iterator.nextIndex() + 1);

                                String[] config = (String[]) properties.toArray(new String[0]);

                                // For "a#b#c@d", the '@' split gives ["a#b#c","d"], the first part
                                // splits on '#' into ["a","b","c"], and adUnitId becomes "b". A
                                // first part with fewer than two '#' fields makes this index throw
                                // ArrayIndexOutOfBoundsException.
                                this.adUnitId = config[1];
                                // This field is static, so each new loader overwrites the value
                                // that getLastConfig reports for every instance.
                                lastConfig = adCode;
                                return;
                            }
                        }
                    }

                    properties = CollectionsKt.emptyList();

                    String[] config = (String[]) properties.toArray(new String[0]);

                    this.adUnitId = config[1];
                    lastConfig = adCode;
                    return;
                }
            }
        }

        stringList = CollectionsKt.emptyList();
        String[] stringArray = (String[]) stringList.toArray(new String[0]);
        String adUnitIdWithProperties = stringArray[0];
        List properties = new Regex("#").split(adUnitIdWithProperties, 0);
        if (!properties.isEmpty()) {
            ListIterator iterator = properties.listIterator(properties.size());
            while (iterator.hasPrevious()) {
                if (((String) iterator.previous()).length() != 0) {
                    properties = CollectionsKt.take(properties, iterator.nextIndex() + 1);

                    String[] config = (String[]) properties.toArray(new String[0]);

                    this.adUnitId = config[1];
                    lastConfig = adCode;
                    return;
                }
            }
        }

        properties = CollectionsKt.emptyList();

        String[] config = (String[]) properties.toArray(new String[0]);

        this.adUnitId = config[1];
        lastConfig = adCode;
    }

    /**
     * Stays null until a constructor reaches one of its assignments.
     */
    private static String lastConfig = null;

    public final void showAd(Activity activity, ShowAdCompleteListener onShowAdCompleteListener){
        AdRequest adRequest = new AdRequest.Builder().build();

        Objects.requireNonNull(activity);
        Objects.requireNonNull(adUnitId);
        // Each call starts a fresh load with a new callback and keeps no ad afterwards, so calling
        // showAd twice loads and shows two ads.
        AppOpenAd.load(activity, adUnitId, adRequest, new LoadCallback(activity, onShowAdCompleteListener));
    }

    public static final class LoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
        final Activity activity;
        final ShowAdCompleteListener listener;

        LoadCallback(Activity activity, ShowAdCompleteListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        @Override
        public void onAdLoaded(AppOpenAd ad) {
            Log.e("AdsTAG-Open", "onAdLoaded.");

            // The content callback is set before show, so failure and dismissal events from this
            // show reach the listener.
            ad.setFullScreenContentCallback(new FullScreenCallback(listener));
            // The ad is shown as soon as it loads, on the activity given to showAd, at whatever
            // time the load completes.
            ad.show(activity);
        }

        public static final class FullScreenCallback extends FullScreenContentCallback {
            final ShowAdCompleteListener listener;

            FullScreenCallback(ShowAdCompleteListener listener) {
                this.listener = listener;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.e("AdsTAG-Open-Google", "Open ad failed to show");
                listener.onFailed(adError.getMessage());
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.e("AdsTAG-Open-Google", "Open ad showed");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.e("AdsTAG-Open-Google", "Open ad dismissed");
                listener.onDismissed();
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // A load failure and a show failure both call onFailed, so the listener can tell them
            // apart only by the message.
            listener.onFailed(loadAdError.getMessage());

            Log.e("AdsTAG-Open-Google", "Open ad failed to show" + loadAdError.getMessage());
        }
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {

        }
        public final String getLastConfig() {
            return OpenAdLoader.getLastConfig();
        }
    }

    /**
     * Companion.getLastConfig delegates here, so both read the same static field.
     */
    public static final String getLastConfig() {
        return lastConfig;
    }
}
