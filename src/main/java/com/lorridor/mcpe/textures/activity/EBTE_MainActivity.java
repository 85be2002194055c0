/*
 * Builds the home screen for one content type, taken from the "dataType" extra. onCreate first
 * sets up ads and the search button and title, then sends one fetchMainData request. The success
 * handler parses the trending, category and featured arrays and saves them to the shared
 * appDataStore. Only after that does it build the category grid and the two horizontal rows, which
 * read the saved lists back from the store. The click handlers reload those same stored lists, so
 * a tapped position maps to the item the adapter drew. Ad managers, preferences, the data store
 * and the API client are static fields on EBTE_WelcomeActivity and are dereferenced here without
 * null checks.
 */
package com.lorridor.mcpe.textures.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import ads.BannerAdManager;
import ads.InterstitialAdManager;
import ads.NativeAdLoader;

import app.adapter.CardAdapter;
import app.adapter.ThemeGridAdapter;

import app.base.BaseActivity;

import com.lorridor.mcpe.textures.R;

import app.binding.ActivityMainBinding;

import java.util.ArrayList;
import java.util.Objects;

import app.model.CardItem;
import app.model.DataModel;

import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.data.Analytics;
import app.data.ApiClient;

/**
 * Home screen for one content type, given by the "dataType" extra. It builds the category grid and
 * the trending and featured rows from one fetchMainData response, and shows ads unless the user is
 * premium.
 */
public class EBTE_MainActivity extends BaseActivity {
    /**
     * View binding set in onCreate before any other method runs; every view access below goes
     * through it.
     */
    ActivityMainBinding binding;
    private CardAdapter gridAdapter;
    /**
     * Category cards for the grid. loadCategories replaces this list, and setupGrid hands the same
     * instance to CardAdapter, so openCategory's index lookup matches the grid.
     */
    ArrayList<CardItem> categories = new ArrayList<>();
    /**
     * Scratch list used while parsing. It collects trending items and is saved, then it is
     * replaced by a fresh list for featured items.
     */
    private ArrayList<DataModel> dataItems = new ArrayList<>();
    /**
     * Holds whichever row adapter was built last. setupTrending and then setupFeatured each
     * overwrite it, so after a load it refers to the featured row's adapter.
     */
    ThemeGridAdapter horizontalAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Ad setup uses only the binding and shared preferences, not the fetched data.
        loadAds();

        setupSearchAndTitle();

