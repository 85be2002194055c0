/*
 * Shows the items of one category in a two-column grid, with full-width ad rows mixed in when ads
 * are on and the user is not purchasing. For the Trending and Featured titles the whole list comes
 * in the intent. For any other title a category card comes instead, and items are fetched page by
 * page: first at offset zero, then again each time the last row is scrolled into view.
 * categoryItems collects the real items in arrival order, and after every page insertAdSlots
 * rebuilds displayItems from it; the adapter, the span lookup and the click handler all index
 * displayItems. The first fetch starts before setupRecycler creates the adapter, and its callbacks
 * call setThemes on that adapter, so they rely on it existing when the response arrives.
 */
package com.lorridor.mcpe.textures.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.BannerAdManager;
import ads.InterstitialAdManager;
import app.adapter.NativeAdAdapter;
import app.binding.CategoryBinding;
import app.data.Analytics;
import app.data.ApiClient;

import com.lorridor.mcpe.textures.R;
import com.google.android.gms.ads.nativead.NativeAd;

import nativeads.NativeAdLoader;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;

import app.base.BaseActivity;

import app.model.CardItem;
import app.model.DataModel;

public class EBTE_CategoryActivity extends BaseActivity {
    CategoryBinding binding;
    /**
     * Real items only, in the order pages arrived; both the display list and the paging offset are
     * derived from it.
     */
    public ArrayList<DataModel> categoryItems = new ArrayList<>();
    /**
     * Rows handed to the adapter: categoryItems plus placeholder ad rows whose unique id is "-1".
     * It is replaced, not changed in place, after each page, so adapter positions must be looked
     * up here and not in categoryItems.
     */
    public ArrayList<DataModel> displayItems = new ArrayList<>();
    /**
     * Set only for fetched categories; its category id selects the first page.
     */
    private CardItem categoryInfo;
    private String categoryTitle;
    /**
     * Count of real items received so far, ad rows excluded, sent as the offset of the next page
     * request. Example: after two pages of 20 it is 40, while displayItems holds 47 rows because 7
     * ad slots were added.
     */
    private int loadedCount = 0;
    /**
     * Set while a next-page request is in flight, so further scroll events don't repeat it; and
     * once a page comes back empty, after which no more pages are asked for.
     */
    private boolean isLoadingPage = false;
    private boolean allPagesLoaded = false;
    private int adSlotCount = 0;
    /**
     * Created only when ads are on and the user is not purchasing.
     */
    private NativeAdLoader nativeAdLoader;
    NativeAdAdapter adapter;

