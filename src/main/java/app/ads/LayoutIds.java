/*
 * Holds one constant: the loading dialog's layout id, copied from R.layout.
 */
package app.ads;

/**
 * Layout ids that the ad code inflates.
 */
public final class LayoutIds {
    public static final int dialogLoading = R.layout.dialog_loading;
}