        // The request is asynchronous; the grid and rows are filled only when its response
        // arrives.
        loadCategories();
    }

    /**
     * Sends the tapped CardItem itself as the serialized "categoryList" extra, with its name as
     * the title. dataType is forwarded so the next screen queries the same content type.
     */
    private void openCategory(int position) {
        Intent intent = new Intent(EBTE_MainActivity.this, EBTE_CategoryActivity.class);
        intent.putExtra("categoryTitle", categories.get(position).getCategoryName());
        intent.putExtra("categoryList", categories.get(position));
        intent.putExtra("dataType", getIntent().getStringExtra("dataType"));

        startActivity(intent);
    }

    /**
     * Reloads the featured list from the store instead of keeping a field. The position is valid
     * because setupFeatured built the adapter from the same saved list. requireNonNull throws if
     * nothing was saved.
     */
    private void openFeaturedItem(int position) {
        Intent intent = new Intent(EBTE_MainActivity.this, EBTE_NextActivity.class);
        ArrayList<DataModel> featuredItems = Objects.requireNonNull(EBTE_WelcomeActivity.appDataStore.loadFeatured(this));
        intent.putExtra("dataModel", featuredItems.get(position));
        intent.putExtra("dataType", getIntent().getStringExtra("dataType"));

        startActivity(intent);
    }

    /**
     * Unlike openCategory, "categoryList" here is the whole featured list of DataModel items
     * rather than a CardItem, under the fixed title "Featured".
     */
    private void openFeaturedCategory(View v) {

        Intent intent = new Intent(EBTE_MainActivity.this, EBTE_CategoryActivity.class);
        intent.putExtra("categoryTitle", "Featured");
        intent.putExtra("categoryList", EBTE_WelcomeActivity.appDataStore.loadFeatured(this));
        intent.putExtra("dataType", getIntent().getStringExtra("dataType"));

        startActivity(intent);
    }

    /**
     * Reached only through the delayed post in setupFeatured; it is the one place in this class
     * that hides layoutShimmer and shows layoutData.
     */
    private void showFeaturedList() {
        binding.layoutShimmer.setVisibility(View.GONE);
        binding.layoutData.setVisibility(View.VISIBLE);
    }

    /**
     * Search is scoped to the current content type through the forwarded dataType extra.
     */
    private void openSearch(View v) {
        Intent intent = new Intent(EBTE_MainActivity.this, EBTE_SearchActivity.class);
        intent.putExtra("dataType", getIntent().getStringExtra("dataType"));

        startActivity(intent);
    }

    /**
     * The trending row's adapter was built from loadTrending, so positions line up with this
     * list.
     */
    private void openTrendingItem(int position) {
        Intent intent = new Intent(EBTE_MainActivity.this, EBTE_NextActivity.class);
        ArrayList<DataModel> trendingItems = Objects.requireNonNull(EBTE_WelcomeActivity.appDataStore.loadTrending(this));
        intent.putExtra("dataModel", trendingItems.get(position));
        intent.putExtra("dataType", getIntent().getStringExtra("dataType"));

        startActivity(intent);
    }

    /**
     * Mirrors openFeaturedCategory, using the stored trending list and the title "Trending".
     */
    private void openTrendingCategory(View v) {
        Intent intent = new Intent(EBTE_MainActivity.this, EBTE_CategoryActivity.class);
        intent.putExtra("categoryTitle", "Trending");
        intent.putExtra("categoryList", EBTE_WelcomeActivity.appDataStore.loadTrending(this));
        intent.putExtra("dataType", getIntent().getStringExtra("dataType"));

        startActivity(intent);
    }

    /**
     * Resets categories and saves the empty list at once, so the store holds no earlier categories
     * while the request is in flight. The filled list is saved again at the end of onSuccess.
     */
    private void loadCategories() {
        categories = new ArrayList<>();

        EBTE_WelcomeActivity.appDataStore.saveAllData(EBTE_MainActivity.this, categories);
        // The dataType extra must be present, because toLowerCase throws on null. The request uses
        // the lower-cased type while the title keeps the original text.
        EBTE_WelcomeActivity.apiClient.fetchMainData(EBTE_MainActivity.this, getIntent().getStringExtra("dataType").toLowerCase(), new ApiClient.ResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    // All three arrays are required. A missing key throws JSONException before
                    // anything is parsed or saved, and the catch then skips building every row.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    JSONArray trending = jsonObject.getJSONArray("trending");
                    JSONArray featured = jsonObject.getJSONArray("featured");

                    for (int i = 0; i < trending.length(); i++) {
                        JSONObject itemObject = trending.getJSONObject(i);

                        // Ids are read as numbers and stored as strings. A non-numeric value
                        // throws JSONException and abandons the rest of the response, including
                        // the saves and view setup below.
                        String unique_id = String.valueOf(itemObject.getInt("unique_id"));
                        String category_id = String.valueOf(itemObject.getInt("category_id"));
                        String data_name = itemObject.getString("data_name");
                        String data_description = itemObject.getString("data_description");
                        String data_image = itemObject.getString("data_image");
                        String data_bundle = itemObject.getString("data_bundle");
                        String data_support_version = itemObject.getString("data_support_version");
                        String data_price = itemObject.getString("data_price");
                        String data_size = itemObject.getString("data_size");

                        DataModel dataModel = new DataModel(unique_id, category_id, data_name, data_description, data_image, data_bundle, data_support_version, data_price, data_size);
                        dataItems.add(dataModel);
                    }
                    // Saved before setupTrending, because that method, openTrendingItem and
                    // openTrendingCategory all read the list back from the store rather than from
                    // dataItems.
                    EBTE_WelcomeActivity.appDataStore.saveTrending(EBTE_MainActivity.this, dataItems);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemObject = jsonArray.getJSONObject(i);
                        String category_id = itemObject.getString("category_id");
                        String category_name = itemObject.getString("category_name");

                        // Each category starts with an empty item list; only its id and name come
                        // from this response.
                        categories.add(new CardItem(category_id, category_name, new ArrayList<>()));
                    }
                    // A fresh list keeps trending items out of the featured set. For example, with
                    // 3 trending and 2 featured entries, reusing the old list would save 5
                    // featured items.
                    dataItems = new ArrayList<>();
                    for (int i = 0; i < featured.length(); i++) {
                        JSONObject itemObject = featured.getJSONObject(i);

                        String unique_id = String.valueOf(itemObject.getInt("unique_id"));
                        String category_id = String.valueOf(itemObject.getInt("category_id"));
                        String data_name = itemObject.getString("data_name");
                        String data_description = itemObject.getString("data_description");
                        String data_image = itemObject.getString("data_image");
                        String data_bundle = itemObject.getString("data_bundle");
                        String data_support_version = itemObject.getString("data_support_version");
                        String data_price = itemObject.getString("data_price");
                        String data_size = itemObject.getString("data_size");

                        DataModel dataModel = new DataModel(unique_id, category_id, data_name, data_description, data_image, data_bundle, data_support_version, data_price, data_size);
                        dataItems.add(dataModel);
                    }
                    EBTE_WelcomeActivity.appDataStore.saveFeatured(EBTE_MainActivity.this, dataItems);

                    // The views are built only after both saves, since setupTrending and
                    // setupFeatured load their data from the store.
                    setupGrid();

                    setupTrending();

                    setupFeatured();

                    // Second save of categories, now filled with the parsed entries.
                    EBTE_WelcomeActivity.appDataStore.saveAllData(EBTE_MainActivity.this, categories);

                } catch (JSONException e) {
                    // Only a log line is written. The grid and rows stay unbuilt and
                    // showFeaturedList is never scheduled, so the loading layout stays in place.
                    Log.e("MainActivity", "JSONException: " + e.getMessage());
                }
            }

            @Override
            public void onError(VolleyError errorResponse) {
                // A network failure is only logged. Nothing is retried, and the views keep
                // whatever state they had.
                Log.e("MainActivity", "failure: " + errorResponse.getMessage());
            }
        });
    }

    /**
     * Ads run only when the ads flag is on and the user is not purchasing; otherwise both ad
     * wrapper layouts are hidden.
     */
    private void loadAds() {
        if (EBTE_WelcomeActivity.appPrefs.isAppAds() && !EBTE_WelcomeActivity.appPrefs.isPurchasing()) {

            // The interstitial is shown only while the shared showInterstitial flag is set. The
            // shared manager is created on first use and reused afterwards.
            if (EBTE_WelcomeActivity.showInterstitial) {
                if (EBTE_WelcomeActivity.interstitialAdManager == null)
                    EBTE_WelcomeActivity.interstitialAdManager = new InterstitialAdManager();

                EBTE_WelcomeActivity.interstitialAdManager.showAd(this, R.raw.icon_box, new InterstitialAdManager.ShowCallback() {
                    @Override
                    public void onShown(String placementId) {
                        // Clearing the flag and zeroing the counter stops the next screen from
                        // showing another interstitial until other code sets the flag again.
                        EBTE_WelcomeActivity.showInterstitial = false;
                        EBTE_WelcomeActivity.interstitialCounter = 0;
                        Log.e("MainActivity", "onAdShowed: ");

                        // Preloads the next interstitial with the first interstitial id, so a
                        // later showAd call has one ready.
                        EBTE_WelcomeActivity.interstitialAdManager.loadAd(EBTE_MainActivity.this, EBTE_WelcomeActivity.appPrefs.getInterstitialAdsOne(), new InterstitialAdManager.LoadCallback() {
                            @Override
                            public void onLoadFailed(String error) {
                                Log.e("MainActivity", "onAdFailed: ");
                            }

                            @Override
                            public void onLoadSucceeded(String size) {
                                Log.e("MainActivity", "onAdLoaded: " + size);
                            }
                        });
                    }

                    @Override
                    public void onShowFailed(String error) {
                        Log.e("MainActivity", "onAdFailedToShow: " + error);

                        // A failed show also triggers a preload, so the shared manager is refilled
                        // in either case.
                        EBTE_WelcomeActivity.interstitialAdManager.loadAd(EBTE_MainActivity.this, EBTE_WelcomeActivity.appPrefs.getInterstitialAdsOne(), new InterstitialAdManager.LoadCallback() {
                            @Override
                            public void onLoadFailed(String error) {
                                Log.e("MainActivity", "onAdFailed: ");
                            }

                            @Override
                            public void onLoadSucceeded(String size) {
                                Log.e("MainActivity", "onAdLoaded: " + size);
                            }
                        });
                    }
                });
            }

            if (EBTE_WelcomeActivity.bannerAdManager == null)
                EBTE_WelcomeActivity.bannerAdManager = new BannerAdManager();

            // requireNonNull throws if the banner id preference is null. All four callbacks are
            // empty, so banner outcomes are not acted on.
            EBTE_WelcomeActivity.bannerAdManager.showBannerAd(this, Objects.requireNonNull(EBTE_WelcomeActivity.appPrefs.getBannerAdsOne()), binding.shimmerLayout, binding.adsFrameLayout, R.layout.ad_banner_shimmer, new BannerAdManager.BannerCallback() {
                @Override
                public void onLoaded(String size) {
                }

                @Override
                public void onFailed(String error) {
                }

                @Override
                public void onClicked() {
                }

                @Override
                public void onClosed() {
                }
            });

            if (EBTE_WelcomeActivity.nativeAdLoader == null)
                EBTE_WelcomeActivity.nativeAdLoader = new NativeAdLoader();

            // The native ad is shown only after its load succeeds, into the same nativeAds
            // container that was handed the shimmer layout.
            EBTE_WelcomeActivity.nativeAdLoader.loadNativeAd(this, Objects.requireNonNull(EBTE_WelcomeActivity.appPrefs.getNativeAdsOne()), binding.nativeAds, R.layout.ad_shimmer_layout_large, new NativeAdLoader.LoadCallback() {
                @Override
                public void onLoadFailed(String error) {
                    Log.e("MainActivity", "onAdFailed: " + error);
                }

                @Override
                public void onLoadSuccess(String size) {
                    Log.e("MainActivity", "onAdLoaded: " + size);

                    EBTE_WelcomeActivity.nativeAdLoader.showNativeAd(EBTE_MainActivity.this, binding.nativeAds, R.layout.ad_native_google_large, R.layout.ad_native_facebook_large, new NativeAdLoader.ShowCallback() {
                        @Override
                        public void onShown(String placementId) {
                            Log.e("MainActivity", "onAdShowed: " + placementId);
                        }

                        @Override
                        public void onShowFailed(String error) {
                            Log.e("MainActivity", "onAdFailedToShow: " + error);
                        }
                    });
                }
            });
        } else {
            // Hides the wrapper layouts around the ad views.
            binding.layoutOfNative.setVisibility(View.GONE);
            binding.layoutOFBannerAds.setVisibility(View.GONE);
        }
    }

    private void setupGrid() {
        binding.categoryRecyclerView.setLayoutManager(new GridLayoutManager(this, 2)); // 2 columns
        // CardAdapter keeps the categories instance, so each position it reports indexes directly
        // into that list.
        gridAdapter = new CardAdapter(this, categories, this::openCategory);
        binding.categoryRecyclerView.setAdapter(gridAdapter);
        binding.categoryRecyclerView.setVisibility(View.VISIBLE);
    }

    private void setupFeatured() {
        binding.featureLayout.themeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Built from the stored featured list, the same list openFeaturedItem reloads when a card
        // is tapped.
        horizontalAdapter = new ThemeGridAdapter(this, EBTE_WelcomeActivity.appDataStore.loadFeatured(this), -1, this::openFeaturedItem);
        binding.featureLayout.themeRecyclerView.setAdapter(horizontalAdapter);
        binding.featureLayout.categoryName.setText("Featured");
        binding.featureLayout.seeAllBtn.setOnClickListener(this::openFeaturedCategory);

        // Swap the loading placeholder for the content after a short delay
        new Handler().postDelayed(this::showFeaturedList, 1500);
    }

    private void setupSearchAndTitle() {
        binding.btnSearch.setOnClickListener(this::openSearch);
        // The title shows the raw dataType. The analytics event appends "_screen_open", so a type
        // of "Maps" logs "Maps_screen_open".
        binding.txtTitle.setText(getIntent().getStringExtra("dataType"));

        Analytics.INSTANCE.logEvent(this, getIntent().getStringExtra("dataType") + "_screen_open");
    }

    private void setupTrending() {
        binding.trendingLayout.themeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Built from the same stored trending list that openTrendingItem reads. This adapter is
        // then replaced in horizontalAdapter by the one setupFeatured builds.
        horizontalAdapter = new ThemeGridAdapter(this, EBTE_WelcomeActivity.appDataStore.loadTrending(this), 0, this::openTrendingItem);
        binding.trendingLayout.themeRecyclerView.setAdapter(horizontalAdapter);
        binding.trendingLayout.categoryName.setText("Trending");
        binding.trendingLayout.seeAllBtn.setOnClickListener(this::openTrendingCategory);
    }

}
