/*
 * Loads one native ad from either Google Mobile Ads or Facebook Audience Network, chosen by a
 * config string, and later renders it into a FrameLayout. loadNativeAd puts a shimmer placeholder
 * in the frame and hands the string to dispatchLoad, which picks the network order, may fall back
 * to the other network once, and reports through LoadCallback. A successful load leaves the ad in
 * companion fields shared by every instance, and showNativeAd renders and clears whatever is
 * stored, preferring Google. Failure counters live on each instance, and once one reaches
 * maxFailures that network is no longer requested by that instance.
 */
package ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import app.ads.Ids

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

import java.util.ArrayList
import java.util.Locale

class NativeAdLoader {
    /**
     * Each load chain ends in one of these calls. When a fallback runs, the caller gets the
     * fallback's result instead of the first network's failure.
     */
    interface LoadCallback {
        fun onLoadSuccess(message: String)
        fun onLoadFailed(error: String)
    }

    /**
     * showNativeAd calls exactly one of these, and the callback passed to it must be non-null.
     */
    interface ShowCallback {
        fun onShown(message: String)
        fun onShowFailed(message: String)
    }

    companion object {
        /**
         * A loaded Google ad that has not been shown yet. showNativeAd clears it after rendering,
         * and onGoogleAdLoaded destroys it if a newer ad arrives first.
         */
        private var googleAd: NativeAd? = null
        /**
         * Set only once a Facebook load has succeeded, so a non-null value means a Facebook ad is
         * ready to render.
         */
        private var facebookAd: Ad? = null
        /**
         * The Facebook ad most recently requested, whether or not it has finished loading. Each
         * Facebook load replaces it.
         */
        private var facebookNativeAd: com.facebook.ads.NativeAd? = null

        /**
         * Used by the Facebook listeners to check that the ad reporting in is still the latest
         * request.
         */
        fun getAd(): com.facebook.ads.NativeAd? {
            return facebookNativeAd
        }

        /**
         * Marks the given Facebook ad as ready. showNativeAd casts it back to
         * com.facebook.ads.NativeAd.
         */
        fun setAd(ads: Ad?) {
            facebookAd = ads
        }

        /**
         * Stores a freshly loaded Google ad for showNativeAd and reports success.
         */
        private fun onGoogleAdLoaded(loadCallback: LoadCallback, ads: NativeAd?) {
            Log.e("AdsTAG-Native-Google", "Native ad loaded!")

            // Destroys an earlier ad that loaded but was never shown, so only one unshown Google
            // ad is held at a time.
            googleAd?.destroy()

            googleAd = ads
            loadCallback.onLoadSuccess("Native ad loaded!")
        }

        /**
         * Runs the same steps as onGoogleAdLoaded. It is the success path of
         * loadGoogleAdWithRetry.
         */
        private fun onGoogleAdLoadedWithRetry(loadCallback: LoadCallback, ads: NativeAd?) {
            Log.e("AdsTAG-Native-Google", "Native ad loaded!")

            googleAd?.destroy()

            googleAd = ads
            loadCallback.onLoadSuccess("Native ad loaded!")
        }
    }

    /**
     * Count failed loads per network on this instance. Nothing here lowers them, so the limit
     * holds for the instance's lifetime.
     */
    private var googleFailures = 0
    private var facebookFailures = 0
    /**
     * With 3, a network is skipped once it has failed three times: googleFailures = 3 gives 3 >=
     * 3, which blocks further Google requests.
     */
    private var maxFailures = 3

