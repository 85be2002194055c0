// Stand-in for an internal binder stub of the Google Mobile Ads SDK (obfuscated name kept; app.ads2 uses it).
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;

public abstract class l1_2 {
    public static m1_2 zzd(IBinder binder) {
        return () -> binder;
    }
}
