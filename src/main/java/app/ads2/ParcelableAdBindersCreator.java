/*
 * Rebuilds ParcelableAdBinders from safe-parcel data. It validates the object header to learn
 * where the object ends, then reads field headers in a loop until that position, keeping each
 * value by field id.
 */
package app.ads2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** {@link Parcelable.Creator} for {@link ParcelableAdBinders}. */
public final class ParcelableAdBindersCreator implements Parcelable.Creator<ParcelableAdBinders> {

  @Override // android.os.Parcelable.Creator
  public final ParcelableAdBinders createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    boolean flag = false;
    IBinder binder = null;
    IBinder secondaryBinder = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      // Ids 1, 2 and 3 map to the flag, the client binder and the secondary binder. Any other id
      // is skipped, so unknown fields are tolerated, and fields that are missing keep their
      // defaults of false and null.
      if (fieldId != 1) {
        if (fieldId != 2) {
          if (fieldId != 3) {
            SafeParcelReader.skipUnknownField(parcel, header);
          } else {
            secondaryBinder = SafeParcelReader.readIBinder(parcel, header);
          }
        } else {
          binder = SafeParcelReader.readIBinder(parcel, header);
        }
      } else {
        flag = SafeParcelReader.readBoolean(parcel, header);
      }
    }
    // Checks that reading stopped exactly at the object's recorded end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new ParcelableAdBinders(flag, binder, secondaryBinder);
  }

  @Override // android.os.Parcelable.Creator
  public final ParcelableAdBinders[] newArray(int size) {
    return new ParcelableAdBinders[size];
  }
}
