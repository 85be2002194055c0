/*
 * Runs a search screen. A submitted query is sent through the shared API client for the data type
 * named in the launching intent. The JSON reply is parsed into DataModel items and shown in a
 * two-column grid, and tapping an item opens the detail screen. The results field is shared by the
 * submit handler, the fetch callbacks and the tap handler. Each fetch installs a new list, so
 * replies to older queries can tell they are stale. The progress overlay is shown on submit and
 * hidden when a reply arrives; the no-data panel shows whenever nothing is loaded.
 */
package com.lorridor.mcpe.textures.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorridor.mcpe.textures.R;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.FilterableThemeAdapter;
import app.binding.SearchBinding;
import app.data.Analytics;
import app.data.ApiClient;

import com.android.volley.VolleyError;

import app.base.BaseActivity;

import app.model.DataModel;

public class EBTE_SearchActivity extends BaseActivity {

    /**
     * Created in setupRecyclerView, which onCreate runs before any search can be submitted, so
     * fetchResults can always clear it.
     */
    private FilterableThemeAdapter adapter;
    /**
     * Tapped positions index into this list, and each fetch replaces it with a new instance.
     */
    ArrayList<DataModel> results = new ArrayList<>();
    SearchBinding binding;

    /**
     * Passes the data type from this screen's own intent through unchanged, in its original case,
     * while the search request uses a lowercased copy.
     */
    private void openDetail(int themePosition) {
        Intent intent = new Intent(this, EBTE_NextActivity.class);
        intent.putExtra("dataModel", results.get(themePosition));
        intent.putExtra("dataType", getIntent().getStringExtra("dataType"));
        startActivity(intent);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * A linear manager is set first and then replaced, so the two-column grid is the one in
     * effect; the adapter gets the purchase list before it gets any themes.
     */
    private void setupRecyclerView() {
        binding.recyclerviewSearch.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FilterableThemeAdapter(this, this::openDetail);
        binding.recyclerviewSearch.setAdapter(adapter);
        adapter.setLockedIds(EBTE_WelcomeActivity.purchaseDatabase.getPurchases());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
        binding.recyclerviewSearch.setLayoutManager(gridLayoutManager);
    }

    private void fetchResults(String type, String keyword) {
        // A fresh list on each fetch, which the callback below fills. The adapter shows an empty list
        // until it is filled, so no earlier item can be tapped meanwhile.
        results = new ArrayList<>();
        final ArrayList<DataModel> ownResults = results;
        adapter.setThemes(new ArrayList<>());
        // Both callbacks captured ownResults, so they compare it against the current field before
        // touching the views.
        EBTE_WelcomeActivity.apiClient.searchData(this, type, keyword, new ApiClient.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // The answer to an earlier query, after another was submitted, is dropped.
                if (ownResults != results) return;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");

                    // Trimmed and case-insensitive, so a message of " Success " also counts as
                    // success.
                    if (message.trim().equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // A missing or mistyped field throws JSONException and ends the loop in
                        // the catch below, so none of the items parsed so far reach the adapter.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject dataObject = jsonArray.getJSONObject(i);
                            // Ids are read as ints and stored as strings, so 42 becomes "42".
                            String unique_id = String.valueOf(dataObject.getInt("unique_id"));
                            String category_id = String.valueOf(dataObject.getInt("category_id"));
                            String data_name = dataObject.getString("data_name");
                            String data_description = dataObject.getString("data_description");
                            String data_image = dataObject.getString("data_image");
                            String data_bundle = dataObject.getString("data_bundle");
                            String data_support_version = dataObject.getString("data_support_version");
                            String data_price = dataObject.getString("data_price");
                            String data_size = dataObject.getString("data_size");

                            results.add(new DataModel(unique_id, category_id, data_name, data_description, data_image, data_bundle, data_support_version, data_price, data_size));
                        }

                        binding.progressBarLayout.setVisibility(View.GONE);
                        // The adapter receives the same list object that openDetail reads, so grid
                        // positions and list indexes match.
                        adapter.setThemes(results);
                    } else {
                        // Any other message leaves the list empty and shows the no-data panel with
                        // its fixed texts.
                        results.clear();
                        binding.progressBarLayout.setVisibility(View.GONE);
                        binding.noDataLayout.setVisibility(View.VISIBLE);

                        binding.dataIcon.setImageResource(R.drawable.icon_no_data);
                        binding.dataTitle.setText("No data found");
                        binding.dataDescription.setText("We will add the new data as soon as possible.");
                    }
                } catch (JSONException e) {
                    // A malformed reply hides the spinner and shows the no-data panel without
                    // changing its texts.
                    binding.progressBarLayout.setVisibility(View.GONE);
                    binding.noDataLayout.setVisibility(View.VISIBLE);
                    Log.e("SearchActivity", "response: " + e.getMessage());
                }
            }

            @Override
            public void onError(VolleyError errorResponse) {
                if (ownResults != results) return;
                binding.progressBarLayout.setVisibility(View.GONE);
                binding.noDataLayout.setVisibility(View.VISIBLE);
                Log.e("TAG", "failure: " + errorResponse.getMessage());
            }
        });
    }

    private void setupSearch() {
        binding.backArrow.setOnClickListener(this::onBackClick);
        binding.noDataLayout.setVisibility(View.VISIBLE);

        // Reaches the EditText inside the AppCompat SearchView by its library id to set the colour
        // and hint, and caps typed input at 16 characters.
        EditText searchEditText = binding.searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.black));
        searchEditText.setHint("Search");
        searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});

        // Starts the search view expanded, so the text field is visible at once.
        binding.searchView.setIconified(false);

        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Clears the old list; fetchResults then swaps in a fresh one, which marks any
                // pending reply as stale.
                results.clear();
                binding.noDataLayout.setVisibility(View.GONE);
                binding.progressBarLayout.setVisibility(View.VISIBLE);
                // Throws NullPointerException if the launching intent lacks "dataType".
                fetchResults(Objects.requireNonNull(getIntent().getStringExtra("dataType")).toLowerCase(), query);

                // The raw query text becomes part of the event name.
                Analytics.INSTANCE.logEvent(EBTE_SearchActivity.this, "search_query_" + query);

                // Returning false lets SearchView also apply its default submit handling.
                return false;
            }
        });
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Analytics.INSTANCE.logEvent(EBTE_SearchActivity.this, "search_screen_open");
        setupRecyclerView();
        setupSearch();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the list is still empty, so the no-data panel stays visible until a
        // search returns items.
        if (results.size()>0){
            binding.noDataLayout.setVisibility(View.GONE);
        }else {
            binding.noDataLayout.setVisibility(View.VISIBLE);
        }
    }
}
