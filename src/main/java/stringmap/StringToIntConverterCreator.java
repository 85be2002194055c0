/*
 * Rebuilds a StringToIntConverter from a SafeParcel-format Parcel by walking field headers until
 * the object's end position. Fields 1 and 2 are read; any other field id is skipped, so the reader
 * copes with extra fields.
 */
package stringmap;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Reads what StringToIntConverter.writeToParcel writes: version field 1, entry list field 2.
 */
public final class StringToIntConverterCreator implements Parcelable.Creator<StringToIntConverter> {
    @Override
    public final StringToIntConverter createFromParcel(Parcel parcel) {
        // Reads the object header and returns the position where this object's data ends; the loop
        // must stop there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        ArrayList<StringToIntEntry> list = null;
        // Field order is not assumed: each header names its own field, and a field that appears
        // twice keeps its last value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) version = SafeParcelReader.readInt(parcel, header);
            else if (fieldId == 2) list = SafeParcelReader.createTypedList(parcel, header, StringToIntEntry.CREATOR);
            else SafeParcelReader.skipUnknownField(parcel, header);
        }
        // Checks that the reads ended exactly at end, so a field that ran past the boundary fails
        // here and not in the next reader.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // If field 2 never appears, list stays null and is passed on as null; a missing field 1
        // leaves version at 0.
        return new StringToIntConverter(version, list);
    }

    @Override
    public final StringToIntConverter[] newArray(int size) {
        return new StringToIntConverter[size];
    }
}
