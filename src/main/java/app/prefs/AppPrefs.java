package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppPrefs {

    private final Context context;

    /**
     * Backed by "prefFile", a third file separate from both files used by AppDataStore, so keys
     * here never collide with theirs.
     */
    private final SharedPreferences preferences;

    /**
     * Opens the file in private mode, so only this app can read it.
     */
    public AppPrefs(Context context) {
        this.context = context;
        // Get the SharedPreferences instance for storing app settings.
        preferences = context.getSharedPreferences("prefFile", Context.MODE_PRIVATE);
    }

    // ------------------------------------------------------------
    // Global Flags
    // ------------------------------------------------------------

    // App ads flag

    /** Save app ads flag. */
    public void setAppAds(boolean appAds) {
        // apply() makes the new value visible to readers of this file right away and writes it to
        // disk asynchronously. Callers that read straight after a set get the new value.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isAppAds", appAds);
        editor.apply();
    }

    /** Read app ads flag. */
    public boolean isAppAds() {
        // Every boolean flag in this class reads false until it has been saved at least once.
        return preferences.getBoolean("isAppAds", false);
    }

    // App banner flag

    /** Save banner flag. */
    public void setAppBanner(boolean appBanner) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isAppBanner", appBanner);
        editor.apply();
    }

    /** Read banner flag. */
    public boolean isAppBanner() {
        return preferences.getBoolean("isAppBanner", false);
    }

    // App open flag

    /** Save app-open flag. */
    public void setAppOpen(boolean appOpen) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isAppOpen", appOpen);
        editor.apply();
    }

    /** Read app-open flag. */
    public boolean isAppOpen() {
        return preferences.getBoolean("isAppOpen", false);
    }

    // App subscription flag

    /** Save subscription flag. */
    public void setAppSubscription(boolean appSubscription) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isAppSubscription", appSubscription);
        editor.apply();
    }

    /** Read subscription flag. */
    public boolean isAppSubscription() {
        return preferences.getBoolean("isAppSubscription", false);
    }

    // App update flag

    /** Save update flag. */
    public void setAppUpdate(boolean appUpdate) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isAppUpdate", appUpdate);
        editor.apply();
    }

    /** Read update flag. */
    public boolean isAppUpdate() {
        return preferences.getBoolean("isAppUpdate", false);
    }

    // App purchase flag

    /** Save purchase flag. */
    public void setPurchasing(boolean isPurchasing) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isPurchasing", isPurchasing);
        editor.apply();
    }

    /** Read purchase flag. */
    public boolean isPurchasing() {
        return preferences.getBoolean("isPurchasing", false);
    }

    // App screen purchase flag

    /** Save purchase screen flag. */
    public void setPurchasingScreen(boolean purchasingScreen) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("purchasingScreen", purchasingScreen);
        editor.apply();
    }

    // App purchase counter

    /** Save purchase counter. */
    public void setPurchasingCounter(int purchasingCounter) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("purchasingCounter", purchasingCounter);
        editor.apply();
    }

    /** Read purchase counter. */
    public int getPurchasingCounter() {
        // Returns 0 until a counter has been saved.
        return preferences.getInt("purchasingCounter", 0);
    }

    // App review flag

    /** Save review flag. */
    public void setReviewed(Boolean isReviewed) {
        // The Boolean parameter is unboxed for putBoolean, so passing null throws
        // NullPointerException.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isReviewed", isReviewed);
        editor.apply();
    }

    /** Read review flag. */
    public Boolean isReviewed() {
        // Reads "isReviewed", the key written by setReviewed. setAppReview writes the separate
        // "appReview" key, which this getter does not see. The boxed result is never null, since
        // getBoolean returns a primitive.
        return preferences.getBoolean("isReviewed", false);
    }

    // App reward flag

    /** Save rewarded-ad flag. */
    public void setRewardAds(boolean rewardAds) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isRewardAds", rewardAds);
        editor.apply();
    }

    /** Read rewarded-ad flag. */
    public boolean isRewardAds() {
        return preferences.getBoolean("isRewardAds", false);
    }

    // App screen ads flag

    /** Save screen-ad flag. */
    public void setScreenAds(boolean screenAds) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isScreenAds", screenAds);
        editor.apply();
    }

    // App splash ads flag

    /** Save splash-ad flag. */
    public void setSplashAds(boolean splashAds) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isSplashAds", splashAds);
        editor.apply();
    }

    /** Read splash-ad flag. */
    public boolean isSplashAds() {
        return preferences.getBoolean("isSplashAds", false);
    }

    // ------------------------------------------------------------
    // Ad data
    // ------------------------------------------------------------

    // App package name

    /** Save app package name. */
    public void setAppPackage(String appPackage) {
        SharedPreferences.Editor editor = preferences.edit();
        // Passing null to putString removes the key, so the getter then falls back to its default
        // again.
        editor.putString("appPackage", appPackage);
        editor.apply();
    }

    /** Read app package name. */
    public String getAppPackage() {
        // The default is the key name itself, not null or empty, so this getter always returns a
        // non-null string. A caller cannot tell an unset value from one actually stored as
        // "appPackage".
        return preferences.getString("appPackage", "appPackage");
    }

    // App store

    /** Save app store value. */
    public void setAppStore(String appStore) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("appStore", appStore);
        editor.apply();
    }

    /** Read app store value. */
    public String getAppStore() {
        return preferences.getString("appStore", "appStore");
    }

    // App banner one

    /** Save banner-one ad id. */
    public void setBannerAdsOne(String bannerAdsOne) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("bannerAdsOne", bannerAdsOne);
        editor.apply();
    }

    /** Read banner-one ad id. */
    public String getBannerAdsOne() {
        // Like the other ad id getters, this falls back to its own key name when nothing has been
        // saved. A caller testing for an unset id must compare against that string, not against
        // null or empty.
        return preferences.getString("bannerAdsOne", "bannerAdsOne");
    }

    // App banner two

    /** Save banner-two ad id. */
    public void setBannerAdsTwo(String bannerAdsTwo) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("bannerAdsTwo", bannerAdsTwo);
        editor.apply();
    }

    /** Read banner-two ad id. */
    public String getBannerAdsTwo() {
        return preferences.getString("bannerAdsTwo", "bannerAdsTwo");
    }

    // App banner three

    /** Save banner-three ad id. */
    public void setBannerAdsThree(String bannerAdsThree) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("bannerAdsThree", bannerAdsThree);
        editor.apply();
    }

    /** Read banner-three ad id. */
    public String getBannerAdsThree() {
        return preferences.getString("bannerAdsThree", "bannerAdsThree");
    }

    // App banner four

    /** Save banner-four ad id. */
    public void setBannerAdsFour(String bannerAdsFour) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("bannerAdsFour", bannerAdsFour);
        editor.apply();
    }

    // Open ads one

    /** Save app-open ad id one. */
    public void setOpenAdsOne(String openAdsOne) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("openAdsOne", openAdsOne);
        editor.apply();
    }

    /** Read app-open ad id one. */
    public String getOpenAdsOne() {
        return preferences.getString("openAdsOne", "openAdsOne");
    }

    // Open ads two

    /** Save app-open ad id two. */
    public void setOpenAdsTwo(String openAdsTwo) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("openAdsTwo", openAdsTwo);
        editor.apply();
    }

    // Interstitial ads one

    /** Read interstitial-one ad id. */
    public String getInterstitialAdsOne() {
        // Default "interstitialAdsOne" is returned until an id is saved. Each interstitial, native
        // and rewarded getter follows the same key-as-default rule.
        return preferences.getString("interstitialAdsOne", "interstitialAdsOne");
    }

    /** Save interstitial-one ad id. */
    public void setInterstitialAdsOne(String interstitialAdsOne) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("interstitialAdsOne", interstitialAdsOne);
        editor.apply();
    }

    // Interstitial ads two

    /** Read interstitial-two ad id. */
    public String getInterstitialAdsTwo() {
        return preferences.getString("interstitialAdsTwo", "interstitialAdsTwo");
    }

    /** Save interstitial-two ad id. */
    public void setInterstitialAdsTwo(String interstitialAdsTwo) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("interstitialAdsTwo", interstitialAdsTwo);
        editor.apply();
    }

    // Interstitial ads three

    /** Read interstitial-three ad id. */
    public String getInterstitialAdsThree() {
        return preferences.getString("interstitialAdsThree", "interstitialAdsThree");
    }

    /** Save interstitial-three ad id. */
    public void setInterstitialAdsThree(String interstitialAdsThree) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("interstitialAdsThree", interstitialAdsThree);
        editor.apply();
    }

    // Interstitial ads four

    /** Save interstitial-four ad id. */
    public void setInterstitialAdsFour(String interstitialAdsFour) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("interstitialAdsFour", interstitialAdsFour);
        editor.apply();
    }

    // Native ads one

    /** Read native-one ad id. */
    public String getNativeAdsOne() {
        return preferences.getString("nativeAdsOne", "nativeAdsOne");
    }

    /** Save native-one ad id. */
    public void setNativeAdsOne(String nativeAdsOne) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("nativeAdsOne", nativeAdsOne);
        editor.apply();
    }

    // Native ads two

    /** Read native-two ad id. */
    public String getNativeAdsTwo() {
        return preferences.getString("nativeAdsTwo", "nativeAdsTwo");
    }

    /** Save native-two ad id. */
    public void setNativeAdsTwo(String nativeAdsTwo) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("nativeAdsTwo", nativeAdsTwo);
        editor.apply();
    }

    // Native ads three

    /** Read native ads-three ad id. */
    public String getNativeAdsThree() {
        return preferences.getString("nativeAdsThree", "nativeAdsThree");
    }

    /** Save native ads-three ad id. */
    public void setNativeAdsThree(String nativeAdsThree) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("nativeAdsThree", nativeAdsThree);
        editor.apply();
    }

    // Native ads four

    /** Read native ads-four ad id. */
    public String getNativeAdsFour() {
        return preferences.getString("nativeAdsFour", "nativeAdsFour");
    }

    /** Save native ads-four ad id. */
    public void setNativeAdsFour(String nativeAdsFour) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("nativeAdsFour", nativeAdsFour);
        editor.apply();
    }

    // Reward ad one

    /** Read rewarded ad unit id one. */
    public String getRewardsAdsOne() {
        return preferences.getString("rewardsAdsOne", "rewardsAdsOne");
    }

    /** Save rewarded ad unit id one. */
    public void setRewardsAdsOne(String rewardsAdsOne) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("rewardsAdsOne", rewardsAdsOne);
        editor.apply();
    }

    // Reward ad two

    /** Save rewarded ad unit id two. */
    public void setRewardsAdsTwo(String rewardsAdsTwo) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("rewardsAdsTwo", rewardsAdsTwo);
        editor.apply();
    }

    // ------------------------------------------------------------
    // App data
    // ------------------------------------------------------------

    // App Email
    public void setAppEmail(String appEmail) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("AppEmail", appEmail);
        editor.apply();
    }

    public String getAppEmail() {
        // Defaults to "AppEmail", which matches the key name exactly.
        return preferences.getString("AppEmail", "AppEmail");
    }

    // Checked-in flag
    public void setCheckedIn(boolean checkedIn) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("checkedIn", checkedIn);
        editor.apply();
    }

    public boolean isCheckedIn() {
        return preferences.getBoolean("checkedIn", false);
    }

    // App Privacy
    public void setAppPrivacy(String appPrivacy) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("appPrivacy", appPrivacy);
        editor.apply();
    }

    public String getAppPrivacy() {
        // Unlike most getters here, the default "Privacy" differs from the key name "appPrivacy".
        // A check for an unset value must use "Privacy".
        return preferences.getString("appPrivacy", "Privacy");
    }

    // App Review flag

    // Save app review flag.
    public void setAppReview(Boolean isReviewed) {
        SharedPreferences.Editor editor = preferences.edit();
        // Writes "appReview", not the "isReviewed" key used by setReviewed and isReviewed, so the
        // two flags are stored and read independently. A null argument throws when unboxed.
        editor.putBoolean("appReview", isReviewed);
        editor.apply();
    }

    // App Terms
    public void setAppTerms(String appTerms) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("appTerms", appTerms);
        editor.apply();
    }

    public String getAppTerms() {
        // Defaults to "appTerms", the key name, until terms text has been saved.
        return preferences.getString("appTerms", "appTerms");
    }

    // App Update button
    public void setAppUpdateButton(String appUpdateButton) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("appUpdateButton", appUpdateButton);
        editor.apply();
    }

    public String getAppUpdateButton() {
        // The default "AppUpdateButton" differs from the key "appUpdateButton" only in its first
        // letter. The description, title and url getters below follow the same pattern.
        return preferences.getString("appUpdateButton", "AppUpdateButton");
    }

    // App Update description
    public void setAppUpdateDescription(String appUpdateDescription) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("appUpdateDescription", appUpdateDescription);
        editor.apply();
    }

    public String getAppUpdateDescription() {
        return preferences.getString("appUpdateDescription", "AppUpdateDescription");
    }

    // App Update title
    public void setAppUpdateTitle(String appUpdateTitle) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("appUpdateTitle", appUpdateTitle);
        editor.apply();
    }

    public String getAppUpdateTitle() {
        // Returns "AppUpdateTitle" until a title is saved, or after null has been saved, which
        // removes the key.
        return preferences.getString("appUpdateTitle", "AppUpdateTitle");
    }

    // App Update url
    public void setAppUpdateUrl(String appUpdateUrl) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("appUpdateUrl", appUpdateUrl);
        editor.apply();
    }

    public String getAppUpdateUrl() {
        return preferences.getString("appUpdateUrl", "AppUpdateUrl");
    }
}
