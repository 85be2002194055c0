/*
 * Gson fills all eight fields by name from each entry of the settings "subscriptions" array. After
 * that only productName and price can change through their setters; the trial and feature strings
 * keep what the server sent.
 */
package app.model;

import java.io.Serializable;

/**
 * One subscription plan from the app settings; price and name are filled in from billing.
 */
public class SubscriptionItem implements Serializable {
    private String productId;
    private String productName;
    private String price;
    private String freeTrial;
    private String featureOne;
    private String featureTwo;
    private String featureThree;
    private String featureFour;

    public String getProductId() {
        return productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Overwrites whatever price the server sent for this plan.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getFreeTrial() {
        return freeTrial;
    }

    public String getFeatureOne() {
        return featureOne;
    }

    public String getFeatureTwo() {
        return featureTwo;
    }

    public String getFeatureThree() {
        return featureThree;
    }

    public String getFeatureFour() {
        return featureFour;
    }
}
