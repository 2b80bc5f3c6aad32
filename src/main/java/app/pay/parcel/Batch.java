/*
 * Pairs an array of Line objects with an int version: the array goes under field 1 as a typed
 * array written with the caller's flags, and the version under field 2. BatchCreator reads both
 * ids back, and equals and hashCode cover the same two values.
 */
package app.pay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import parceling.ParcelWriter;
import parceling.ParcelableBase;
import util.ObjectUtils;

public final class Batch extends ParcelableBase {
    public static final Parcelable.Creator<Batch> CREATOR = new BatchCreator();

    private Line[] lines;

    private int version;

    Batch(Line[] lines, int version) {
        this.lines = lines;
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof Batch) {
            Batch batch = (Batch) o;
            // Arrays.equals compares the lines element by element through equals and counts two
            // null arrays as equal; the version must also match.
            if (!Arrays.equals(this.lines, batch.lines) || !ObjectUtils.equal(this.version, batch.version)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode gives 0 for a null array, so a Batch with no lines still hashes.
        return ObjectUtils.hash(Arrays.hashCode(this.lines), this.version);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeTypedArray(out, 1, this.lines, flags, false);
        ParcelWriter.writeInt(out, 2, this.version);
        ParcelWriter.finishObjectHeader(out, start);
    }
}
