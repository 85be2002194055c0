// Stand-in for an internal binder interface of the Google Mobile Ads SDK (obfuscated name kept; app.ads2 uses it).
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface zzbht extends IInterface {
}
