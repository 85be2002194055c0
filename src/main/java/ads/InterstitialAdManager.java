/*
 * Loads interstitial ads from Google and Facebook as directed by a text code and shows them later
 * behind a loading dialog. loadAd parses the code, picks one network or a primary-plus-fallback
 * pair, refuses a load while a ready ad sits in the shared slots, and skips a network whose fail
 * count has reached maxRetryCount. Load listeners fill the static slots, count failures and report
 * through LoadCallback. showAd opens the dialog and, one second later on the main thread, shows
 * the Google ad first, else the Facebook one. Slots, dialog and handler are static and shared;
 * fail counts belong to each instance.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;

import app.R;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class InterstitialAdManager {
    /**
     * The Facebook slot: it is replaced on every Facebook load, shown only once loaded and not
     * invalidated, and cleared after a show attempt.
     */
    private static InterstitialAd facebookInterstitialAd;
    /**
     * The listener wired into the current Facebook load; it is replaced together with the ad.
     */
    private static InterstitialAdListener facebookAdListener;
    /**
     * The Google slot: non-null means a loaded, unshown Google ad. The Google load listeners set
     * it and clear it on failure, and showPendingAd clears it too.
     */
    private static com.google.android.gms.ads.interstitial.InterstitialAd googleInterstitialAd;
    /**
     * One dialog shared by all instances; showLoadingDialog replaces it and showPendingAd
     * dismisses it.
     */
    private static Dialog loadingDialog;
    /**
     * Failed loads per network for this instance; they only grow, by one for each failure reported
     * to the listeners.
     */
    private int facebookFailCount;
    private int googleFailCount;
    /**
     * Cap on failures per network: at 3 failures loadAd no longer starts that network.
     */
    private int maxRetryCount = 3;
    public static final Companion Companion = new Companion();
    /**
     * Set anew by each showAd call; Companion.getHandler throws until the first call.
     */
    public static Handler handler;

    public static final Dialog getLoadingDialog() {
        return loadingDialog;
    }

    /**
     * These static accessors let the listener classes in this package read and change the private
     * counters.
     */
    public static final int getFacebookFailCount(InterstitialAdManager interstitialAdManager) {
        return interstitialAdManager.facebookFailCount;
    }

    public static final int getGoogleFailCount(InterstitialAdManager interstitialAdManager) {
        return interstitialAdManager.googleFailCount;
    }

    public static final int getMaxRetryCount(InterstitialAdManager interstitialAdManager) {
        return interstitialAdManager.maxRetryCount;
    }

    /**
     * Uses the plain Facebook loader, so a fallback reached through here has no further fallback.
     */
    public static final void retryFacebookLoad(InterstitialAdManager interstitialAdManager, Context context, String adUnitId, LoadCallback loadCallback) {
        interstitialAdManager.loadFacebookAd(context, adUnitId, loadCallback);
    }

    /**
     * Uses the plain Google loader, so if this fallback fails too, the chain ends there.
     */
    public static final void retryGoogleLoad(InterstitialAdManager interstitialAdManager, Context context, String adUnitId, LoadCallback loadCallback) {
        interstitialAdManager.loadGoogleAd(context, adUnitId, loadCallback);
    }

    public static final void setLoadingDialog(Dialog dialog) {
        loadingDialog = dialog;
    }

    public static final void setFacebookFailCount(InterstitialAdManager interstitialAdManager, int count) {
        interstitialAdManager.facebookFailCount = count;
    }

    public static final void setGoogleInterstitialAd(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAdValue) {
        googleInterstitialAd = interstitialAdValue;
    }

    public static final void setGoogleFailCount(InterstitialAdManager interstitialAdManager, int count) {
        interstitialAdManager.googleFailCount = count;
    }

    /**
     * Intrinsics.checkNotNull throws when no dialog exists; showAd creates one before
     * showPendingAd calls this.
     */
    private final void dismissLoadingDialog() {
        Dialog dialog = loadingDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
    }

    /**
     * Facebook load without fallback for the given unit id; the result goes straight to callback.
     */
    private final void loadFacebookAd(Context context, String adUnitId, final LoadCallback callback) {
        // The new object replaces any earlier Facebook ad, whether it had loaded or not.
        facebookInterstitialAd = new InterstitialAd(context, adUnitId);
        facebookAdListener = new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                Log.e("AdsTAG-Interstitial-Facebook", "Interstitial ad clicked!");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                Log.e("AdsTAG-Interstitial-Facebook", "Interstitial ad is loaded and ready to be displayed!");
                // No slot update is needed here, because facebookInterstitialAd already holds the
                // object that just loaded.
                callback.onLoadSucceeded("Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                Intrinsics.checkNotNullParameter(adError, "adError");
                // A failed load re-allows ads and counts against this instance's Facebook budget;
                // no other network is tried.
                AdDisplayState.Companion.setAdAllowed(true);
                InterstitialAdManager interstitialAdManager = InterstitialAdManager.this;
                InterstitialAdManager.setFacebookFailCount(interstitialAdManager, InterstitialAdManager.getFacebookFailCount(interstitialAdManager) + 1);
                Log.e("AdsTAG-Interstitial-Facebook", "Interstitial ad failed to load: " + adError.getErrorMessage());
                callback.onLoadFailed("Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                // Dismissal re-allows ads, as an error does.
                AdDisplayState.Companion.setAdAllowed(true);
                Log.e("AdsTAG-Interstitial-Facebook", "Interstitial ad dismissed.");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                // Blocks further ads while this one is on screen; onInterstitialDismissed lifts
                // the block.
                AdDisplayState.Companion.setAdAllowed(false);
                Log.e("AdsTAG-Interstitial-Facebook", "Interstitial ad displayed.");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                Log.e("AdsTAG-Interstitial-Facebook", "Interstitial ad impression logged!");
            }
        };
        // The listener travels in the load config, so it must be built before this call.
        facebookInterstitialAd.loadAd(facebookInterstitialAd.buildLoadAdConfig().withAdListener(facebookAdListener).build());
    }

    /**
     * Facebook-first load: on failure, the Google unit fallbackAdUnitId is tried when
     * fallbackEnabled is set and Google is under its cap.
     */
    private final void loadFacebookAdWithFallback(final Context context, String adUnitId, final String fallbackAdUnitId, final boolean fallbackEnabled, final LoadCallback loadCallback) {
        facebookInterstitialAd = new InterstitialAd(context, adUnitId);
        facebookAdListener = new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                Log.e("AdsTAG-Interstitial-Facebook", "Interstitial ad clicked!");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                Log.e("AdsTAG-Interstitial-Facebook", "Interstitial ad is loaded and ready to be displayed!");
                loadCallback.onLoadSucceeded("Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                Intrinsics.checkNotNullParameter(adError, "adError");
                Log.e("AdsTAG-Interstitial-Facebook", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // Ads are re-allowed and the Facebook failure is counted before the hand-off
                // decision reads the counts.
                AdDisplayState.Companion.setAdAllowed(true);
                InterstitialAdManager interstitialAdManager = InterstitialAdManager.this;
                InterstitialAdManager.setFacebookFailCount(interstitialAdManager, InterstitialAdManager.getFacebookFailCount(interstitialAdManager) + 1);
                // The Google count gates the hand-off, since Google is the network about to be
                // loaded; for example, googleFailCount 3 with cap 3 ends with the frequency
                // message.
                if (InterstitialAdManager.getGoogleFailCount(InterstitialAdManager.this) < InterstitialAdManager.getMaxRetryCount(InterstitialAdManager.this)) {
                    if (fallbackEnabled) {
                        // No onLoadFailed here: the Google load reports its own result to
                        // loadCallback.
                        InterstitialAdManager.retryGoogleLoad(InterstitialAdManager.this, context, fallbackAdUnitId, loadCallback);
                        return;
                    } else {
                        Log.e("AdsTAG-Interstitial-Google", "Interstitial ads status false.");
                        loadCallback.onLoadFailed("Interstitial ads status false.");
                        return;
                    }
                }
                // Google's budget is spent, so the load ends here even when fallbackEnabled is
                // set.
                Log.e("AdsTAG-Interstitial-Google", "Interstitial ads are frequently loaded.");
                loadCallback.onLoadFailed("Interstitial ads are frequently loaded.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                AdDisplayState.Companion.setAdAllowed(true);
                Log.e("AdsTAG-Interstitial-Facebook", "Interstitial ad dismissed.");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                AdDisplayState.Companion.setAdAllowed(false);
                Log.e("AdsTAG-Interstitial-Facebook", "Interstitial ad displayed.");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                Log.e("AdsTAG-Interstitial-Facebook", "Interstitial ad impression logged!");
            }
        };
        facebookInterstitialAd.loadAd(facebookInterstitialAd.buildLoadAdConfig().withAdListener(facebookAdListener).build());
    }

    /**
     * Sends a default AdRequest; GoogleLoadListener then stores the ad or counts the failure.
     */
    private final void loadGoogleAd(Context context, String adUnitId, LoadCallback loadCallback) {
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, adUnitId, adRequest, new GoogleLoadListener(loadCallback, this));
    }

    private final void loadGoogleAdWithFallback(Context context, String adUnitId, String fallbackAdUnitId, boolean fallbackEnabled, LoadCallback loadCallback) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The fallback listener carries the secondary unit id and flag so it can hand off to
        // Facebook on failure.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, adUnitId, adRequest, new GoogleFallbackLoadListener(loadCallback, this, fallbackEnabled, context, fallbackAdUnitId));
    }

    /**
     * Dismisses a dialog still open from an earlier call, then replaces the shared loadingDialog.
     */
    private final void showLoadingDialog(Context context, int animationRes) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new Dialog(context);
        Window window = loadingDialog.getWindow();
        if (window != null) {
            // A transparent background, so only the animation layout is visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // dialog_loading must contain a LottieAnimationView with id loading_animation, which plays
        // animationRes.
        loadingDialog.setContentView(R.layout.dialog_loading);
        ((LottieAnimationView) loadingDialog.findViewById(R.id.loading_animation)).setAnimation(animationRes);
        // Not cancelable, so the user waits out the delay; showPendingAd closes the dialog
        // afterwards, or a later showLoadingDialog does.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    // Shows the loaded Google ad, else the loaded Facebook ad, and closes the loading dialog.
    private static final void showPendingAd(final Context context, final InterstitialAdManager interstitialAdManager, final ShowCallback showCallback) {
        if (googleInterstitialAd != null) {
            // Google's show needs an Activity, so context must be one whenever a Google ad is
            // ready; otherwise the cast throws ClassCastException.
            googleInterstitialAd.show((Activity) context);
            interstitialAdManager.dismissLoadingDialog();
            // Cleared after the show so the ad is not shown twice and loadAd's already-loaded
            // check lets a new load begin.
            googleInterstitialAd = null;
            Log.e("AdsTAG-Interstitial-Google", "Interstitial ad shown.");
            showCallback.onShown("Interstitial ad shown.");
            return;
        }
        if (facebookInterstitialAd != null) {
            // A Facebook ad is shown only if its load finished and it has not been invalidated;
            // otherwise control falls to the failure path.
            if (facebookInterstitialAd.isAdLoaded()) {
                if (!facebookInterstitialAd.isAdInvalidated()) {
                    facebookInterstitialAd.show();
                    interstitialAdManager.dismissLoadingDialog();
                    // Cleared so the next loadAd can fetch a fresh Facebook ad.
                    facebookInterstitialAd = null;
                    Log.e("AdsTAG-Interstitial-Facebook", "Interstitial ad shown.");
                    showCallback.onShown("Interstitial ad shown.");
                    return;
                }
            }
        }
        // Failure path: both slots are cleared, dropping any Facebook ad that never finished
        // loading, so the next loadAd starts fresh.
        interstitialAdManager.dismissLoadingDialog();
        googleInterstitialAd = null;
        facebookInterstitialAd = null;
        Log.e("AdsTAG-Interstitial-Both", "Interstitial ad show failed.");
        showCallback.onShowFailed("Interstitial ad show failed.");
    }

    /**
     * Each branch either calls loadCallback once and returns, or starts a load whose listener
     * reports later; network names are matched without regard to case.
     */
    public final void loadAd(final Context context, String adsCode, final LoadCallback loadCallback) {
        String message;
        String tag;
        String statusTag;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(loadCallback, "loadCallback");
        // A null code skips all parsing and ends in the 'code null' report at the bottom.
        if (adsCode != null) {
            // Both separators must appear, with both '@' parts and their three '#' fields; any other
            // code fails here before any split.
            if (!StringsKt.contains(adsCode, "#", false) || !StringsKt.contains(adsCode, "@", false) || !BannerAdManagerKt.hasAdCodeFields(adsCode, 3)) {
                statusTag = BannerAdManager.Companion + ".TAG-Both";
                message = "Interstitial ads code invalid.";
                Log.e(statusTag, message);
                loadCallback.onLoadFailed(message);
                return;
            }
            // Code format: network#adUnitId#enabled@network#adUnitId#fallbackEnabled
            List<String> codeList = new Regex("@").split(adsCode, 0);
            // Trailing empty parts are dropped after each split
            Collection codeCollection = null;
            if (!codeList.isEmpty()) {
                // Walks back to the last non-empty part and keeps everything up to it. Example:
                // ["a", "b", ""] stops at index 1, nextIndex() is 1, and take(2) gives ["a", "b"].
                ListIterator<String> iterator = codeList.listIterator(codeList.size());
                while (iterator.hasPrevious()) {
                    if (iterator.previous().length() != 0) {
                        codeCollection = CollectionsKt.take(codeList, iterator.nextIndex() + 1);
                        break;
                    }
                }
            }
            // When every part is empty nothing is found, so an empty list is used.
            if (codeCollection == null) {
                codeCollection = CollectionsKt.emptyList();
            }
            // Example: "google#id1#true@facebook#id2#false" gives primary google/id1/true and
            // secondary facebook/id2/false.
            String[] codeParts = (String[]) codeCollection.toArray(new String[0]);
            int start = 0;
            // Only the first two '@' parts are read; any further parts are ignored.
            String primaryCode = codeParts[0];
            String secondaryCode = codeParts[1];
            List<String> primaryList = new Regex("#").split(primaryCode, 0);
            Collection primaryCollection = null;
            // The same trailing-empty trimming, now applied to the '#' fields of the primary part.
            if (!primaryList.isEmpty()) {
                ListIterator<String> iterator = primaryList.listIterator(primaryList.size());
                while (iterator.hasPrevious()) {
                    if (iterator.previous().length() != 0) {
                        primaryCollection = CollectionsKt.take(primaryList, iterator.nextIndex() + 1);
                        break;
                    }
                }
            }
            if (primaryCollection == null) {
                primaryCollection = CollectionsKt.emptyList();
            }
            String[] primaryParts = (String[]) primaryCollection.toArray(new String[0]);
            // Fields beyond the third are ignored.
            String primaryNetwork = primaryParts[0];
            String primaryAdUnitId = primaryParts[1];
            // parseBoolean gives true only for "true" in any case, so values such as "yes" or "1"
            // disable ads.
            final boolean adsEnabled = Boolean.parseBoolean(primaryParts[2]);
            List<String> secondaryList = new Regex("#").split(secondaryCode, 0);
            Collection secondaryCollection = null;
            if (!secondaryList.isEmpty()) {
                ListIterator<String> iterator = secondaryList.listIterator(secondaryList.size());
                while (iterator.hasPrevious()) {
                    if (iterator.previous().length() != 0) {
                        secondaryCollection = CollectionsKt.take(secondaryList, iterator.nextIndex() + 1);
                        break;
                    }
                }
            }
            if (secondaryCollection == null) {
                secondaryCollection = CollectionsKt.emptyList();
            }
            String[] secondaryParts = (String[]) secondaryCollection.toArray(new String[0]);
            String secondaryNetwork = secondaryParts[0];
            String secondaryAdUnitId = secondaryParts[1];
            // The secondary flag decides whether a failed primary load hands off to the secondary
            // network.
            final boolean fallbackEnabled = Boolean.parseBoolean(secondaryParts[2]);
            // Example: a primary google and a secondary facebook give "google-facebook".
            String networks = primaryNetwork + "-" + secondaryNetwork;
            if (adsEnabled) {
                // Whitespace around the network pair is trimmed before each comparison
                int end = networks.length() - 1;
                boolean startFound = false;
                // Trace for " google-google": start moves from 0 to 1 past the space, end stays at
                // 13, so subSequence(1, 14) is "google-google".
                while (start <= end) {
                    boolean isWhitespace = Intrinsics.compare(networks.charAt(!startFound ? start : end), 32) <= 0;
                    if (startFound) {
                        if (!isWhitespace) {
                            break;
                        } else {
                            end--;
                        }
                    } else if (isWhitespace) {
                        start++;
                    } else {
                        startFound = true;
                    }
                }
                // Both parts name Google, which means a single Google load on the primary id with
                // no fallback.
                if (StringsKt.equals(networks.subSequence(start, end + 1).toString(), "google-google", true)) {
                    tag = "AdsTAG-Interstitial-Google";
                    // A ready, unshown Google ad blocks a new load so that it is not replaced.
                    if (googleInterstitialAd != null) {
                        Log.e(tag, "Interstitial ads are not null.");
                        loadCallback.onLoadFailed("Interstitial ads are not null.");
                        return;
                    }
                    // Example: googleFailCount 2 with cap 3 still loads; at 3 the frequency
                    // message goes out.
                    if (this.googleFailCount < this.maxRetryCount) {
                        loadGoogleAd(context, primaryAdUnitId, loadCallback);
                        return;
                    }
                    Log.e(tag, "Interstitial ads are frequently loaded.");
                    loadCallback.onLoadFailed("Interstitial ads are frequently loaded.");
                    return;
                }
                // start carries over from the first trim; since networks is unchanged, the bounds
                // come out the same.
                int end2 = networks.length() - 1;
                boolean startFound2 = false;
                while (start <= end2) {
                    boolean isWhitespace2 = Intrinsics.compare(networks.charAt(!startFound2 ? start : end2), 32) <= 0;
                    if (startFound2) {
                        if (!isWhitespace2) {
                            break;
                        } else {
                            end2--;
                        }
                    } else if (isWhitespace2) {
                        start++;
                    } else {
                        startFound2 = true;
                    }
                }
                // Not a Facebook pair, so the mixed paths follow.
                if (!StringsKt.equals(networks.subSequence(start, end2 + 1).toString(), "facebook-facebook", true)) {
                    int end3 = networks.length() - 1;
                    boolean startFound3 = false;
                    while (start <= end3) {
                        boolean isWhitespace3 = Intrinsics.compare(networks.charAt(!startFound3 ? start : end3), 32) <= 0;
                        if (startFound3) {
                            if (!isWhitespace3) {
                                break;
                            } else {
                                end3--;
                            }
                        } else if (isWhitespace3) {
                            start++;
                        } else {
                            startFound3 = true;
                        }
                    }
                    // google-facebook: Google is tried first on the primary id, with the secondary
                    // id kept for Facebook.
                    if (StringsKt.equals(networks.subSequence(start, end3 + 1).toString(), "google-facebook", true)) {
                        // Blocked only when a Google ad is ready and a Facebook ad is loaded; one
                        // ready network alone still lets this load run.
                        if (googleInterstitialAd != null) {
                            InterstitialAd interstitialAd = facebookInterstitialAd;
                            if (interstitialAd != null) {
                                if (interstitialAd.isAdLoaded()) {
                                    Log.e("AdsTAG-Interstitial-Both", "Interstitial ads are not null.");
                                    loadCallback.onLoadFailed("Interstitial ads are not null.");
                                    return;
                                }
                            }
                        }
                        // Google is tried first while it is under its cap; its listener may then
                        // hand off to Facebook.
                        if (this.googleFailCount < this.maxRetryCount) {
                            loadGoogleAdWithFallback(context, primaryAdUnitId, secondaryAdUnitId, fallbackEnabled, loadCallback);
                            return;
                        }
                        // Example: googleFailCount 3 and facebookFailCount 1 with cap 3 skip
                        // Google and load Facebook on the secondary id with no fallback.
                        if (this.facebookFailCount < this.maxRetryCount) {
                            loadFacebookAd(context, secondaryAdUnitId, loadCallback);
                            return;
                        }
                    } else {
                        // Any other pair, such as facebook-google or unknown names, takes the
                        // Facebook-first path.
                        if (googleInterstitialAd != null) {
                            InterstitialAd interstitialAd2 = facebookInterstitialAd;
                            if (interstitialAd2 != null) {
                                if (interstitialAd2.isAdLoaded()) {
                                    Log.e("AdsTAG-Interstitial-Both", "Interstitial ads are not null.");
                                    loadCallback.onLoadFailed("Interstitial ads are not null.");
                                    return;
                                }
                            }
                        }
                        // Facebook loads the primary id first; once its budget is spent, Google
                        // loads the secondary id directly.
                        if (this.facebookFailCount < this.maxRetryCount) {
                            loadFacebookAdWithFallback(context, primaryAdUnitId, secondaryAdUnitId, fallbackEnabled, loadCallback);
                            return;
                        }
                        if (this.googleFailCount < this.maxRetryCount) {
                            loadGoogleAd(context, secondaryAdUnitId, loadCallback);
                            return;
                        }
                    }
                    // Reached when both networks have hit the cap on the chosen mixed path.
                    Log.e("AdsTAG-Interstitial-Both", "Interstitial ads are frequently loaded.");
                    loadCallback.onLoadFailed("Interstitial ads are frequently loaded.");
                    return;
                }
                // facebook-facebook: a Facebook object that exists but has not finished loading
                // does not block, and the new load replaces it.
                InterstitialAd interstitialAd3 = facebookInterstitialAd;
                if (interstitialAd3 != null) {
                    if (interstitialAd3.isAdLoaded()) {
                        tag = "AdsTAG-Interstitial-Facebook";
                        Log.e(tag, "Interstitial ads are not null.");
                        loadCallback.onLoadFailed("Interstitial ads are not null.");
                        return;
                    }
                }
                // Loads the primary id as a single Facebook load without fallback.
                if (this.facebookFailCount < this.maxRetryCount) {
                    loadFacebookAd(context, primaryAdUnitId, loadCallback);
                    return;
                } else {
                    Log.e("AdsTAG-Interstitial-Facebook", "Interstitial ads are frequently loaded.");
                    loadCallback.onLoadFailed("Interstitial ads are frequently loaded.");
                    return;
                }
            }
            // adsEnabled is false: nothing is loaded and the status report goes out.
            message = "Interstitial ads status false.";
            statusTag = BannerAdManager.Companion + ".TAG-Both";
            Log.e(statusTag, message);
            loadCallback.onLoadFailed(message);
            return;
        }
        message = "Interstitial ads code null.";
        statusTag = BannerAdManager.Companion + ".TAG-Both";
        Log.e(statusTag, message);
        loadCallback.onLoadFailed(message);
    }

    /**
     * The ad is shown one second after the dialog opens; loadAd must have filled a slot by then,
     * or showCallback receives onShowFailed.
     */
    public final void showAd(final Context context, int animationRes, final ShowCallback showCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(showCallback, "showCallback");
        showLoadingDialog(context, animationRes);
        // A main-looper handler runs showPendingAd on the UI thread, where the dialog and the ad
        // show calls run.
        Companion.setHandler(new Handler(Looper.getMainLooper()));
        final InterstitialAdManager interstitialAdManager = this;
        Companion.getHandler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The manager instance is passed in so showPendingAd can close the shared dialog.
                InterstitialAdManager.showPendingAd(context, interstitialAdManager, showCallback);
            }
        }, 1000L);
    }

    /**
     * On a fallback chain only the last load reports, so the caller receives one final result.
     */
    public interface LoadCallback {
        void onLoadFailed(String message);

        void onLoadSucceeded(String message);
    }

    /**
     * showPendingAd calls exactly one of these per showAd.
     */
    public interface ShowCallback {
        void onShown(String message);

        void onShowFailed(String message);
    }

    public static final class Companion {
        private Companion() {
        }

        public final Dialog getLoadingDialog() {
            return InterstitialAdManager.getLoadingDialog();
        }

        /**
         * Throws UninitializedPropertyAccessException until showAd has set the handler.
         */
        public final Handler getHandler() {
            Handler handler = InterstitialAdManager.handler;
            if (handler != null) {
                return handler;
            }
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            return null;
        }

        public final void setLoadingDialog(Dialog dialog) {
            InterstitialAdManager.setLoadingDialog(dialog);
        }

        public final void setGoogleInterstitialAd(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAdValue) {
            InterstitialAdManager.setGoogleInterstitialAd(interstitialAdValue);
        }

        public final void setHandler(Handler handler) {
            // A null handler is rejected here.
            Intrinsics.checkNotNullParameter(handler, "<set-?>");
            InterstitialAdManager.handler = handler;
        }
    }

}