    /**
     * Inflates the Facebook layout into the frame, fills the text views, and registers the views
     * with the SDK so it draws the media and icon and handles clicks.
     */
    private fun renderFacebookAd(context: Context, ads: com.facebook.ads.NativeAd, frameLayout: FrameLayout, layout: Int) {
        // Detaches the ad from any view it was registered with before, because it is registered
        // again on the new view at the end.
        ads.unregisterView()

        val adSocialContext: TextView?
        val adBody: TextView?
        val adView = LayoutInflater.from(context).inflate(layout, frameLayout, false) as LinearLayout
        // Removes the shimmer or an older ad, so the frame holds only this view.
        frameLayout.removeAllViews()
        frameLayout.addView(adView)

        // Empties the AdChoices container so leftover children from the layout do not stay beside
        // the SDK's own content.
        adView.findViewById<LinearLayout>(Ids.adChoicesContainer).removeAllViews()

        val adIconView = adView.findViewById<MediaView>(Ids.nativeAdIcon)
        val adTitle = adView.findViewById<TextView>(Ids.nativeAdTitle)
        val adMedia = adView.findViewById<MediaView>(Ids.nativeAdMedia)
        adSocialContext = adView.findViewById<TextView>(Ids.nativeAdSocialContext)
        adBody = adView.findViewById<TextView>(Ids.nativeAdBody)
        val sponsoredLabel = adView.findViewById<TextView>(Ids.nativeAdSponsoredLabel)
        val adCallToAction = adView.findViewById<TextView>(Ids.nativeAdCallToAction)

        adTitle.text = ads.advertiserName
        adBody?.text = ads.adBodyText
        adSocialContext?.text = ads.adSocialContext

        // INVISIBLE keeps the button's space in the layout, so the other views do not shift when
        // there is no call to action.
        adCallToAction.visibility =
            if (ads.hasCallToAction()) View.VISIBLE
            else View.INVISIBLE
        // Capitalises only the first letter, e.g. "INSTALL NOW" becomes "Install now". A null or
        // empty call-to-action leaves the text as it is.
        if (!ads.adCallToAction.isNullOrEmpty()) adCallToAction.text = ads.adCallToAction!!.substring(0, 1)
            .uppercase(Locale.getDefault()) +
                ads.adCallToAction!!.substring(1)
                    .lowercase(Locale.getDefault())

        sponsoredLabel.text = ads.sponsoredTranslation
        // Only the title and the call to action are passed as clickable. The media and icon views
        // are handed separately so the SDK fills them.
        val clickableViews: MutableList<View?> = ArrayList<View?>()
        clickableViews.add(adTitle)
        clickableViews.add(adCallToAction)

        ads.registerViewForInteraction(adView, adMedia, adIconView, clickableViews)
    }

