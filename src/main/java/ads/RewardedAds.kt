/*
 * Loads and shows one rewarded ad at a time, driven by a delimited mediator code. loadFromCode
 * parses the code into two id and flag pairs. If the first flag is true, fetchRewardedAd shows a
 * loading dialog that cannot be cancelled, requests the ad with the first id and dismisses the
 * dialog on either outcome. The dialog is kept through InterstitialAdManager's getter and setter,
 * so it is shared with any other user of that holder. showRewardedAd presents the ad, and clearing
 * rewardedAd when the ad closes or fails to show is what allows the next fetch, because a fetch is
 * refused while an ad is held.
 */
package ads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import app.ads.Ids
import app.ads.LayoutIds

class RewardedAds {
    interface AdCallback {
        fun onLoaded(message: String)
        fun onError(error: String)
    }

    interface ShowCallback {
        fun onSuccess(msg: String)
        fun onFailure(error: String)
    }

    companion object {}

    /**
     * Non-null from a successful load until its display ends; fetchRewardedAd refuses to load
     * while it is set.
     */
    private var rewardedAd: RewardedAd? = null

    /**
     * Filled by loadFromCode from the first side of the code.
     */
    private var rewardedAdId: String? = null
    private var rewardedEnabled: Boolean? = false

    /**
     * Filled by loadFromCode from the second side of the code.
     */
    private var secondAdId: String? = null
    private var secondEnabled: Boolean? = false

    /**
     * Relies on showLoadingDialog having stored a dialog; the !! throws if none is stored.
     */
    private fun dismissDialog() {
        InterstitialAdManager.getLoadingDialog()!!.dismiss()
    }

    private fun fetchRewardedAd(context: Context, loadingLottie: Int, adId: String?, loadCallback: AdCallback) {
        // Only one ad is held at a time, so a second fetch before the first ad is shown reports an
        // error instead of loading.
        if (rewardedAd == null) {
            // Show the loading dialog before starting the ad load
            showLoadingDialog(context, loadingLottie)
            val adRequest = AdRequest.Builder().build()
            // adId must be non-null, and loadFromCode passes the parsed first id. Both callbacks
            // dismiss the dialog before reporting, so the caller's handler runs with the dialog
            // already closed.
            RewardedAd.load(
                context,
                adId!!,
                adRequest,
                object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.e("AdsTAG-Reward-Google", "Rewarded ad failed to load." + adError.message)
                        rewardedAd = null
                        dismissDialog()
                        loadCallback.onError("Rewarded ad failed to load." + adError.message)
                    }

                    override fun onAdLoaded(ad: RewardedAd) {
                        Log.e("AdsTAG-Reward-Google", "Rewarded ad is loaded and ready to show!")
                        rewardedAd = ad
                        dismissDialog()
                        loadCallback.onLoaded("Rewarded ad is loaded and ready to show!")
                    }
                },
            )
        } else {
            Log.e("AdsTAG-Reward-Google", "Rewarded ad is not null")
            loadCallback.onError("Rewarded ad is not null")
        }
    }

    /**
     * Builds a dialog with a transparent background that holds the loading layout and plays the
     * given Lottie animation resource.
     */
    private fun showLoadingDialog(context: Context, loadingLottie: Int) {
        // A dialog still stored there is dismissed before the shared reference is overwritten.
        InterstitialAdManager.getLoadingDialog()?.dismiss()
        InterstitialAdManager.setLoadingDialog(Dialog(context))
        InterstitialAdManager.getLoadingDialog()!!
            .window
            ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        InterstitialAdManager.getLoadingDialog()!!.setContentView(LayoutIds.dialogLoading)
        val lottieAnimationView = InterstitialAdManager.getLoadingDialog()!!.findViewById<LottieAnimationView>(Ids.loadingAnimation)
        lottieAnimationView.setAnimation(loadingLottie)
        InterstitialAdManager.getLoadingDialog()!!.setCancelable(false) // Prevent dismiss by back press
        InterstitialAdManager.getLoadingDialog()!!.show()
    }

    /**
     * For example, "a#id1#true@b#id2#false" stores id1 as enabled and id2 as disabled, then
     * fetches with id1. Any flag text other than "true" in any case reads as false, and a false
     * first flag is refused with a status message.
     */
    fun loadFromCode(context: Context, loadingLottie: Int, mediatorCode: String?, loadCallback: AdCallback) {
        // Each branch yields an error message except the enabled path, which returns early after
        // starting the fetch, so the log and onError below run in every other case.
        val message = when (mediatorCode) {
            null -> {
                "Rewarded ads code null."
            }

            else -> if (!mediatorCode.contains("#") || !mediatorCode.contains("@") || !hasAdCodeFields(mediatorCode, 3)) {
                "Rewarded ads code invalid."
            } else {
                val array = mediatorCode.split("@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val first = array[0]
                val second = array[1]

                // First Mediation setup
                val firstArray = first.split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                rewardedAdId = firstArray[1]
                rewardedEnabled = firstArray[2].toBoolean()

                val secondArray = second.split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                secondAdId = secondArray[1]
                secondEnabled = secondArray[2].toBoolean()
                if (rewardedEnabled as Boolean) {
                    fetchRewardedAd(context, loadingLottie, rewardedAdId, loadCallback)
                    return
                } else {
                    "Rewarded ads status false."
                }
            }
        }
        Log.e("AdsTAG-Reward-Both", message)
        loadCallback.onError(message)
    }

    /**
     * The reward listener and the content callback fire later, so rewardEarned is a captured local
     * that the listener sets and the dismissal handler reads.
     */
    fun showRewardedAd(context: Context, showCallBack: RewardedAds.ShowCallback) {
        if (rewardedAd == null) {
            Log.e(
                "AdsTAG-Reward-Google",
                "Rewarded ad wasn't ready yet."
            )
            showCallBack.onFailure("Rewarded ad wasn't ready yet.")
            return
        }
        var rewardEarned = false
        // Set before show so no event is missed; each call replaces the callback from the previous
        // call.
        rewardedAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                Log.e(
                    "AdsTAG-Reward-Google",
                    "Rewarded ad showed full screen content."
                )
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.e(
                    "AdsTAG-Reward-Google",
                    "Rewarded ad failed to show full screen content."
                )
                // The ad is cleared on both ending paths, which lets fetchRewardedAd load a new
                // one.
                rewardedAd = null
                showCallBack.onFailure("Rewarded ad failed to show full screen content.")
            }

            override fun onAdDismissedFullScreenContent() {
                Log.e(
                    "AdsTAG-Reward-Google",
                    "Rewarded ad dismissed full screen content."
                )
                rewardedAd = null
                // Success is reported on dismissal only once the reward was earned.
                if (rewardEarned) showCallBack.onSuccess("Rewarded ad dismissed full screen content.")
                else showCallBack.onFailure("Rewarded ad dismissed before the reward was earned.")
            }
        }

        // The context must be an Activity because show takes one; the trailing lambda is the
        // reward listener.
        rewardedAd!!.show(
            (context as Activity)
        ) {
            Log.e(
                "AdsTAG-Reward-Google",
                "The user earned the reward."
            )
            rewardEarned = true
        }
    }
}
