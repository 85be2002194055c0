/*
 * Parcelable that pairs a boolean with one optional IBinder, written in safe-parcel format as
 * fields 1 and 2 and read back by ParcelableFlagBinderCreator. The binder is stored raw and is
 * converted by zzbhs.zzb only when getBinderInterface is called.
 */
package app.ads2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzbhs;
import com.google.android.gms.internal.ads.zzbht;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelableFlagBinder extends AbstractSafeParcelable {
  public static final Parcelable.Creator<ParcelableFlagBinder> CREATOR = new ParcelableFlagBinderCreator();
  private final boolean flag;
  private final IBinder binder;

  ParcelableFlagBinder(boolean flag, IBinder iBinder) {
    this.flag = flag;
    this.binder = iBinder;
  }

  public boolean getFlag() {
    return this.flag;
  }

  public final zzbht getBinderInterface() {
    IBinder iBinder = this.binder;
    // Returns null rather than calling zzbhs.zzb when no binder was stored.
    if (iBinder == null) {
      return null;
    }
    return zzbhs.zzb(iBinder);
  }

  @Override // android.os.Parcelable
  public final void writeToParcel(Parcel parcel, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    // These ids must match the ones the creator switches on; changing only one side would make the
    // reader skip the value and keep its default.
    SafeParcelWriter.writeBoolean(parcel, 1, getFlag());
    SafeParcelWriter.writeIBinder(parcel, 2, this.binder, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
}
