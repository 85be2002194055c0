// Stand-in for an internal value type of the Google Mobile Ads SDK (obfuscated name kept; app.ads2 uses it).
package com.google.android.gms.internal.ads;

public class zzbgx {
}
