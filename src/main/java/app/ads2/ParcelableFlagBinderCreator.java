/*
 * Reads a ParcelableFlagBinder back from a parcel. It loops over safe-parcel field headers up to
 * the end found by validateObjectHeader, then passes the collected values to the package-private
 * constructor.
 */
package app.ads2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableFlagBinderCreator implements Parcelable.Creator<ParcelableFlagBinder> {
  @Override // android.os.Parcelable.Creator
  public final ParcelableFlagBinder createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    boolean flag = false;
    IBinder binder = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      // Id 1 is the flag and id 2 the binder; other ids are skipped, and absent fields stay false
      // and null.
      if (fieldId != 1) {
        if (fieldId != 2) {
          SafeParcelReader.skipUnknownField(parcel, header);
        } else {
          binder = SafeParcelReader.readIBinder(parcel, header);
        }
      } else {
        flag = SafeParcelReader.readBoolean(parcel, header);
      }
    }
    // Confirms that reading ended exactly at the object's end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new ParcelableFlagBinder(flag, binder);
  }

  @Override // android.os.Parcelable.Creator
  public final ParcelableFlagBinder[] newArray(int size) {
    return new ParcelableFlagBinder[size];
  }
}
