// Stand-in for the Play Billing Library class com.android.billingclient.api.Purchase.
package com.android.billingclient.api;

// Only BillingClient.addOwnedPurchaseForTest makes one: purchased and acknowledged.
public final class Purchase {
    private final String purchaseToken;

    Purchase(String productId) {
        // The token is made from the product id, not issued by Google Play.
        this.purchaseToken = "test-token-" + productId;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return true;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public @interface PurchaseState {
        int PURCHASED = 1;
    }
}
