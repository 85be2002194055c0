/*
 * Every field is final and set once in the constructor, so an instance never changes after it is
 * built and can be shared between screens.
 */
package app.model;

import java.io.Serializable;

/**
 * One item (a pack) as the server sends it: nine strings. Several getters read one field, since
 * the screens name them differently.
 */
public class DataModel implements Serializable {
    private final String uniqueId;
    private final String categoryId;
    private final String dataName;
    private final String dataDescription;
    private final String dataImage;
    private final String dataBundle;
    private final String dataSupportVersion;
    private final String dataPrice;
    private final String dataSize;

    /**
     * All nine parameters are Strings taken by position, so swapped arguments still compile; pass
     * them in this order: id, category id, name, description, image, bundle, support version,
     * price, size.
     */
    public DataModel(String uniqueId, String categoryId, String dataName, String dataDescription, String dataImage,
                     String dataBundle, String dataSupportVersion, String dataPrice, String dataSize) {
        this.uniqueId = uniqueId;
        this.categoryId = categoryId;
        this.dataName = dataName;
        this.dataDescription = dataDescription;
        this.dataImage = dataImage;
        this.dataBundle = dataBundle;
        this.dataSupportVersion = dataSupportVersion;
        this.dataPrice = dataPrice;
        this.dataSize = dataSize;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Same value as getUniqueId.
     */
    public String getId() {
        return uniqueId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getDataName() {
        return dataName;
    }

    /**
     * Same value as getDataName.
     */
    public String getTitle() {
        return dataName;
    }

    public String getDataDescription() {
        return dataDescription;
    }

    /**
     * Same value as getDataDescription.
     */
    public String getDescription() {
        return dataDescription;
    }

    public String getDataImage() {
        return dataImage;
    }

    /**
     * Same value as getDataImage.
     */
    public String getImageUrl() {
        return dataImage;
    }

    /** The pack file's URL. */
    public String getUrl() {
        return dataBundle;
    }

    public String getDataSupportVersion() {
        return dataSupportVersion;
    }

    /**
     * Same value as getDataSupportVersion.
     */
    public String getVersion() {
        return dataSupportVersion;
    }

    /** "0" free, "1" premium. */
    public String getPremium() {
        // The premium flag is the price field itself, so both getters here return the same string.
        return dataPrice;
    }

    public String getPremiumFlag() {
        return dataPrice;
    }

    public String getDataSize() {
        return dataSize;
    }

    /**
     * getSize and getDownloadSize both return dataSize, like getDataSize.
     */
    public String getSize() {
        return dataSize;
    }

    public String getDownloadSize() {
        return dataSize;
    }
}
