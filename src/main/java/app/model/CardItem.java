/*
 * Immutable holder whose fields are set only in the constructor. getName and getTitle return the
 * same categoryName as getCategoryName, so any of the three can be used.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One category of the home grid: its id, its name and its items.
 */
public class CardItem implements Serializable {
    private final String categoryId;
    private final String categoryName;
    private final ArrayList<DataModel> items;

    public CardItem(String categoryId, String categoryName, ArrayList<DataModel> items) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        // Keeps the passed list itself, not a copy, so later changes to that list are seen here.
        this.items = items;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getName() {
        return categoryName;
    }

    public String getTitle() {
        return categoryName;
    }
}
