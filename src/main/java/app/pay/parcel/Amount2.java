/*
 * Wraps one int, parcelled as field 1 between a header begun and finished by ParcelWriter;
 * AmountCreator reads field 1 back, so the id here and its case label must change together.
 */
package app.pay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelWriter;
import parceling.ParcelableBase;
import util.ObjectUtils;

public final class Amount2 extends ParcelableBase {
    public static final Parcelable.Creator<Amount2> CREATOR = new AmountCreator();

    private int value;

    Amount2(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class is final and instanceof is false for null, so only another Amount2 reaches the
        // value check.
        if (!(o instanceof Amount2)) {
            return false;
        }
        return ObjectUtils.equal(this.value, ((Amount2) o).value);
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hash(this.value);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeInt(out, 1, this.value);
        ParcelWriter.finishObjectHeader(out, start);
    }
}
