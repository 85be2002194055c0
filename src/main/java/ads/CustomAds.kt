/*
 * Loads one native ad from a delimited ad code and renders it into a container the caller
 * supplies. loadAd first puts a shimmer placeholder in the container. validateAndLoad then parses
 * the code and, when the status is true and both providers read google, starts an AdLoader
 * request. The fetched ad is kept in a companion-level field shared by every CustomAds instance,
 * so showAd on any instance can render it through populateAdView and move it to the shown slot.
 * Failed requests raise a per-instance counter, and once it reaches three validateAndLoad refuses
 * to request again.
 */
package ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import app.ads.Ids
import java.util.Locale

class CustomAds {
    /**
     * Receives load outcomes: onLoaded after a fetched ad is stored, onError for a null or invalid
     * code, a false status, too many failures or a failed request.
     */
    interface AdCallback {
        fun onLoaded(message: String)
        fun onError(error: String)
    }

    /**
     * Receives the outcome of showAd: onSuccess once the ad is rendered, onFailure when no ad is
     * stored.
     */
    interface ShowCallback {
        fun onSuccess(msg: String)
        fun onFailure(error: String)
    }

    companion object {
        /**
         * Latest fetched ad that has not been shown yet; because it lives in the companion object,
         * every instance reads and replaces the same ad.
         */
        private var loadedNativeAd: NativeAd? = null

        // The ad on screen from the last showAd, destroyed when the next one replaces it.
        private var shownNativeAd: NativeAd? = null
    }

    /**
     * Counts this instance's failed Google requests; validateAndLoad compares it with maxFailCount
     * before each request.
     */
    private var failCount = 0
    private val maxFailCount = 3

