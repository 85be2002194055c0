/*
 * Callback interface with one method that receives a LoadedAd instance.
 */
package app.ads2;

import adtypes.LoadedAd;

public interface AdLoadCallback {
  void onAdLoaded(LoadedAd ad);
}
