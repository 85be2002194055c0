// Stand-in for the Play Billing Library class com.android.billingclient.api.BillingConfig.
package com.android.billingclient.api;

public final class BillingConfig {
    /**
     * Always "US" here, unlike Play Billing, which reports the user's billing country.
     */
    public String getCountryCode() {
        return "US";
    }
}