    /**
     * Renders the stored Google ad. googleAd must be non-null and context must be an Activity,
     * because both are forced here. Each asset view is registered on the NativeAdView, filled or
     * hidden, and then setNativeAd binds the ad.
     */
    @SuppressLint("InflateParams", "CutPasteId")
    private fun renderGoogleAd(context: Context, frameLayout: FrameLayout, layout: Int) {
        val ads = googleAd!!
        // The inflated view is added to the frame by hand below, so inflating with a null parent
        // is enough. The layout's root must be a NativeAdView.
        val adView = (context as Activity).layoutInflater.inflate(layout, null) as NativeAdView

        frameLayout.removeAllViews()
        frameLayout.addView(adView)
        val mediaView = adView.findViewById<com.google.android.gms.ads.nativead.MediaView>(Ids.adMedia)
        adView.setMediaView(mediaView)
        // Selecting the TextView lets a marquee ellipsize scroll, if the layout sets one.
        adView.findViewById<TextView>(Ids.adHeadline).apply {
            isSelected = true
            adView.headlineView = this
        }


        adView.findViewById<TextView>(Ids.adBody).apply {
            isSelected = true
            adView.bodyView = this
        }
        adView.callToActionView = adView.findViewById<TextView>(Ids.adCallToAction)
        adView.iconView = adView.findViewById<View>(Ids.adAppIcon)


        // Price and store are looked up with ?. so layouts without them still work. Their
        // registered views then stay null and are skipped below.
        adView.findViewById<TextView>(Ids.adPrice)?.apply {
            isSelected = true
            adView.priceView = this
        }

        // Kept so a rating can be written later. Visibility is changed through fresh lookups of
        // the same id.
        val ratingBar = adView.findViewById<RatingBar>(Ids.adStars)
        adView.findViewById<TextView>(Ids.adStore)?.apply {
            isSelected = true
            adView.storeView = this
        }
        adView.findViewById<TextView>(Ids.adAdvertiser).apply {
            isSelected = true
            adView.advertiserView = this
        }


        (adView.headlineView!! as TextView).text = ads.headline
        // mediaView was registered just above from Ids.adMedia, so this fails if the layout lacks
        // that view.
        adView.mediaView!!.setMediaContent(ads.mediaContent)
        if (ads.body == null) adView.bodyView!!.visibility = View.INVISIBLE
        else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView!! as TextView).text = ads.body
        }
        // Uses the same first-letter capitalising as the Facebook renderer, for example "INSTALL
        // NOW" becomes "Install now".
        if (ads.callToAction.isNullOrEmpty()) adView.callToActionView!!.visibility = View.INVISIBLE
        else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView!! as TextView).text = ads.callToAction!!
                .substring(0, 1)
                .uppercase(Locale.getDefault()) +
                    ads.callToAction!!.substring(1)
                        .lowercase(Locale.getDefault())
        }
        // GONE collapses the icon's space, unlike the INVISIBLE used for missing text fields.
        if (ads.icon == null) adView.iconView!!.visibility = View.GONE
        else {
            (adView.iconView!! as ImageView).setImageDrawable(ads.icon!!.drawable)
            adView.iconView!!.visibility = View.VISIBLE
        }
        // Price, store and rating are optional in the layout
        if (adView.priceView != null) {
            if (ads.price == null) adView.priceView!!.visibility = View.INVISIBLE
            else {
                adView.priceView!!.visibility = View.VISIBLE
                (adView.priceView!! as TextView).text = ads.price
            }
        }
        if (adView.storeView != null) {
            if (ads.store == null) adView.storeView!!.visibility = View.INVISIBLE
            else {
                adView.storeView!!.visibility = View.VISIBLE
                (adView.storeView!! as TextView).text = ads.store
            }
        }
        // Rating is optional in the layout too. The SDK gives starRating as a Double, for example
        // 4.5, which becomes 4.5f.
        if (adView.findViewById<RatingBar>(Ids.adStars) != null) {
            if (ads.starRating == null) adView.findViewById<RatingBar>(Ids.adStars)?.visibility = View.INVISIBLE
            else {
                ratingBar.rating = ads.starRating!!.toFloat()
                adView.findViewById<RatingBar>(Ids.adStars)?.visibility = View.VISIBLE
            }
        }
        // Called last, after every asset view is registered and filled, so the SDK binds the ad to
        // a complete view.
        adView.setNativeAd(ads)
    }

    /**
     * Requests one Facebook ad with no fallback. It reports success only if the loaded ad is still
     * the current request.
     */
    private fun loadFacebookAd(
        context: Context,
        adId: String,
        loadCallback: LoadCallback
    ) {
        val nativeAdLoadListener: NativeAdListener = object : NativeAdListener {
            override fun onAdLoaded(ad: Ad) {
                Log.e("AdsTAG-Native-Facebook", "Native ad is loaded and ready to be displayed!")

                // A later Facebook load replaces facebookNativeAd, so a callback from an earlier
                // request fails this identity check and reports failure instead of marking a stale
                // ad ready.
                if (getAd() != null && getAd() === ad) {
                    // Marks the ad ready; showNativeAd renders this ready ad.
                    setAd(ad)
                    loadCallback.onLoadSuccess("Native ad is loaded and ready to be displayed!")
                } else loadCallback.onLoadFailed("Native ads is null.")
            }

            override fun onError(ad: Ad, adError: AdError) {
                // Each error counts toward maxFailures, including errors from a fallback started
                // by loadGoogleAdWithRetry.
                facebookFailures++
                Log.e("AdsTAG-Native-Facebook", "Native ad failed to load: " + adError.getErrorMessage() + " - " + facebookFailures)
                loadCallback.onLoadFailed("Native ad failed to load:" + adError.getErrorMessage())
            }

            override fun onAdClicked(ad: Ad) {
                Log.e("AdsTAG-Native-Facebook", "Native ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                Log.e("AdsTAG-Native-Facebook", "Native ad impression logged!")
            }

            override fun onMediaDownloaded(ad: Ad) {
                Log.e("AdsTAG-Native-Facebook", "Native ad finished downloading all assets.")
            }
        }

        // Replaces the previous request, which is why the identity check above rejects late
        // callbacks from it.
        facebookNativeAd = com.facebook.ads.NativeAd(context, adId)
        facebookNativeAd!!.loadAd(
            facebookNativeAd!!.buildLoadAdConfig()
                .withAdListener(nativeAdLoadListener)
                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                .build()
        )
    }

    /**
     * Facebook-first load. On error it may try Google once with googleAdId, depending on
     * googleStatus and googleFailures.
     */
    private fun loadFacebookAdWithRetry(
        context: Context,
        facebookAdId: String,
        googleAdId: String,
        googleStatus: Boolean,
        loadCallback: LoadCallback
    ) {
        val nativeAdLoadListener: NativeAdListener = object : NativeAdListener {
            override fun onAdLoaded(ad: Ad) {
                Log.e("AdsTAG-Native-Facebook", "Native ad is loaded and ready to be displayed!")

                if (getAd() != null && getAd() === ad) {
                    setAd(ad)
                    loadCallback.onLoadSuccess("Native ad is loaded and ready to be displayed!")
                } else loadCallback.onLoadFailed("Native ads is null.")
            }

            override fun onError(ad: Ad, adError: AdError) {
                Log.e("AdsTAG-Native-Facebook", "Native ad failed to load: " + adError.getErrorMessage() + " - " + facebookFailures)
                // The logged count is the value before this failure is added.
                facebookFailures++
                var error = "Native ads status false."
                // Under the Google limit with googleStatus true, Google gets one try. Under the
                // limit with status false, the error stays "status false". Over the limit, the
                // message becomes "frequently loaded".
                if (googleFailures < maxFailures) {
                    if (googleStatus) {
                        // Uses the plain Google load, whose failure only reports, so the chain
                        // cannot bounce back to Facebook.
                        loadGoogleAd(context, googleAdId, loadCallback)
                        return
                    }
                } else error = "Native ads are frequently loaded."
                Log.e("AdsTAG-Native-Google", error)
                loadCallback.onLoadFailed(error)
            }

            override fun onAdClicked(ad: Ad) {
                Log.e("AdsTAG-Native-Facebook", "Native ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                Log.e("AdsTAG-Native-Facebook", "Native ad impression logged!")
            }

            override fun onMediaDownloaded(ad: Ad) {
                Log.e("AdsTAG-Native-Facebook", "Native ad finished downloading all assets.")
            }
        }

        facebookNativeAd = com.facebook.ads.NativeAd(context, facebookAdId)
        facebookNativeAd!!.loadAd(
            facebookNativeAd!!.buildLoadAdConfig()
                .withAdListener(nativeAdLoadListener)
                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                .build()
        )
    }

    /**
     * Requests one Google native ad with no fallback. Success goes through onGoogleAdLoaded, and a
     * failure adds to googleFailures and reports.
     */
    private fun loadGoogleAd(
        context: Context,
        adId: String,
        loadCallback: LoadCallback
    ) {
        val adLoader: AdLoader =
            AdLoader.Builder(context, adId)
                .forNativeAd { nativeAd -> onGoogleAdLoaded(loadCallback, nativeAd) }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // Also counts failures of Google loads started as a fallback from
                        // loadFacebookAdWithRetry.
                        googleFailures++
                        Log.e("AdsTAG-Native-Google", loadAdError.message + " - " + googleFailures)
                        loadCallback.onLoadFailed("Native ad failed to load: " + loadAdError.message)
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        Log.e("AdsTAG-Native-Google", "Native ad impression logged!")
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        Log.e("AdsTAG-Native-Google", "Native ad clicked!")
                    }
                }).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Google-first load, the mirror of loadFacebookAdWithRetry. On failure Facebook gets one try
     * with facebookAdId if facebookStatus is true and facebookFailures is under the limit.
     */
    private fun loadGoogleAdWithRetry(
        context: Context,
        googleAdId: String,
        facebookAdId: String,
        facebookStatus: Boolean,
        loadCallback: LoadCallback
    ) {
        val adLoader: AdLoader =
            AdLoader.Builder(context, googleAdId)
                .forNativeAd { nativeAd -> onGoogleAdLoadedWithRetry(loadCallback, nativeAd) }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        Log.e("AdsTAG-Native-Google", loadAdError.message + " - " + googleFailures)
                        googleFailures++
                        var error = "Native ads status false."
                        // For example, with facebookFailures = 2 and facebookStatus true, Facebook
                        // is tried. With facebookFailures = 3, the caller gets "Native ads are
                        // frequently loaded."
                        if (facebookFailures < maxFailures) {
                            if (facebookStatus) {
                                // The plain Facebook load is used, so a second failure ends the
                                // chain.
                                loadFacebookAd(context, facebookAdId, loadCallback)
                                return
                            }
                        } else error = "Native ads are frequently loaded."
                        Log.e("AdsTAG-Native-Facebook", error)
                        loadCallback.onLoadFailed(error)
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        Log.e("AdsTAG-Native-Google", "Native ad impression logged!")
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        Log.e("AdsTAG-Native-Google", "Native ad clicked!")
                    }
                }).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Parses the config string and starts the matching load. Every path either starts a load,
     * which will report later, or reports failure at once.
     */
    private fun dispatchLoad(
        context: Context,
        adCode: String?,
        callback: LoadCallback
    ) {
        var error: String
        if (adCode != null) {
            // The code is "<provider>#<id>#<status>@<provider>#<id>#<status>", e.g.
            // "google#A#true@facebook#B#true" gives priority "google-facebook", firstId "A",
            // secondId "B" and firstStatus true. Both separators must appear, and each group needs three '#'
            // fields, else the code is invalid.
            if (adCode.contains("#") && adCode.contains("@") && hasAdCodeFields(adCode, 3)) {
                // dropLastWhile removes trailing empty pieces, so "a#b#" yields two fields and is
                // invalid rather than reading an empty status.
                val array = adCode.split("@".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                val first = array[0]
                val second = array[1]
                val firstArray = first.split("#".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                val firstProvider: String = firstArray[0]
                val firstId: String = firstArray[1]
                val firstStatus: Boolean = firstArray[2].toBoolean()
                val secondArray = second.split("#".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                val secondProvider: String = secondArray[0]
                val secondId: String = secondArray[1]
                val secondStatus: Boolean = secondArray[2].toBoolean()
                val priority = "$firstProvider-$secondProvider"
                // firstStatus gates every load; secondStatus only decides whether a failed first attempt falls back
                // to the second network.
                if (firstStatus) {
                    // Trimming and lowercasing make " Google-Facebook " match "google-facebook".
                    when (priority.trim { it <= ' ' }
                        .lowercase(Locale.getDefault())) {
                        "facebook-facebook" -> {
                            // Facebook twice uses only firstId. secondId and secondStatus are
                            // ignored.
                            if (facebookFailures >= maxFailures) {
                                error = "Native ads are frequently loaded."
                                Log.e("AdsTAG-Native-Facebook", error)
                                callback.onLoadFailed(error)
                                return
                            }
                            loadFacebookAd(context, firstId, callback)
                        }

                        "google-google" -> {
                            // Google twice also uses only firstId, and it fails at once when
                            // Google is over its limit.
                            if (googleFailures >= maxFailures) {
                                error = "Native ads are frequently loaded."
                                Log.e("AdsTAG-Native-Google", error)
                                callback.onLoadFailed(error)
                                return
                            }
                            loadGoogleAd(context, firstId, callback)
                        }

                        "google-facebook" -> {
                            // Google is over its limit, so go straight to Facebook with secondId and no
                            // fallback.
                            if (googleFailures >= maxFailures) {
                                if (facebookFailures >= maxFailures) {
                                    error = "Native ads are frequently loaded."
                                    Log.e("AdsTAG-Native-Both", error)
                                    callback.onLoadFailed(error)
                                    return
                                }
                                loadFacebookAd(context, secondId, callback)
                                return
                            }
                            // Google first; if it fails and secondStatus is true with Facebook under
                            // the limit, Facebook gets one try with secondId.
                            loadGoogleAdWithRetry(context, firstId, secondId, secondStatus, callback)
                        }

                        else -> {
                            // This branch takes every other pair, including "facebook-google" and
                            // unknown provider names, as Facebook first with Google as the
                            // fallback. If Facebook is over its limit, Google is tried directly
                            // with secondId.
                            if (facebookFailures >= maxFailures) {
                                if (googleFailures >= maxFailures) {
                                    error = "Native ads are frequently loaded."
                                    Log.e("AdsTAG-Native-Both", error)
                                    callback.onLoadFailed(error)
                                    return
                                }
                                loadGoogleAd(context, secondId, callback)
                                return
                            }
                            loadFacebookAdWithRetry(context, firstId, secondId, secondStatus, callback)
                        }
                    }
                    // A load has been started or a failure reported, so the shared failure report
                    // below must not run too.
                    return
                } else error = "Native ads status false."
            } else error = "Native ads code invalid."
        } else error = "Native ads code null."

        // Reached for a null code, an invalid code, or firstStatus false. These report without
        // touching either failure counter.
        Log.e("AdsTAG-Native-Both", error)
        callback.onLoadFailed(error)
    }

    /**
     * Puts a loading placeholder in the frame. The layout's root must be a ShimmerFrameLayout, and
     * the context must be an Activity.
     */
    @SuppressLint("InflateParams")
    private fun showShimmer(context: Context, frameLayout: FrameLayout, layout: Int) {
        val adView = (context as Activity).layoutInflater.inflate(layout, null) as ShimmerFrameLayout
        frameLayout.removeAllViews()
        frameLayout.addView(adView)
        adView.findViewById<ShimmerFrameLayout>(Ids.shimmerContainer)!!.startShimmer()
    }

    /**
     * Public entry point. layout is the shimmer placeholder, not the ad layout. When loading fails
     * the placeholder stays in the frame, because nothing here removes it.
     */
    fun loadNativeAd(
        context: android.app.Activity,
        adCode: String,
        frameLayout: FrameLayout,
        layout: Int,
        loadCallback: LoadCallback,
    ) {
        showShimmer(context, frameLayout, layout)
        // Forwards both results unchanged to the caller's callback.
        dispatchLoad(context, adCode, object : LoadCallback {
            override fun onLoadSuccess(message: String) {
                loadCallback.onLoadSuccess(message)
            }

            override fun onLoadFailed(error: String) {
                loadCallback.onLoadFailed(error)
            }
        })
    }

    /**
     * Call after onLoadSuccess. It renders the stored Google ad if there is one, and otherwise the
     * ready Facebook ad. context, frameLayout and callback must be non-null on the render paths.
     */
    fun showNativeAd(context: Context?, frameLayout: FrameLayout?, adLayout: Int, facebookAdLayout: Int, callback: ShowCallback?) {
        if (googleAd != null) {
            renderGoogleAd(context!!, frameLayout!!, adLayout)
            // Clearing the field means the next Google load will not destroy the ad now on screen,
            // and a second show call will not render it again.
            googleAd = null
            Log.e("AdsTAG-Native-Google", "Native ad shown.")

            callback!!.onShown("Native ad shown.")
        } else if (facebookAd != null) {
            renderFacebookAd(context!!, facebookAd as com.facebook.ads.NativeAd, frameLayout!!, facebookAdLayout)
            // The ready ad is rendered, not a later load still in progress. Only the ready flag is
            // cleared; facebookNativeAd keeps the object until the next Facebook load replaces it.
            facebookAd = null
            Log.e("AdsTAG-Native-Facebook", "Native ad shown.")

            callback!!.onShown("Native ad shown.")
        } else {
            // Nothing is stored, so the caller is told the show failed and the frame keeps
            // whatever it showed before.
            googleAd = null
            facebookAd = null
            Log.e("AdsTAG-Native-Both", "Native ad show failed.")

            callback!!.onShowFailed("Native ad show failed.")
        }
    }

}
