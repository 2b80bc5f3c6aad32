/*
 * Holds two strings and writes them in the field-tagged parcel format, each inside one object
 * header. equals and hashCode both use the same two fields, so pairs that are equal also hash
 * alike.
 */
package app.pay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelWriter;
import parceling.ParcelableBase;
import util.ObjectUtils;

/**
 * Two strings, parcelled as ids 1 first, 2 second (the ids StringPairCreator reads).
 */
public final class StringPair extends ParcelableBase {
    public static final Parcelable.Creator<StringPair> CREATOR = new StringPairCreator();

    private String first;

    private String second;

    StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StringPair)) {
            return false;
        }
        StringPair pair = (StringPair) o;
        // Both strings must match. These are the same fields hashCode feeds to ObjectUtils.hash,
        // which keeps equal pairs on equal hashes.
        return ObjectUtils.equal(this.first, pair.first) && ObjectUtils.equal(this.second, pair.second);
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hash(this.first, this.second);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        // With writeNull false, a null string writes no field at all, so that id is simply absent
        // from the parcel.
        ParcelWriter.writeString(out, 1, this.first, false);
        ParcelWriter.writeString(out, 2, this.second, false);
        ParcelWriter.finishObjectHeader(out, start);
    }
}
