/*
 * Parcelable that carries a boolean and two IBinders in safe-parcel format under field ids 1, 2
 * and 3. ParcelableAdBindersCreator reads those ids back and calls the package-private
 * constructor. The constructor wraps the first binder with l1_2.zzd at once, while the second
 * stays raw until getBinderInterface converts it.
 */
package app.ads2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.l1_2;
import com.google.android.gms.ads.internal.client.m1_2;
import com.google.android.gms.internal.ads.zzbhs;
import com.google.android.gms.internal.ads.zzbht;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@Deprecated
public final class ParcelableAdBinders extends AbstractSafeParcelable {
  public static final Parcelable.Creator<ParcelableAdBinders> CREATOR = new ParcelableAdBindersCreator();
  private final boolean flag;
  private final m1_2 clientObject;
  private final IBinder secondaryBinder;

  ParcelableAdBinders(boolean flag, IBinder iBinder, IBinder secondaryBinder) {
    this.flag = flag;
    // A null binder stays null instead of being passed to l1_2.zzd, so getClientObject returns
    // null when field 2 was absent.
    this.clientObject = iBinder != null ? l1_2.zzd(iBinder) : null;
    this.secondaryBinder = secondaryBinder;
  }

  public final boolean isEnabled() {
    return this.flag;
  }

  public final m1_2 getClientObject() {
    return this.clientObject;
  }

  public final zzbht getBinderInterface() {
    IBinder iBinder = this.secondaryBinder;
    if (iBinder == null) {
      return null;
    }
    // zzbhs.zzb runs again on every call, and its result is not cached.
    return zzbhs.zzb(iBinder);
  }

  @Override // android.os.Parcelable
  public final void writeToParcel(Parcel parcel, int flags) {
    IBinder iBinder;
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeBoolean(parcel, 1, this.flag);
    // asBinder unwraps the client object back into a binder, so field 2 is written in the same
    // form the creator reads.
    m1_2 client = this.clientObject;
    if (client == null) {
      iBinder = null;
    } else {
      iBinder = client.asBinder();
    }
    // With writeNull false, a null binder is left out of the parcel, and the creator then keeps
    // its null default.
    SafeParcelWriter.writeIBinder(parcel, 2, iBinder, false);
    SafeParcelWriter.writeIBinder(parcel, 3, this.secondaryBinder, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }

}
