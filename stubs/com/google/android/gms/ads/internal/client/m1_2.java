// Stand-in for an internal binder interface of the Google Mobile Ads SDK (obfuscated name kept; app.ads2 uses it).
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;

public interface m1_2 extends IInterface {
}
