/*
 * Persists cached content lists as JSON strings, and integer counters, in Android
 * SharedPreferences, using Gson to turn lists into JSON arrays and back. Two preference files are
 * used: counters, banners and subscriptions go to the file opened once in the constructor, while
 * all-data, featured and trending lists go to a second file opened on each call from the caller's
 * Context. Each load method reads the same file and key its save method writes, so a load returns
 * null until the matching save has run. Writes use apply, so they reach memory at once and disk
 * later.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.AppBannerItem;
import app.model.CardItem;
import app.model.DataModel;
import app.model.SubscriptionItem;

/** Cached data persistence (SharedPreferences JSON). */
public final class AppDataStore {

    private final Context context;
    /**
     * Opened once per instance on the "CounterPreference" file; the banner and subscription caches
     * and every counter read and write through it.
     */
    private final SharedPreferences preferences;

    public AppDataStore(Context context) {
        this.context = context;
        // Get the SharedPreferences instance for counter data.
        preferences = context.getSharedPreferences("CounterPreference", Context.MODE_PRIVATE);
    }

    // ------------------------------------------------------------
    // Data fetching
    // ------------------------------------------------------------

    /** Load all-data cache from SharedPreferences ("AllData"). */
    public ArrayList<CardItem> loadAllData(Context context) {
        // The "preferenceFile" file is looked up from the Context argument on each call, not from
        // the constructor's Context; saveAllData must write the same file name for this cache to
        // be found.
        SharedPreferences settings = context.getSharedPreferences("preferenceFile", Context.MODE_PRIVATE);

        // Returns null, not an empty list, when nothing was ever saved under this key, so callers
        // must check for null; an empty saved list loads back as an empty ArrayList.
        if (settings.contains("AllData")) {
            String jsonData = settings.getString("AllData", null);
            Gson gson = new Gson();
            // Gson parses the stored JSON array into a CardItem array; text that is not valid JSON
            // of that shape makes fromJson throw JsonSyntaxException, which is not caught here.
            CardItem[] allData = gson.fromJson(jsonData, CardItem[].class);
            // The array is copied, wrapped as a list and copied again into a new ArrayList, so
            // callers get a mutable list they can change without touching the stored JSON.
            return new ArrayList<>(CollectionsKt.listOf(Arrays.copyOf(allData, allData.length)));
        } return null;
    }

    /** Load banners cache from SharedPreferences ("appBanner"). */
    public ArrayList<AppBannerItem> loadBanners(Context context) {
        // Banners are read from the "CounterPreference" file held in the field, so they must be
        // written by saveBanners through that same field.
        if (preferences.contains("appBanner")) {
            String jsonData = preferences.getString("appBanner", null);
            Gson gson = new Gson();
            AppBannerItem[] bannerData = gson.fromJson(jsonData, AppBannerItem[].class);
            return new ArrayList<>(CollectionsKt.listOf(Arrays.copyOf(bannerData, bannerData.length)));
        } return null;
    }

    /** Load featured cache from SharedPreferences ("Featured"). */
    public ArrayList<DataModel> loadFeatured(Context context) {
        SharedPreferences settings = context.getSharedPreferences("preferenceFile", Context.MODE_PRIVATE);

        if (settings.contains("Featured")) {
            String jsonData = settings.getString("Featured", null);
            Gson gson = new Gson();
            DataModel[] featuredData = gson.fromJson(jsonData, DataModel[].class);
            return new ArrayList<>(CollectionsKt.listOf(Arrays.copyOf(featuredData, featuredData.length)));
        } return null;
    }

    /** Load subscription cache from SharedPreferences ("appSubscription"). */
    public ArrayList<SubscriptionItem> loadSubscriptions() {
        // Subscriptions also live in the "CounterPreference" file; the method returns null when
        // the key is absent.
        if (preferences.contains("appSubscription")) {
            String jsonData = preferences.getString("appSubscription", null);
            Gson gson = new Gson();
            SubscriptionItem[] subscriptionData = gson.fromJson(jsonData, SubscriptionItem[].class);
            return new ArrayList<>(CollectionsKt.listOf(Arrays.copyOf(subscriptionData, subscriptionData.length)));
        } return null;
    }

