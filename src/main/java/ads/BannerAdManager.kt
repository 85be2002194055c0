/*
 * Loads a single banner ad into a frame from a two-part provider code, choosing between Google
 * Mobile Ads and Facebook Audience Network banners. showBannerAd first puts an inflated shimmer
 * placeholder in one frame, then hands a wrapping callback to loadBanner, which parses the code
 * and picks a loader. The chosen loader's SDK listener reports back through BannerCallback, and
 * the wrapper hides the shimmer on load or failure. Per-instance failure counters, raised only by
 * the two retry loaders, decide which loaders may still run, while the newest views and Facebook
 * listener sit in companion fields shared by every instance.
 */
package ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import app.ads.Ids
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAdManager {

    /**
     * Both counters are compared against this value: a loader is allowed only while its counter is
     * below 3, after which the branches below fall through to the other provider or to the
     * "frequently loaded" failure.
     */
    private var maxRetries = 3

    /**
     * Validates and parses the code, then dispatches on the first segment's enabled flag and the
     * provider pair. Each rejection path reports through callback.onFailed right away, before any
     * SDK call, with the matching message below.
     */
    private fun loadBanner(
        context: Context,
        code: String?,
        layout: FrameLayout,
        callback: BannerCallback
    ) {
        val invalidCode = "Banner ads code invalid."
        val nullCode = "Banner ads code null."
        val statusFalse = "Banner ads status false."
        if (code!=null){
            // Expected format: provider#id#enabled@provider#id#enabled
            if (code.contains("#") && code.contains("@") && hasAdCodeFields(code, 3)){
                // Both "@" segments must exist and each needs three "#" fields, else the code is
                // invalid. Example: "google#a1#true@facebook#b2#false" gives ["google#a1#true",
                // "facebook#b2#false"].
                val array = code.split("@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // hasAdCodeFields has already ensured two segments with at least three fields
                // each, so these index reads and the [2] reads below stay in range. Segments after
                // the second are ignored.
                val first = array[0]
                val second = array[1]

                val firstArray = first.split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val firstProvider = firstArray[0]
                val firstId = firstArray[1]
                // toBoolean gives true only for "true" in any letter case, so "yes", "1" or any
                // other text counts as disabled.
                val firstStatus = firstArray[2].toBoolean()

                val secondArray = second.split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val secondProvider = secondArray[0]
                val secondId = secondArray[1]
                val secondStatus = secondArray[2].toBoolean()

                // Example: "Google#a1#true@facebook#b2#true" gives "Google-facebook", which the
                // case-insensitive comparisons below match as google-facebook. Trimming only
                // strips the ends of the joined string, so spaces around the dash still prevent a
                // match.
                val providers = "$firstProvider-$secondProvider"

                // Only the first segment's flag gates the whole load. The second flag is read only
                // as fallbackEnabled inside the retry loaders.
                if (firstStatus) {
                    when {
                        // When both segments name Google, only firstId is used, and it goes
                        // through the plain loader, which neither counts failures nor falls back.
                        providers.trim { it <= ' ' }.equals("google-google", ignoreCase = true) ->
                            when {
                                googleFailCount<maxRetries->
                                    loadGoogleBanner(context,firstId,layout, callback)
                                else->{
                                    val msg = "Banner ads are frequently loaded."
                                    Log.e(googleTAG,msg)
                                    callback.onFailed(msg)
                                }
                            }
                        providers.trim { it <= ' ' }.equals("facebook-facebook", ignoreCase = true) ->
                            when {
                                facebookFailCount<maxRetries->
                                    loadFacebookBanner(context,firstId,layout, callback)
                                else->{
                                    val msg = "Banner ads are frequently loaded."
                                    Log.e(facebookTAG,msg)
                                    callback.onFailed(msg)
                                }
                            }
                        providers.trim { it <= ' ' }.equals("google-facebook", ignoreCase = true) ->
                            when {
                                // Google is tried first, with the second id as the Facebook
                                // fallback. Once Google has three recorded failures, Facebook is
                                // loaded directly with the second id, and secondStatus is not read
                                // on that path.
                                googleFailCount<maxRetries->
                                    loadGoogleBannerWithRetry(context,firstId,secondId,secondStatus,layout,callback)
                                facebookFailCount<maxRetries->
                                    loadFacebookBanner(context,secondId,layout, callback)
                                else->{
                                    val msg = "Banner ads are frequently loaded."
                                    Log.e(bothTAG,msg)
                                    callback.onFailed(msg)
                                }
                            }
                        else ->
                            when {
                                // Any pair not matched above, such as facebook-google or an
                                // unknown provider name, takes this Facebook-first path. firstId
                                // is used as a Facebook placement and secondId as a Google ad
                                // unit.
                                facebookFailCount<maxRetries->
                                    loadFacebookBannerWithRetry(context,firstId,secondId,secondStatus,layout,callback)
                                googleFailCount<maxRetries->
                                    loadGoogleBanner(context,secondId,layout, callback)
                                else->{
                                    val msg = "Banner ads are frequently loaded."
                                    Log.e(bothTAG,msg)
                                    callback.onFailed(msg)
                                }
                            }
                    }
                }else{
                    Log.e(bothTAG,statusFalse)
                    callback.onFailed(statusFalse)
                }

            }else{
                Log.e(bothTAG,invalidCode)
                callback.onFailed(invalidCode)
            }
        }else{
            Log.e(bothTAG, nullCode)
            callback.onFailed(nullCode)
        }
    }
    /**
     * Replaces whatever the frame holds with a fresh standard-size Google AdView, stores it in the
     * shared companion field and forwards SDK events to callback. Failures reported here are not
     * counted.
     */
    private fun loadGoogleBanner(
        context: Context,
        code: String,
        layout: FrameLayout,
        callback: BannerCallback
    ){
        googleAdView = AdView(context)
        googleAdView!!.adUnitId = code
        googleAdView!!.setAdSize(AdSize.BANNER)
        layout.apply {
            removeAllViews()
            addView(googleAdView)
        }
        val adRequest = AdRequest.Builder().build()
        googleAdView!!.loadAd(adRequest)
        googleAdView!!.adListener = object : AdListener() {
            override fun onAdClicked() {
                Log.e(googleTAG,"Banner ad clicked!")
            }

            override fun onAdClosed() {
                callback.onClosed()
                Log.e(googleTAG,"Banner ad closed!")
            }

            override fun onAdFailedToLoad(adError : LoadAdError) {
                Log.e(googleTAG,"Banner ad failed! " + adError.message)
                callback.onFailed("Banner ad failed! " + adError.message)
            }

            override fun onAdImpression() {
                Log.e(googleTAG,"Banner ad impression!")
            }

            override fun onAdLoaded() {
                Log.e(googleTAG,"Banner ad loaded!")
                callback.onLoaded("Banner ad loaded!")
            }
            // Google's opened event, not its clicked event, is what gets forwarded as onClicked.
            override fun onAdOpened() {
                callback.onClicked()
                Log.e(googleTAG,"Banner ad opened!")
            }
        }
    }
    /**
     * Counts Google load failures seen by loadGoogleBannerWithRetry on this instance; nothing
     * shown resets it.
     */
    private var googleFailCount = 0
    /**
     * Uses the same view setup as loadGoogleBanner, but a failed load is counted and may hand off
     * to a Facebook banner with facebookCode in the same frame.
     */
    private fun loadGoogleBannerWithRetry(
        context: Context,
        code: String,
        facebookCode: String,
        fallbackEnabled: Boolean,
        layout: FrameLayout,
        callback: BannerCallback
    ){
        googleAdView = AdView(context)
        googleAdView!!.adUnitId = code
        googleAdView!!.setAdSize(AdSize.BANNER)
        layout.apply {
            removeAllViews()
            addView(googleAdView)
        }
        val adRequest = AdRequest.Builder().build()
        googleAdView!!.loadAd(adRequest)
        googleAdView!!.adListener = object : AdListener() {
            override fun onAdClicked() {
                Log.e(googleTAG,"Banner ad clicked!")
            }

            override fun onAdClosed() {
                callback.onClosed()
                Log.e(googleTAG,"Banner ad closed!")
            }

            override fun onAdFailedToLoad(adError : LoadAdError) {
                Log.e(googleTAG,"Banner ad failed! " + adError.message)
                // Worked case: with both counters at 0 and fallbackEnabled true, googleFailCount
                // becomes 1 and loadFacebookBanner runs. The return then leaves onAdFailedToLoad,
                // so this listener sends no onFailed and the Facebook listener reports the outcome
                // instead.
                ++googleFailCount
                val msg = when {
                    facebookFailCount<maxRetries->
                        if (fallbackEnabled) {
                            loadFacebookBanner(context, facebookCode, layout, callback)
                            return
                        }
                        else
                            "Banner ads status false."
                    else->{
                        "Banner ads are frequently loaded."
                    }
                }
                // This point is reached only when no fallback runs. The message is "status false"
                // if the fallback is disabled, or "frequently loaded" if Facebook's counter has
                // already reached maxRetries.
                Log.e(facebookTAG,msg)
                callback.onFailed(msg)
            }

            override fun onAdImpression() {
                Log.e(googleTAG,"Banner ad impression!")
            }

            override fun onAdLoaded() {
                Log.e(googleTAG,"Banner ad loaded!")
                callback.onLoaded("Banner ad loaded!")
            }
            override fun onAdOpened() {
                callback.onClicked()
                Log.e(googleTAG,"Banner ad opened!")
            }
        }
    }

    /**
     * Creates a 50-high Facebook banner and adds it to the frame without removing existing
     * children. The listener is attached through the load config, so it has to be built before
     * loadAd is called. Errors reported here are not counted.
     */
    private fun loadFacebookBanner(
        context: Context,
        code: String,
        layout: FrameLayout,
        callback: BannerCallback
    ){
        facebookAdView = com.facebook.ads.AdView(context, code, com.facebook.ads.AdSize.BANNER_HEIGHT_50)
        layout.addView(facebookAdView)
        // Stored in the shared companion field and passed to the load config below. Facebook's
        // onAdClicked maps to callback.onClicked, and nothing here calls onClosed.
        facebookAdListener = object : com.facebook.ads.AdListener {
            override fun onError(ad: Ad, adError: AdError) {
                Log.e(facebookTAG,"Banner ad Error! " + adError.errorMessage)
                callback.onFailed("Banner ad Error! " + adError.errorMessage)
            }

            override fun onAdLoaded(ad: Ad) {
                Log.e(facebookTAG,"Banner ad loaded!")
                callback.onLoaded("Banner ad loaded!")
            }

            override fun onAdClicked(ad: Ad) {
                callback.onClicked()
                Log.e(facebookTAG,"Banner ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                Log.e(facebookTAG,"Banner ad impression!")
            }
        }
        val loadAdConfig = facebookAdView!!.buildLoadAdConfig().withAdListener(facebookAdListener).build()
        facebookAdView!!.loadAd(loadAdConfig)
    }
    /**
     * Counts Facebook errors seen by loadFacebookBannerWithRetry on this instance.
     */
    private var facebookFailCount = 0
    /**
     * Mirrors loadGoogleBannerWithRetry with the providers swapped. A Facebook error is counted,
     * and while Google's counter is below maxRetries and fallbackEnabled holds, loadGoogleBanner
     * replaces the frame's contents with a Google view using googleCode.
     */
    private fun loadFacebookBannerWithRetry(
        context: Context,
        code: String,
        googleCode: String,
        fallbackEnabled: Boolean,
        layout: FrameLayout,
        callback: BannerCallback
    ){
        facebookAdView = com.facebook.ads.AdView(context, code, com.facebook.ads.AdSize.BANNER_HEIGHT_50)
        layout.addView(facebookAdView)
        facebookAdListener = object : com.facebook.ads.AdListener {
            override fun onError(ad: Ad, adError: AdError) {
                Log.e(facebookTAG,"Banner ad Error! " + adError.errorMessage)
                ++facebookFailCount
                val msg = when {
                    googleFailCount<maxRetries->
                        if (fallbackEnabled) {
                            loadGoogleBanner(context, googleCode, layout, callback)
                            return
                        }
                        else
                            "Banner ads status false."
                    else->{
                        "Banner ads are frequently loaded."
                    }
                }
                // Without a fallback, the message is logged under the Google tag and sent once
                // through onFailed.
                Log.e(googleTAG,msg)
                callback.onFailed(msg)
            }

            override fun onAdLoaded(ad: Ad) {
                Log.e(facebookTAG,"Banner ad loaded!")
                callback.onLoaded("Banner ad loaded!")
            }

            override fun onAdClicked(ad: Ad) {
                callback.onClicked()
                Log.e(facebookTAG,"Banner ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                Log.e(facebookTAG,"Banner ad impression!")
            }
        }
        val loadAdConfig = facebookAdView!!.buildLoadAdConfig().withAdListener(facebookAdListener).build()
        facebookAdView!!.loadAd(loadAdConfig)
    }

    /**
     * The ad argument is a layout resource whose root must be a ShimmerFrameLayout, and context
     * must be an Activity, or the casts throw. The inflated root replaces the frame's children,
     * and then the view with Ids.shimmerView starts animating; findViewById can also match the
     * root itself.
     */
    @SuppressLint("InflateParams")
    private fun showShimmer(
        context : Context,
        layout: FrameLayout,
        ad:Int
    ){
        val view = (context as Activity).layoutInflater.inflate(ad, null)
        val shimmerLayout = view as ShimmerFrameLayout
        layout.apply {
            removeAllViews()
            addView(shimmerLayout)
        }

        val shimmer = shimmerLayout.findViewById<ShimmerFrameLayout>(Ids.shimmerView)
        shimmer.startShimmer()
    }

    /**
     * Shimmer and ad live in separate frames. The shimmer frame is set GONE on the first onLoaded
     * or onFailed, including the immediate failure from a null, invalid or disabled code, while
     * the ad frame is filled by loadBanner.
     */
    fun showBannerAd(
        context: Activity,
        adCode: String,
        shimmerFrame: FrameLayout,
        adsFrameLayout: FrameLayout,
        view: Int,
        showCallback: BannerCallback
    ) {
        showShimmer(context, shimmerFrame, view)
        loadBanner(context,  adCode,adsFrameLayout, object : BannerCallback {
            override fun onLoaded(message: String) {
                shimmerFrame.visibility = View.GONE
                showCallback.onLoaded(message)
            }

            override fun onFailed(error: String) {
                shimmerFrame.visibility = View.GONE
                showCallback.onFailed(error)
            }

            override fun onClicked() {
                showCallback.onClicked()
            }

            override fun onClosed() {
                showCallback.onClosed()
            }
        })
    }

    /**
     * onLoaded and onFailed carry the same text that is logged above. onClosed is raised only by
     * the Google listeners.
     */
    interface BannerCallback {
        fun onLoaded(message: String)

        fun onFailed(error: String)
        fun onClicked()
        fun onClosed()
    }

    companion object {
        private const val googleTAG = "AdsTAG-Banner-Google"
        private const val facebookTAG = "AdsTAG-Banner-Facebook"
        private const val bothTAG = "AdsTAG-Banner-Both"

        /**
         * These companion fields are shared by every BannerAdManager, and each load overwrites
         * them with its newest view and listener.
         */
        private var googleAdView: AdView? = null
        private var facebookAdView: com.facebook.ads.AdView? = null
        private var facebookAdListener: com.facebook.ads.AdListener? = null
    }
}

/**
 * True when the code has two "@" segments whose "#" fields reach the indexes that the ad managers
 * read: three in the first segment and secondFields in the second. Trailing empty fields don't count.
 */
fun hasAdCodeFields(code: String, secondFields: Int): Boolean {
    // Example with secondFields 3: "a#b#c@d#e" splits into "a#b#c" and "d#e". The first has 3
    // fields, which is above 2, but the second has 2, below 3, so the result is false. "a#b#c@"
    // drops its empty tail and leaves one segment, so it is also false.
    val segments = code.split("@").dropLastWhile { it.isEmpty() }
    return segments.size > 1 && segments[0].split("#").dropLastWhile { it.isEmpty() }.size > 2 &&
            segments[1].split("#").dropLastWhile { it.isEmpty() }.size >= secondFields
}
