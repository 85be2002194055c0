/*
 * One string key and int value of a StringToIntConverter, written and read in SafeParcel format.
 * writeToParcel writes fields 1 to 3 inside an object header, and CREATOR reads them back by field
 * id up to the header's end. The two must keep the same field numbers.
 */
package stringmap;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * One key-value pair of a StringToIntConverter in a parcel: version field 1, key field 2, value
 * field 3.
 */
final class StringToIntEntry extends AbstractSafeParcelable {
    /**
     * The StringToIntConverterCreator typed-list read uses this to rebuild each entry.
     */
    public static final Parcelable.Creator<StringToIntEntry> CREATOR = new Parcelable.Creator<StringToIntEntry>() {
        @Override
        public StringToIntEntry createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String key = null;
            int value = 0;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                int fieldId = SafeParcelReader.getFieldId(header);
                // Field 1, the version, falls to the skip branch, because an entry stores no
                // version.
                if (fieldId == 2) key = SafeParcelReader.createString(parcel, header);
                else if (fieldId == 3) value = SafeParcelReader.readInt(parcel, header);
                else SafeParcelReader.skipUnknownField(parcel, header);
            }
            // Fails when the fields read did not end exactly at the object end from the header.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new StringToIntEntry(key, value);
        }

        @Override
        public StringToIntEntry[] newArray(int size) {
            return new StringToIntEntry[size];
        }
    };
    final String key;
    final int value;

    StringToIntEntry(String key, int value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        // Writes a fixed version 1 as field 1; the reader above skips it.
        SafeParcelWriter.writeInt(out, 1, 1);
        // With false, a null key writes no field 2 at all, and the reader then leaves key null.
        SafeParcelWriter.writeString(out, 2, key, false);
        SafeParcelWriter.writeInt(out, 3, value);
        // Goes back and fills in the object length in the header started above, so
        // validateObjectHeader can find the end.
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
