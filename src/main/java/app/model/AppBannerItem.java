/*
 * Has no setters; Gson fills both fields by name from each entry of the settings "banners" array.
 */
package app.model;

import java.io.Serializable;

/**
 * One slider banner from the app settings: its image and the link it opens.
 */
public class AppBannerItem implements Serializable {
    private String imageUrl;
    private String linkUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