    /** Load trending cache from SharedPreferences ("Trending"). */
    public ArrayList<DataModel> loadTrending(Context context) {
        SharedPreferences settings = context.getSharedPreferences("preferenceFile", Context.MODE_PRIVATE);

        if (settings.contains("Trending")) {
            String jsonData = settings.getString("Trending", null);
            Gson gson = new Gson();
            DataModel[] trendingData = gson.fromJson(jsonData, DataModel[].class);
            // This loader builds the list through CollectionsKt.arrayListOf, not listOf. The outer
            // ArrayList copy makes the result mutable either way.
            return new ArrayList<>(CollectionsKt.arrayListOf(Arrays.copyOf(trendingData, trendingData.length)));
        } return null;
    }

    // ------------------------------------------------------------
    // Counter data storage.
    // ------------------------------------------------------------

    // Review counter

    /** Save review counter. */
    public void saveReviewCounter(int reviewCounter) {
        // Each counter write uses a fresh Editor, one putInt, then apply, which updates the
        // in-memory map at once and writes to disk in the background, so a getter called right
        // after already sees the new value.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("reviewCounter", reviewCounter);
        editor.apply();
    }

    // Universal Counter One

    /** Read persisted universal counter one. */
    public int getUniversalCounterOne() {
        // Returns 0 when this counter was never saved, so on a fresh install it starts at zero.
        return preferences.getInt("universalCounterOne", 0);
    }

    /** Save universal counter one. */
    public void setUniversalCounterOne(int universalCounterOne) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("universalCounterOne", universalCounterOne);
        editor.apply();
    }

    // Universal Counter Two

    /** Save universal counter two. */
    public void setUniversalCounterTwo(int universalCounterTwo) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("universalCounterTwo", universalCounterTwo);
        editor.apply();
    }

    // Universal Counter Three

    /** Save universal counter three. */
    public void setUniversalCounterThree(int universalCounterThree) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("universalCounterThree", universalCounterThree);
        editor.apply();
    }

    /** Read persisted universal counter four. */
    public int getUniversalCounterFour() {
        // Same zero default as counter one when the key is missing.
        return preferences.getInt("universalCounterFour", 0);
    }

    /** Save universal counter four. */
    public void setUniversalCounterFour(int universalCounterFour) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("universalCounterFour", universalCounterFour);
        editor.apply();
    }

    // ------------------------------------------------------------
    // Other Data Storage
    // ------------------------------------------------------------

    /** Save all-data cache to SharedPreferences ("AllData"). */
    public void saveAllData(Context context, ArrayList<CardItem> allData) {
        SharedPreferences settings = context.getSharedPreferences("preferenceFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        Gson gson = new Gson();
        // Gson writes the list as a JSON array, the shape loadAllData reads back as a CardItem
        // array.
        String jsonData = gson.toJson(allData);

        editor.putString("AllData", jsonData);
        editor.apply();
    }

    /** Save banners cache to SharedPreferences ("appBanner"). */
    public void saveBanners(Context context, List<? extends AppBannerItem> bannerItems) {
        SharedPreferences.Editor editor = preferences.edit();

        Gson gson = new Gson();
        // The list is written as a JSON array and read back by loadBanners as an AppBannerItem
        // array, so loaded elements are plain AppBannerItem objects.
        String jsonData = gson.toJson(bannerItems);

        editor.putString("appBanner", jsonData);
        editor.apply();
    }

    /** Save featured cache to SharedPreferences ("Featured"). */
    public void saveFeatured(Context context, ArrayList<DataModel> featuredData) {
        SharedPreferences settings = context.getSharedPreferences("preferenceFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        Gson gson = new Gson();
        String jsonData = gson.toJson(featuredData);

        editor.putString("Featured", jsonData);
        editor.apply();
    }

    /** Save subscription cache to SharedPreferences ("appSubscription"). */
    public void saveSubscriptions(List<SubscriptionItem> subscriptionItems) {
        SharedPreferences.Editor editor = preferences.edit();

        Gson gson = new Gson();
        // Stored under "appSubscription" in the constructor's file, the same key and file that
        // loadSubscriptions reads.
        String jsonData = gson.toJson(subscriptionItems);

        editor.putString("appSubscription", jsonData);
        editor.apply();
    }

    /** Save trending cache to SharedPreferences ("Trending"). */
    public void saveTrending(Context context, ArrayList<DataModel> trendingData) {
        // Trending shares "preferenceFile" with the all-data and featured caches; each uses its
        // own key, so saving one leaves the others intact, while an earlier "Trending" value is
        // replaced whole.
        SharedPreferences settings = context.getSharedPreferences("preferenceFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        Gson gson = new Gson();
        String jsonData = gson.toJson(trendingData);

        editor.putString("Trending", jsonData);
        editor.apply();
    }
}