    private void onBackClick(View v) {
        onBackPressed();
    }
    /**
     * Passes this screen's dataType extra on, so search covers the same content type.
     */
    private void openSearch(View view) {
        Intent intent = new Intent(this, EBTE_SearchActivity.class);
        intent.putExtra("dataType", getIntent().getStringExtra("dataType"));
        startActivity(intent);
    }
    /**
     * Chooses the data source by the categoryTitle extra, compared trimmed and case-insensitive;
     * the extra must be present, since trim() on null throws. For Trending and Featured the
     * "categoryList" extra is a serialized list of items and no request is made. Otherwise the
     * same key holds a CardItem and the first page is fetched.
     */
    private void readCategoryExtras() {
        categoryTitle = getIntent().getStringExtra("categoryTitle");
        if (categoryTitle.trim().equalsIgnoreCase("Trending") || categoryTitle.trim().equalsIgnoreCase("Featured")) {
            binding.txtTitle.setText(categoryTitle);
            categoryItems = (ArrayList<DataModel>) getIntent().getSerializableExtra("categoryList");
            binding.shimmerFrameLayout.setVisibility(View.GONE);
        } else {
            categoryInfo = (CardItem) getIntent().getSerializableExtra("categoryList");
            fetchData();
        }
    }
    private void setupRecycler() {
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // Placeholder ad rows (unique id "-1") take both columns and every item takes one, so
        // items sit in pairs between ads. The lookup reads displayItems, so it must stay in step
        // with what the adapter holds.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (displayItems.get(position).getUniqueId().equalsIgnoreCase("-1")) return 2;
                return 1;
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter = new NativeAdAdapter(this, new NativeAdAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(EBTE_CategoryActivity.this, EBTE_NextActivity.class);
                intent.putExtra("dataModel", displayItems.get(position));
                intent.putExtra("dataType", getIntent().getStringExtra("dataType"));
                startActivity(intent);
            }
        });
        binding.recyclerView.setAdapter(adapter);

        if (EBTE_WelcomeActivity.appPrefs.isAppAds() && !EBTE_WelcomeActivity.appPrefs.isPurchasing()) {
            nativeAdLoader = new NativeAdLoader();
            // requireNonNull makes a missing native ad unit id throw here instead of passing null
            // to the loader.
            nativeAdLoader.loadAd(this, Objects.requireNonNull(EBTE_WelcomeActivity.appPrefs.getNativeAdsTwo()), new NativeAdLoader.LoadCallback() {
                @Override
                public void onLoadFailed(String errorMessage) {
                    Log.e("CategoryActivity", "onAdFailed: " + errorMessage);
                }

                @Override
                public void onLoaded(NativeAd ad, String errorMessage) {
                    Log.e("CategoryActivity", "onAdLoaded: " + errorMessage);
                    // Only a successful load reaches the adapter; on failure the error is just
                    // logged and the adapter is never given an ad.
                    adapter.setNativeAd(ad);
                }
            });
        }

        // readCategoryExtras stored the plain list but could not build displayItems for an adapter
        // that did not exist yet, so the list extra is read again here and given ad slots.
        if (categoryTitle.trim().equalsIgnoreCase("Trending") || categoryTitle.trim().equalsIgnoreCase("Featured")) {
            categoryItems = (ArrayList<DataModel>) getIntent().getSerializableExtra("categoryList");
            displayItems = insertAdSlots(categoryItems);
            adapter.setThemes(displayItems);
        }
    }
    /**
     * The interstitial and the banner share one ads-on and not-purchasing check; when it fails,
     * only the banner container is hidden.
     */
    private void loadAds() {
        if (EBTE_WelcomeActivity.appPrefs.isAppAds() && !EBTE_WelcomeActivity.appPrefs.isPurchasing()) {
            //Interstitial Ad Show
            if (EBTE_WelcomeActivity.showInterstitial) {
                // The interstitial shows only while the shared showInterstitial flag is set. The
                // manager is created lazily in a static field of the welcome screen, and the
                // dashboard uses the same field.
                if (EBTE_WelcomeActivity.interstitialAdManager == null) EBTE_WelcomeActivity.interstitialAdManager = new InterstitialAdManager();
                EBTE_WelcomeActivity.interstitialAdManager.showAd(this, R.raw.icon_box, new InterstitialAdManager.ShowCallback() {
                    @Override
                    public void onShown(String message) {
                        // Clearing the shared flag and counter stops later screens from showing
                        // another interstitial until something sets the flag again; the next ad is
                        // then preloaded with the second interstitial unit.
                        EBTE_WelcomeActivity.showInterstitial = false;
                        EBTE_WelcomeActivity.interstitialCounter = 0;
                        Log.e("CategoryActivity", "onAdShowed: ");
                        EBTE_WelcomeActivity.interstitialAdManager.loadAd(EBTE_CategoryActivity.this, EBTE_WelcomeActivity.appPrefs.getInterstitialAdsTwo(), new InterstitialAdManager.LoadCallback() {
                            @Override
                            public void onLoadSucceeded(String message) {
                                Log.e("CategoryActivity", "onAdLoaded: " + message);
                            }
                            @Override
                            public void onLoadFailed(String errorMessage) {
                                Log.e("CategoryActivity", "onAdFailed: ");
                            }
                        });
                    }
                    @Override
                    public void onShowFailed(String errorMessage) {
                        Log.e("CategoryActivity", "onAdFailedToShow: " + errorMessage);
                        // A failed show still preloads the next ad but leaves the flag set, so a
                        // later screen will try to show again.
                        EBTE_WelcomeActivity.interstitialAdManager.loadAd(EBTE_CategoryActivity.this, EBTE_WelcomeActivity.appPrefs.getInterstitialAdsTwo(), new InterstitialAdManager.LoadCallback() {
                            @Override
                            public void onLoadSucceeded(String message) {
                                Log.e("CategoryActivity", "onAdLoaded: " + message);
                            }
                            @Override
                            public void onLoadFailed(String errorMessage) {
                                Log.e("CategoryActivity", "onAdFailed: ");
                            }
                        });
                    }
                });
            }
            //Banner Ads
            if (EBTE_WelcomeActivity.bannerAdManager == null) EBTE_WelcomeActivity.bannerAdManager = new BannerAdManager();
            // The banner callbacks do nothing; the manager is given the shimmer container, the
            // frame to fill and the shimmer layout.
            EBTE_WelcomeActivity.bannerAdManager.showBannerAd(
                    this,
                    Objects.requireNonNull(EBTE_WelcomeActivity.appPrefs.getBannerAdsTwo()),
                    binding.shimmerLayout,
                    binding.adsFrameLayout,
                    R.layout.ad_banner_shimmer,
                    new BannerAdManager.BannerCallback() {
                        @Override
                        public void onLoaded(String message) { }
                        @Override
                        public void onFailed(String errorMessage) { }
                        @Override
                        public void onClicked() { }
                        @Override
                        public void onClosed() { }
                    });
        } else {
            binding.layoutOFBannerAds.setVisibility(View.GONE);
        }
    }
    private void bindClickListeners() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.txtTitle.setText(getIntent().getStringExtra("categoryTitle"));
        binding.btnSearch.setOnClickListener(this::openSearch);
    }
    /**
     * Requests the first page at offset 0 for the card's category id and the lowercased dataType,
     * then attaches the scroll listener that requests following pages. The dataType extra must be
     * present, since toLowerCase() is called on it. The shimmer stays up until the first response,
     * whether it succeeds or fails.
     */
    public void fetchData() {
        binding.shimmerFrameLayout.setVisibility(View.VISIBLE);
        EBTE_WelcomeActivity.apiClient.fetchCategoryData(this, categoryInfo.getCategoryId(), getIntent().getStringExtra("dataType").toLowerCase(), 0, new ApiClient.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    ArrayList<DataModel> newItems = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        // unique_id and category_id are read as ints and stored as strings; a
                        // missing key or wrong type in any item throws JSONException.
                        String dataUnqId = String.valueOf(item.getInt("unique_id"));
                        String categoryId = String.valueOf(item.getInt("category_id"));
                        String dataName = item.getString("data_name");
                        String dataDescription = item.getString("data_description");
                        String dataImage = item.getString("data_image");
                        String dataBundle = item.getString("data_bundle");
                        String dataSupportVersion = item.getString("data_support_version");
                        String dataPrice = item.getString("data_price");
                        String dataSize = item.getString("data_size");

                        DataModel dataModel = new DataModel(dataUnqId, categoryId, dataName, dataDescription, dataImage, dataBundle, dataSupportVersion, dataPrice, dataSize);
                        newItems.add(dataModel);
                    }
                    // Items are added only after the whole array has parsed, so one bad item drops
                    // the entire page and leaves categoryItems and loadedCount unchanged.
                    categoryItems.addAll(newItems);
                    loadedCount += newItems.size();
                    binding.shimmerFrameLayout.setVisibility(View.GONE);

                    // The display list is rebuilt from all items rather than appended to; earlier
                    // ad positions come out the same because insertAdSlots is deterministic.
                    displayItems = insertAdSlots(categoryItems);
                    adapter.setThemes(displayItems);
                } catch (JSONException e) {
                    Log.e("CategoryActivity", "response: " + e.getMessage());
                    binding.shimmerFrameLayout.setVisibility(View.GONE);
                }
            }
            @Override
            public void onError(VolleyError error) {
                binding.progressBarBottom.setVisibility(View.GONE);
                binding.shimmerFrameLayout.setVisibility(View.GONE);
                Toast.makeText(EBTE_CategoryActivity.this, R.string.load_failed, Toast.LENGTH_SHORT).show();
            }
        });

        // A fixed list from the intent has nothing more to page through, so it gets no listener.
        if (!categoryTitle.trim().equalsIgnoreCase("Trending") && !categoryTitle.trim().equalsIgnoreCase("Featured")) {
            binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The grid's manager is a GridLayoutManager, which extends
                    // LinearLayoutManager, so this cast holds.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Compared against displayItems, which includes ad rows. The offset sent is
                    // loadedCount, which does not. One page is asked for at a time.
                    if (!isLoadingPage && !allPagesLoaded && layoutManager != null && layoutManager.findLastVisibleItemPosition() == displayItems.size() - 1) {
                        // Set before the request, so scroll events that arrive while it is in
                        // flight fail the check above.
                        isLoadingPage = true;
                        binding.progressBarBottom.setVisibility(View.VISIBLE);
                        // The category id is read from the first display row, which is a real item
                        // because the first ad slot goes after two items.
                        EBTE_WelcomeActivity.apiClient.fetchCategoryData(EBTE_CategoryActivity.this, displayItems.get(0).getCategoryId(), getIntent().getStringExtra("dataType").toLowerCase(), loadedCount, new ApiClient.ResponseHandler() {
                            @Override
                            public void onSuccess(String response) {
                                // Cleared first, so a JSON error below still lets the next scroll
                                // retry.
                                isLoadingPage = false;
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    // Only an empty data array ends paging; a short but non-empty
                                    // page still allows another request.
                                    allPagesLoaded = jsonArray.length() == 0;
                                    ArrayList<DataModel> newItems = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject item = jsonArray.getJSONObject(i);
                                        String dataUnqId = String.valueOf(item.getInt("unique_id"));
                                        String categoryId = String.valueOf(item.getInt("category_id"));
                                        String dataName = item.getString("data_name");
                                        String dataDescription = item.getString("data_description");
                                        String dataImage = item.getString("data_image");
                                        String dataBundle = item.getString("data_bundle");
                                        String dataSupportVersion = item.getString("data_support_version");
                                        String dataPrice = item.getString("data_price");
                                        String dataSize = item.getString("data_size");

                                        DataModel dataModel = new DataModel(dataUnqId, categoryId, dataName, dataDescription, dataImage, dataBundle, dataSupportVersion, dataPrice, dataSize);
                                        newItems.add(dataModel);
                                    }
                                    categoryItems.addAll(newItems);
                                    loadedCount += newItems.size();
                                    displayItems = insertAdSlots(categoryItems);
                                    adapter.setThemes(displayItems);
                                    binding.progressBarBottom.setVisibility(View.GONE);
                                } catch (JSONException e) {
                                    Log.e("CategoryActivity", "JSONException: " + e.getMessage());
                                    binding.progressBarBottom.setVisibility(View.GONE);
                                }
                            }
                            @Override
                            public void onError(VolleyError error) {
                                // allPagesLoaded is left as it was, so after a network error the
                                // next scroll to the end asks for the same offset again.
                                isLoadingPage = false;
                                Log.e("CategoryActivity", "failure: " + error.getMessage());
                                binding.progressBarBottom.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            });
        }
    }
    /**
     * Returns a new list with an ad row before the third item and then before every sixth item
     * after it. currentIndex counts items since the last ad, and after the first ad the gap
     * changes from 2 to 6. Example with 10 items: i0 i1 AD i2..i7 AD i8 i9, 12 rows. An ad is
     * added only just before an item, so the list never ends with one, and 2 items give none. With
     * ads off or purchasing, the argument itself is returned, so displayItems and categoryItems
     * become the same list.
     */
    public ArrayList<DataModel> insertAdSlots(ArrayList<DataModel> dataModels) {
        if (EBTE_WelcomeActivity.appPrefs.isAppAds() && !EBTE_WelcomeActivity.appPrefs.isPurchasing()) {
            ArrayList<DataModel> newItems = new ArrayList<>();
            adSlotCount = 0;
            int firstAdIndex = 2;
            int secondAdIndex = 6;
            int currentIndex = 0;

            for (int i = 0; i < dataModels.size(); i++) {
                if (currentIndex == firstAdIndex) {
                    // The "-1" unique id is the marker the span lookup checks.
                    newItems.add(new DataModel("-1", "-1", "", "", "", "", "", "", ""));
                    currentIndex = 0;
                    firstAdIndex = secondAdIndex;
                }
                currentIndex++;
                newItems.add(dataModels.get(i));
            }
            return newItems;
        } else {
            return dataModels;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // readCategoryExtras must come before setupRecycler, which calls trim() on the
        // categoryTitle set there; loadAds needs only the binding.
        super.onCreate(savedInstanceState);
        binding = CategoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadAds();
        Analytics.INSTANCE.logEvent(this, "category_screen_open");
        readCategoryExtras();
        bindClickListeners();
        setupRecycler();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume rather than once, so purchases recorded while another screen was in
        // front reach the adapter when this screen returns.
        adapter.setLockedPositions(EBTE_WelcomeActivity.purchaseDatabase.getPurchases());
    }
}
