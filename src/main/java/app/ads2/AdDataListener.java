/*
 * Callback interface that receives a single zzbgx value through onAdData.
 */
package app.ads2;

import com.google.android.gms.internal.ads.zzbgx;

public interface AdDataListener {
  void onAdData(zzbgx adData);
}
