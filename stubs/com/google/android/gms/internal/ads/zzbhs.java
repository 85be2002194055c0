// Stand-in for an internal binder stub of the Google Mobile Ads SDK (obfuscated name kept; app.ads2 uses it).
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public abstract class zzbhs {
    public static zzbht zzb(IBinder binder) {
        return () -> binder;
    }
}
