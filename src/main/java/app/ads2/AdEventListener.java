/*
 * Callback interface that receives a zzbgx value together with an ad network name string.
 */
package app.ads2;

import com.google.android.gms.internal.ads.zzbgx;

public interface AdEventListener {
  void onAdEvent(zzbgx adValue, String adNetworkName);
}