    @SuppressLint("InflateParams")
    private fun populateAdView(context: Context, adContainer: FrameLayout, layout: Int) {
        // The ad is read once so every asset below comes from the same ad; callers must ensure it
        // is non-null, since the !! on the headline depends on it.
        val ad = loadedNativeAd
        // The context must be an Activity for its layoutInflater; inflating with a null parent
        // means the root's layout attributes from the XML are not applied.
        val adView = (context as Activity)
            .layoutInflater
            .inflate(layout, null) as NativeAdView
        // Drops the shimmer placeholder or an earlier ad so the container holds only this ad view.
        adContainer.removeAllViews()
        adContainer.addView(adView)
        // Selecting the text views is what TextView marquee scrolling needs, if the layout turns
        // it on.
        val headLine = adView.findViewById<TextView>(Ids.adHeadline).also { it.isSelected = true }
        // Each asset view is registered with the NativeAdView so the SDK can track clicks and
        // impressions on it.
        adView.headlineView = headLine
        val body = adView.findViewById<TextView>(Ids.adBody).also { it.isSelected = true }
        adView.bodyView = body
        val callToAction = adView.findViewById<TextView>(Ids.adCallToAction)
        adView.callToActionView = callToAction
        val icon = adView.findViewById<View>(Ids.adIcon)
        adView.iconView = icon
        val advertiser = adView.findViewById<TextView>(Ids.adAdvertiser).also { it.isSelected = true }
        adView.advertiserView = advertiser
        (adView.headlineView as TextView).text = ad!!.headline
        // A missing body uses INVISIBLE and keeps its space so the layout does not shift, while a
        // missing icon below uses GONE and gives its space up.
        if (ad.body == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = ad.body
        }
        if (ad.callToAction.isNullOrEmpty()) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            val cta = ad.callToAction!!
            // Only the first letter is capitalized, so "INSTALL NOW" becomes "Install now"; the
            // isNullOrEmpty check guarantees substring(0, 1) has a character.
            val buttonTxt = cta.substring(0, 1).uppercase(Locale.getDefault()) +
                    cta.substring(1).lowercase(Locale.getDefault())
            (adView.callToActionView as TextView).text = buttonTxt
        }
        if (ad.icon == null) {
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(ad.icon!!.drawable)
            adView.iconView!!.visibility = View.VISIBLE
        }
        // The star view is optional, and layouts without it skip the rating.
        if (adView.findViewById<View>(Ids.adStars) != null) {
            if (ad.starRating == null) {
                adView.findViewById<RatingBar>(Ids.adStars).visibility = View.INVISIBLE
            } else {
                adView.findViewById<RatingBar>(Ids.adStars).rating = ad.starRating!!.toFloat()
                adView.findViewById<RatingBar>(Ids.adStars).visibility = View.VISIBLE
            }
        }
        // Called after every asset view is filled and registered, binding the ad to this view.
        adView.setNativeAd(ad)
    }

    /**
     * Every path that sets errorMessage falls through to the shared log and onError at the end,
     * while the paths that start or refuse a request return early.
     */
    private fun validateAndLoad(context: Context, adCode: String?, loadCallback: AdCallback) {
        val errorMessage: String
        if (adCode != null) {
            // Expects "m#id#status@m2#...". For example, "x#123#true@y#456" gives firstProvider
            // "x", firstId "123", firstStatus true and providers "x-y". Each side is split on '#'; the first side
            // needs at least three parts and the second one, else the code is invalid.
            if (adCode.contains("#") && adCode.contains("@") && hasAdCodeFields(adCode, 1)) {
                val array = adCode.split("@".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                val first = array[0]
                val second = array[1]
                val firstArray = first.split("#".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                val firstProvider = firstArray[0]
                val firstId = firstArray[1]
                val firstStatus = firstArray[2].toBoolean()
                val secondArray = second.split("#".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                // Joins the first field of each side, so "google" and "google" give
                // "google-google", the only pair that leads to a request.
                val providers = "$firstProvider-${secondArray[0]}"
                if (!firstStatus) {
                    errorMessage = "Custom ads status false."
                } else {
                    // The trim removes leading and trailing whitespace and control characters, and
                    // the comparison ignores case, so " Google-GOOGLE" also matches.
                    if (providers.trim { it <= ' ' }.equals("google-google", ignoreCase = true)) {
                        // With maxFailCount at 3, requests run while failCount is 0, 1 or 2; from
                        // the third failure on, every call is refused.
                        if (failCount < maxFailCount) {
                            loadGoogleAd(context, firstId, loadCallback)
                            return
                        } else {
                            Log.e("AdsTAG-Custom-Google", "Custom ads are frequently loaded.")
                            loadCallback.onError("Custom ads are frequently loaded.")
                            return
                        }
                    } else {
                        return
                    }
                }
            } else {
                errorMessage = "Custom ads code invalid."
            }
        } else {
            errorMessage = "Custom ads code null."
        }
        Log.e("AdsTAG-Custom-Both", errorMessage)
        loadCallback.onError(errorMessage)
    }

    /**
     * Builds an AdLoader for native ads on the given unit id and starts one request; the results
     * arrive later through the listeners.
     */
    private fun loadGoogleAd(context: Context, adUnitId: String, loadCallback: AdCallback) {
        val builder = AdLoader.Builder(context, adUnitId)

        builder.forNativeAd { nativeAd ->
            Log.e("AdsTAG-Custom-Google", "Custom ad loaded!")
            // An earlier ad that was never shown is destroyed before it is replaced, so its
            // resources are released.
            loadedNativeAd?.destroy()
            loadedNativeAd = nativeAd
            loadCallback.onLoaded("Custom ad loaded!")
        }
        val adLoader = builder
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Only failures move this counter; a successful load does not lower it.
                    failCount++
                    Log.e(
                        "AdsTAG-Custom-Google",
                        loadAdError.message + " - " + failCount
                    )
                    loadCallback.onError("Custom ad failed to load: " + loadAdError.message)
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    Log.e("AdsTAG-Custom-Google", "Custom ad impression logged!")
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    Log.e("AdsTAG-Custom-Google", "Custom ad clicked!")
                }
            })
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Shows a loading shimmer while the request runs; the inflated root must be a
     * ShimmerFrameLayout and must contain the shimmerLayout view.
     */
    @SuppressLint("InflateParams")
    private fun showShimmerPlaceholder(context: Context, adContainer: FrameLayout, layout: Int) {
        val adView = (context as Activity)
            .layoutInflater
            .inflate(layout, null) as ShimmerFrameLayout
        adContainer.removeAllViews()
        adContainer.addView(adView)

        val shimmerView = adView.findViewById<ShimmerFrameLayout>(Ids.shimmerLayout)
        shimmerView.startShimmer()
    }

    /**
     * The placeholder is inflated synchronously before the request starts, so the container shows
     * it until showAd replaces it, and the caller's callback is wrapped in CallbackAdapter.
     */
    fun loadAd(
        context: Activity,
        adCode: String,
        frameLayout: FrameLayout,
        layout: Int,
        loadCallback: AdCallback
    ) {
        showShimmerPlaceholder(context, frameLayout, layout)
        validateAndLoad(context, adCode, CallbackAdapter(loadCallback))
    }

    /**
     * All parameters are nullable but forced with !!, so context, adContainer, layout and
     * showCallback must be non-null when an ad is stored, and showCallback must be non-null when
     * none is.
     */
    fun showAd(context: Context?, adContainer: FrameLayout?, layout: Int?, showCallback: ShowCallback?) {
        if (loadedNativeAd != null) {
            populateAdView(context!!, adContainer!!, layout!!)
            // Cleared after rendering so the same ad is never shown twice. It is destroyed at the
            // next show, once its view is replaced.
            shownNativeAd?.destroy()
            shownNativeAd = loadedNativeAd
            loadedNativeAd = null
            Log.e("AdsTAG-Custom-Google", "Custom ad shown.")
            showCallback!!.onSuccess("Custom ad shown.")
        } else {
            loadedNativeAd = null
            Log.e("AdsTAG-Custom-Both", "Custom ad show failed.")
            showCallback!!.onFailure("Custom ad show failed.")
        }
    }

    // Forwards load results to the caller's callback.
    class CallbackAdapter(private val callback: AdCallback) : AdCallback {
        override fun onLoaded(message: String) {
            callback.onLoaded(message)
        }

        override fun onError(error: String) {
            callback.onError(error)
        }
    }
}
