package stringmap;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.server.response.FastJsonResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Converts Strings to ints and back again.
 *
 */
public final class StringToIntConverter extends AbstractSafeParcelable implements FastJsonResponse.FieldConverter<String, Integer> {

    /**
     * Reading a parcel ends in the package-private constructor, which rebuilds both maps from the
     * entry list through add().
     */
    public static final Parcelable.Creator<StringToIntConverter> CREATOR = new StringToIntConverterCreator();
    private final HashMap stringToInt;
    private final SparseArray intToString;
    final int version;

    /** Instantiates a new instance of StringToIntConverter. */
    public StringToIntConverter() {
        version = 1;
        stringToInt = new HashMap();
        intToString = new SparseArray();
    }

    /**
     * Parcel read side. Entries are replayed through add(), so if two keys share a value, the
     * later entry wins the reverse lookup. The later entry is whichever came later in the list.
     */
    StringToIntConverter(int version, ArrayList list) {
        this.version = version;
        this.stringToInt = new HashMap();
        this.intToString = new SparseArray();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            StringToIntEntry mappingEntry = (StringToIntEntry) list.get(i);
            add(mappingEntry.key, mappingEntry.value);
        }
    }

    /**
     * Converts an integer (as the internal representation) to a string (as the application
     * representation).
     * Returns "gms_unknown" if the integer has no mapping and a "gms_unknown" mapping exists.
     */
    @Override
    public final Object zad(Object value) {
        // The value must be a non-null Integer. Returns null when the int is unmapped and no
        // "gms_unknown" key exists.
        String output = (String) intToString.get(((Integer) value).intValue());
        if (output == null && stringToInt.containsKey("gms_unknown")) {
            return "gms_unknown";
        }
        return output;
    }

    /**
     * Converts a string (as the application representation) to an integer (as the internal
     * representation).
     * Returns the integer corresponding to "gms_unknown" if the string isn't recognized as a
     * valid mapping.
     */
    @Override
    public final Object zac(Object value) {
        Integer integer = (Integer) stringToInt.get((String) value);
        if (integer != null){
            return integer;
        }
        // This is null when the string is unknown and "gms_unknown" was never added.
        return stringToInt.get("gms_unknown");
    }

    /** The application-side type: a string (FastJsonResponse.Field's TYPE_STRING). */
    @Override
    public final int zaa() {
        return 7;
    }

    /** The internal type: an integer (FastJsonResponse.Field's TYPE_INTEGER). */
    @Override
    public final int zab() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int startpos = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, this.version);

        // Only the forward map is written. The reverse map is rebuilt on read, and HashMap
        // iteration order decides which key a shared value maps back to.
        ArrayList list = new ArrayList();
        for (String key : (Set<String>) stringToInt.keySet()) {
            list.add(new StringToIntEntry(key, ((Integer) stringToInt.get(key)).intValue()));
        }
        SafeParcelWriter.writeTypedList(out, 2, list, false);
        SafeParcelWriter.finishObjectHeader(out, startpos);
    }

    /**
     * A repeated key or value overwrites the earlier mapping in that map only. The stale reverse
     * entry for the old value stays.
     */
    public StringToIntConverter add(String key, int value) {
        stringToInt.put(key, value);
        intToString.put(value, key);
        return this;
    }
}
