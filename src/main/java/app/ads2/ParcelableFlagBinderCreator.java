package app.ads2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

/**
 * Reads fields by id up to end, so field order does not matter; an absent field leaves flag false
 * or binder null.
 */
public final class ParcelableFlagBinderCreator implements Parcelable.Creator<ParcelableFlagBinder> {
  @Override // android.os.Parcelable.Creator
  public final ParcelableFlagBinder createFromParcel(Parcel parcel) {
    int end = ParcelReader.validateHeader(parcel);
    boolean flag = false;
    IBinder binder = null;
    while (parcel.dataPosition() < end) {
      int header = ParcelReader.readFieldHeader(parcel);
      int fieldId = ParcelReader.getFieldId(header);
      // Unknown ids are skipped; a repeated id overwrites the earlier value.
      if (fieldId != 1) {
        if (fieldId != 2) {
          ParcelReader.skipField(parcel, header);
        } else {
          binder = ParcelReader.readBinder(parcel, header);
        }
      } else {
        flag = ParcelReader.readBoolean(parcel, header);
      }
    }
    ParcelReader.ensureAtEnd(parcel, end);
    return new ParcelableFlagBinder(flag, binder);
  }

  @Override // android.os.Parcelable.Creator
  public final ParcelableFlagBinder[] newArray(int size) {
    return new ParcelableFlagBinder[size];
  }
}
