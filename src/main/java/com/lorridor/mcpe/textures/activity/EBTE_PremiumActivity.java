/*
 * Runs a subscription purchase screen on Google Play Billing: it shows cached plans, refreshes
 * their names and prices from Play, and lets the user buy or restore a subscription. Purchases
 * flow from onPurchasesUpdated through handlePurchaseUpdate and handlePurchase to acknowledgement.
 * A successful acknowledgement sets the premium flag in the shared EBTE_WelcomeActivity.appPrefs
 * and moves on to EBTE_PrivacyActivity. Restores go from the restore button through
 * queryPastPurchases and handleRestoreResult to handleRestoredPurchase. The billingClient field,
 * the plans list and selectedPlan are shared by all these callbacks. initScreen must run before
 * any click handler, because it builds the client, the plans and the restore dialog.
 */
package com.lorridor.mcpe.textures.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import links.LinkOpener;
import app.binding.ActivityPurchasingBinding;
import app.data.Analytics;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingConfig;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.lorridor.mcpe.textures.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import listener.OnViewClickListener;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.androidanimations.library.attention.PulseAnimator;
import com.google.common.collect.ImmutableList;

import app.model.SubscriptionItem;

import app.prefs.AppDataStore;
import app.prefs.AppPrefs;

public class EBTE_PremiumActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Plans read from AppDataStore. The list can become null if the store returns null, and its
     * entries are updated in place with Play's product name and price before being saved back.
     */
    ArrayList<SubscriptionItem> plans = new ArrayList<>();
    ActivityPurchasingBinding binding;
    /**
     * Plan bought by the continue button. It is set to the first stored plan and stays null when
     * the store holds no plans.
     */
    private SubscriptionItem selectedPlan;
    /**
     * Replaced by loadProductDetails with a new client for each plan, so later calls such as
     * startPurchase and acknowledgePurchase use whichever client was assigned last.
     */
    private BillingClient billingClient;
    /**
     * Progress dialog shown during a restore. It is created in setupRestoreDialog and dismissed
     * only by code.
     */
    private Dialog restoreDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPurchasingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Runs after setContentView because the pulse animation targets binding.btnContinue, which
        // exists only once binding is inflated.
        initProgressBar();
        initScreen();
        setClickListeners();
    }

    private void initScreen() {
        // Creates the shared prefs and data store when this screen is reached without them, since
        // the steps below and later handlers read both.
        if (EBTE_WelcomeActivity.appPrefs == null) {
            EBTE_WelcomeActivity.appPrefs = new AppPrefs(this);
        }
        if (EBTE_WelcomeActivity.appDataStore == null) {
            EBTE_WelcomeActivity.appDataStore = new AppDataStore(this);
        }
        // Built before checkUserCountry and loadPlansFromCache, which both use billingClient. This
        // activity is the listener, so purchase results arrive in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();

        binding.privacyText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.termText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        checkUserCountry();
        loadPlansFromCache();
        // Must run before the restore button can be used, because onRestoreClick shows
        // restoreDialog.
        setupRestoreDialog();
    }

    private void setClickListeners() {
        binding.btnContinue.setOnClickListener(new OnViewClickListener(){
            @Override
            public void onViewClick(View v) {
                // Each tap starts a new connection and, once setup succeeds, starts the purchase
                // for selectedPlan.
                startBillingConnection();
            }
        });
        binding.btnTxtRestore.setOnClickListener(this::onRestoreClick);
        binding.btnClose.setOnClickListener(this::onBackClick);
        binding.privacyText.setOnClickListener(this::onPrivacyClick);
        binding.termText.setOnClickListener(this::onTermsClick);
    }

    /**
     * When the result is OK and the list is non-null, every returned purchase is passed to
     * handlePurchase; other outcomes are only logged.
     */
    private void handlePurchaseUpdate(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                Analytics.INSTANCE.logEvent(this, "handle_purchase_success");
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Analytics.INSTANCE.logEvent(this, "purchase_user_canceled");
        } else {
            Analytics.INSTANCE.logEvent(this, "handle_purchase_error");
        }
    }

    private void handleRestoreResult(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            // A successful query with no purchases means there is nothing to restore. After a 2000
            // ms delay the dialog is closed and a not-available toast is shown.
            if (purchases.size() > 0) {
                for (Purchase purchase : purchases) {
                    Analytics.INSTANCE.logEvent(this, "handle_purchase_success");
                    handleRestoredPurchase(purchase);
                }
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(this::onPurchaseUnavailable, 2000);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Analytics.INSTANCE.logEvent(this, "purchase_user_canceled");
        } else {
            Analytics.INSTANCE.logEvent(this, "handle_purchase_error");
        }
    }

    /**
     * Persists the premium flag through the shared prefs. EBTE_ReadActivity reads this flag to
     * decide whether to show ads.
     */
    private void setPremiumStatus(boolean isPurchased) {
        EBTE_WelcomeActivity.appPrefs.setPurchasing(isPurchased);
    }
    /**
     * Queries Play for the selected plan's subscription details and hands them to
     * launchBillingFlow. selectedPlan must be non-null and the client connected.
     */
    private void startPurchase() {
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(selectedPlan.getProductId())
                        .setProductType("subs")
                        .build());
        QueryProductDetailsParams productDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();
        billingClient.queryProductDetailsAsync(productDetailsParams, (billingResult, productDetailsList) -> {
            launchBillingFlow(billingResult, productDetailsList);
        });
    }
    /**
     * Asks Play for the user's subscription purchases; the result goes through
     * onRestorePurchasesResult to handleRestoreResult.
     */
    private void queryPastPurchases() {
        QueryPurchasesParams queryPurchasesParams =
                QueryPurchasesParams.newBuilder().setProductType("subs").build();
        billingClient.queryPurchasesAsync(queryPurchasesParams, (billingResult, purchasesList) -> onRestorePurchasesResult(billingResult, purchasesList));
    }

    @SuppressLint("SetTextI18n")
    private void showPlanDetails() {
        // Only the first plan is shown. An empty list throws IndexOutOfBoundsException and a null
        // list a NullPointerException; both are caught and logged, so the screen still opens.
        try {
            binding.featureOne.setText(plans.get(0).getFeatureOne());
            binding.featureTwo.setText(plans.get(0).getFeatureTwo());
            binding.featureThree.setText(plans.get(0).getFeatureThree());
            binding.featureFour.setText(plans.get(0).getFeatureFour());
            // A cached price of $2.99 is shown as "$2.99 /Week ".
            binding.txtPrice.setText(plans.get(0).getPrice() + " /Week " );

        } catch (Exception e) {
            Log.e("PremiumActivity", "dsSetScreenData: " + e.getMessage());
        }
    }

    /**
     * Reads the stored plans and, when any plan has an empty free-trial value, refreshes prices
     * from Play before selecting and showing the first plan.
     */
    private void loadPlansFromCache() {
        plans = EBTE_WelcomeActivity.appDataStore.loadSubscriptions();
        // Treats a null result like an empty list, so the loop and the selection are skipped.
        int plansSize = (plans != null) ? plans.size() : 0;
        if(plansSize > 0){
            for (int i = 0; i < plans.size(); i++) {
                // Calls loadProductDetails once for each plan whose free-trial value is empty.
                // Each call covers every plan, so two such plans start two full rounds of queries.
                if (plans.get(i).getFreeTrial().equals("")) loadProductDetails();
            }
            // make first plan selected by default
            selectedPlan = EBTE_WelcomeActivity.appDataStore.loadSubscriptions().get(0);
        }
        // Runs even with no plans, relying on showPlanDetails to catch the empty case.
        showPlanDetails();
    }


    /**
     * For each plan index, builds a client, connects it and queries that plan's product id. The
     * index is copied into a local so each callback updates its own plan.
     */
    private void loadProductDetails() {
        for (int i = 0; i < plans.size(); i++) {
            int index = i;
            // Assigns the new client to the field; the setup callback below queries through
            // whatever client the field holds when it fires.
            billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    // On disconnect the whole method runs again, rebuilding and reconnecting a
                    // client for every plan.
                    loadProductDetails();
                    Analytics.INSTANCE.logEvent(EBTE_PremiumActivity.this, "billing_service_disconnected");
                }
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        QueryProductDetailsParams queryProductDetailsParams =
                                QueryProductDetailsParams.newBuilder()
                                        .setProductList(
                                                ImmutableList.of(
                                                        QueryProductDetailsParams.Product.newBuilder()
                                                                .setProductId(plans.get(index).getProductId())
                                                                .setProductType("subs")
                                                                .build()))
                                        .build();
                        billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                                (result, productDetailsList) -> handleProductDetails(index, result, productDetailsList));
                    }
                }

                // Copies Play's product name and price into the plan at index, saves all plans,
                // reselects the first stored plan and relabels the continue button. An empty or
                // failed result only logs and shows a retry toast.
                private void handleProductDetails(int index, BillingResult billingResult, List list) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (!list.isEmpty()) {
                            // Products that are not subscriptions are ignored without any message.
                            if ("subs".equals(((ProductDetails) list.get(0)).getProductType()) == false) {
                                return;
                            }
                            List<ProductDetails.SubscriptionOfferDetails> offers = ((ProductDetails) list.get(0)).getSubscriptionOfferDetails();
                            if (!offers.isEmpty()) {
                                // Every pricing phase of every offer overwrites the plan's price,
                                // so the last one wins: offers [A: free, $1.99] and [B: $2.99]
                                // leave $2.99.
                                for (int j = 0; j < offers.size(); j++) {
                                    for (int b = 0; b < offers.get(j).getPricingPhases().getPricingPhaseList().size(); b++) {
                                        plans.get(index).setProductName(((ProductDetails) list.get(0)).getName());
                                        plans.get(index).setPrice(offers.get(j).getPricingPhases().getPricingPhaseList().get(b).getFormattedPrice());
                                    }
                                }
                                // Saves the updated plans, so the next loadPlansFromCache shows
                                // these names and prices.
                                EBTE_WelcomeActivity.appDataStore.saveSubscriptions(plans);
                                selectedPlan = new AppDataStore(EBTE_PremiumActivity.this).loadSubscriptions().get(0);
                                // The button label depends on the first plan's free-trial value
                                // matching "true" (ignoring case), whichever index was just
                                // updated.
                                if (plans.get(0).getFreeTrial().equalsIgnoreCase("true")) {
                                    binding.btnContinue.setText(R.string.pu_btn_start_free_premium);
                                } else {
                                    binding.btnContinue.setText(getString(R.string.pu_btn_continue));
                                }
                                showPlanDetails();
                            } else {
                                // Reloads from the store only when the list is null or empty.
                                if (plans == null || plans.size() == 0) {
                                    plans = EBTE_WelcomeActivity.appDataStore.loadSubscriptions();
                                }
                                Analytics.INSTANCE.logEvent(EBTE_PremiumActivity.this, "error_no_subscription_plans");
                                Toast.makeText(getApplicationContext(), R.string.pu_try_again_toast, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Analytics.INSTANCE.logEvent(EBTE_PremiumActivity.this, "error_no_product_details");
                            Toast.makeText(getApplicationContext(), R.string.pu_try_again_toast, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Analytics.INSTANCE.logEvent(EBTE_PremiumActivity.this, "error_no_product_details_query_fails");
                        Toast.makeText(getApplicationContext(), R.string.pu_try_again_toast, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Connects and asks Play for the billing country, only so it can be logged. A disconnect logs
     * and reconnects by calling this method again.
     */
    private void checkUserCountry() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                Analytics.INSTANCE.logEvent(EBTE_PremiumActivity.this, "billing_service_disconnected");
                checkUserCountry();
            }
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                final GetBillingConfigParams params = GetBillingConfigParams.newBuilder().build();
                // The handler logs the country only when the result is OK and the config is
                // non-null.
                billingClient.getBillingConfigAsync(params, this::handleCountryResponse);
            }

            private void handleCountryResponse(BillingResult billingResult, BillingConfig countryResponse) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && countryResponse != null) {
                    String countryCode = countryResponse.getCountryCode();
                    // The code is appended directly to the event name, so US gives
                    // "user_country_successUS".
                    Analytics.INSTANCE.logEvent(EBTE_PremiumActivity.this, "user_country_success" + countryCode);
                } else {
                    Analytics.INSTANCE.logEvent(EBTE_PremiumActivity.this, "user_country_error");
                }
            }
        });
    }

    /**
     * Buys the first returned product using the token of its first subscription offer. The list
     * and its offers must be non-empty, and the outcome arrives later in onPurchasesUpdated.
     */
    private void launchBillingFlow(BillingResult billingResult, List productDetailsList) {
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = ImmutableList.of(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails((ProductDetails) productDetailsList.get(0))
                        .setOfferToken(
                                Objects.requireNonNull(((ProductDetails) productDetailsList.get(0)).getSubscriptionOfferDetails())
                                        .get(0).getOfferToken())
                        .build());
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();
        billingClient.launchBillingFlow(this, billingFlowParams);
    }

    /**
     * Logs the query outcome and forwards only OK results to handleRestoreResult.
     */
    private void onRestorePurchasesResult(BillingResult billingResult, List purchasesList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Analytics.INSTANCE.logEvent(EBTE_PremiumActivity.this, "purchase_restore_success");
            handleRestoreResult(billingResult, purchasesList);
        } else {
            Analytics.INSTANCE.logEvent(EBTE_PremiumActivity.this, "purchase_restore_error");
        }
    }

    /**
     * Completes a new purchase. Success stores the premium flag, opens EBTE_PrivacyActivity
     * without animation and closes this screen; failure clears the flag and shows an error toast.
     */
    private void onAcknowledgeResult(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Analytics.INSTANCE.logEvent(EBTE_PremiumActivity.this, "purchase_acknowledge_success_true");
            setPremiumStatus(true);
            Intent wallpaperActivity = new Intent(EBTE_PremiumActivity.this, EBTE_PrivacyActivity.class);
            wallpaperActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(wallpaperActivity);
            // Zero resources disable the transition, matching the NO_ANIMATION flag on the intent.
            overridePendingTransition(0, 0);
            Toast.makeText(EBTE_PremiumActivity.this, getString(R.string.pu_successfully_toast), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Analytics.INSTANCE.logEvent(EBTE_PremiumActivity.this, "purchase_acknowledge_error_false");
            setPremiumStatus(false);
            Toast.makeText(EBTE_PremiumActivity.this, getString(R.string.pu_error_toast), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Shows the dialog before the query so it covers the wait; it is closed by
     * handleRestoredPurchase or onPurchaseUnavailable.
     */
    private void onRestoreClick(View view) {
        restoreDialog.show();
        queryPastPurchases();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onPrivacyClick(View view) {
        new LinkOpener().open(this, Objects.requireNonNull(EBTE_WelcomeActivity.appPrefs.getAppPrivacy()));
    }

    private void onTermsClick(View view) {
        new LinkOpener().open(this, Objects.requireNonNull(EBTE_WelcomeActivity.appPrefs.getAppTerms()));
    }

    private void onPurchaseUnavailable() {
        restoreDialog.dismiss();
        Toast.makeText(getBaseContext(), getString(R.string.pu_not_available), Toast.LENGTH_LONG).show();
    }

    /**
     * Pulses the continue button for 3000 ms per cycle, repeated 5 times.
     */
    private void initProgressBar() {
        BaseViewAnimator ops = new PulseAnimator();
        ops.setTarget(binding.btnContinue);
        YoYo.with(ops)
                .duration(3000L)
                .repeat(5)
                .playOn(binding.btnContinue);
    }

    /**
     * Connects the shared client and starts the purchase once setup succeeds. A failed setup is
     * only logged, and a disconnect retries by calling this method again.
     */
    private void startBillingConnection() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Analytics.INSTANCE.logEvent(EBTE_PremiumActivity.this, "billing_setup_finished");
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    startPurchase();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Analytics.INSTANCE.logEvent(EBTE_PremiumActivity.this, "billing_setup_disconnected");
                startBillingConnection();
            }
        });
    }


    /**
     * Only purchases that are purchased and not yet acknowledged get acknowledged; pending and
     * already acknowledged ones produce no result or message.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> onAcknowledgeResult(billingResult));

            }
        }
    }


    /**
     * Dismisses the dialog first, so it closes whatever the purchase state. An acknowledged
     * purchase grants premium and leaves the way onAcknowledgeResult does; an unacknowledged one
     * shows a restore error.
     */
    void handleRestoredPurchase(Purchase purchase) {
        restoreDialog.dismiss();
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (purchase.isAcknowledged()) {
                Analytics.INSTANCE.logEvent(EBTE_PremiumActivity.this, "purchase_acknowledge_success_true");
                setPremiumStatus(true);
                Intent wallpaperActivity = new Intent(EBTE_PremiumActivity.this, EBTE_PrivacyActivity.class);
                wallpaperActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(wallpaperActivity);
                overridePendingTransition(0, 0);
                Toast.makeText(EBTE_PremiumActivity.this, getString(R.string.pu_successfully_toast), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(EBTE_PremiumActivity.this, getString(R.string.pu_restore_error), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Play reports purchase results here. OK results go to handlePurchaseUpdate, and every other
     * code clears the premium flag after logging an event for that code.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Analytics.INSTANCE.logEvent(EBTE_PremiumActivity.this, "purchase_update_success");
            handlePurchaseUpdate(billingResult, purchases);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Analytics.INSTANCE.logEvent(EBTE_PremiumActivity.this, "purchase_update_user_canceled_false");
            setPremiumStatus(false);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.DEVELOPER_ERROR) {
            Analytics.INSTANCE.logEvent(EBTE_PremiumActivity.this, "purchase_update_developer_error_false");
            setPremiumStatus(false);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.NETWORK_ERROR) {
            Analytics.INSTANCE.logEvent(EBTE_PremiumActivity.this, "purchase_update_network_error_false");
            setPremiumStatus(false);
        } else {
            int responseCode = billingResult.getResponseCode();
            Analytics.INSTANCE.logEvent(EBTE_PremiumActivity.this, "purchase_update_error_false");
            setPremiumStatus(false);
        }
    }

    /**
     * Back only finishes this screen and skips the default handling.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Builds a centered, wrap-content dialog from dialog_restore_purchase with a transparent
     * window background.
     */
    public void setupRestoreDialog() {
        restoreDialog = new Dialog(this);
        restoreDialog.setContentView(R.layout.dialog_restore_purchase);
        Window window = restoreDialog.getWindow();
        Objects.requireNonNull(window).setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        restoreDialog.getWindow().setGravity(Gravity.CENTER);
        // Back presses cannot close it, so only code dismisses it.
        restoreDialog.setCancelable(false);
        restoreDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
