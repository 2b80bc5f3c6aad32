/*
 * Wraps a String array, parcelled under field 1 with writeStringArray and read back by
 * StringArrayCreator; equality and hashing use the array contents, not its identity.
 */
package app.pay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import parceling.ParcelWriter;
import parceling.ParcelableBase;
import util.ObjectUtils;

public final class StringArray extends ParcelableBase {
    public static final Parcelable.Creator<StringArray> CREATOR = new StringArrayCreator();
    private String[] values;

    StringArray(String[] values) {
        this.values = values;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StringArray)) {
            return false;
        }
        // Arrays.equals matches element by element and counts two null arrays as equal, so two
        // StringArrays built from null compare equal.
        return Arrays.equals(this.values, ((StringArray) o).values);
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hash(Arrays.hashCode(this.values));
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeStringArray(out, 1, this.values, false);
        ParcelWriter.finishObjectHeader(out, start);
    }
}
