package app.ads2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

/** {@link Parcelable.Creator} for {@link ParcelableAdBinders}. */
public final class ParcelableAdBindersCreator implements Parcelable.Creator<ParcelableAdBinders> {

  /**
   * Fields are read by id until end, so order is free; absent fields stay false or null.
   */
  @Override // android.os.Parcelable.Creator
  public final ParcelableAdBinders createFromParcel(Parcel parcel) {
    int end = ParcelReader.validateHeader(parcel);
    boolean flag = false;
    IBinder binder = null;
    IBinder secondaryBinder = null;
    while (parcel.dataPosition() < end) {
      int header = ParcelReader.readFieldHeader(parcel);
      int fieldId = ParcelReader.getFieldId(header);
      // Unknown ids are skipped; a repeated id replaces the earlier value.
      if (fieldId != 1) {
        if (fieldId != 2) {
          if (fieldId != 3) {
            ParcelReader.skipField(parcel, header);
          } else {
            secondaryBinder = ParcelReader.readBinder(parcel, header);
          }
        } else {
          binder = ParcelReader.readBinder(parcel, header);
        }
      } else {
        flag = ParcelReader.readBoolean(parcel, header);
      }
    }
    // Checks the read position against end only after the loop finishes.
    ParcelReader.ensureAtEnd(parcel, end);
    return new ParcelableAdBinders(flag, binder, secondaryBinder);
  }

  @Override // android.os.Parcelable.Creator
  public final ParcelableAdBinders[] newArray(int size) {
    return new ParcelableAdBinders[size];
  }
}
