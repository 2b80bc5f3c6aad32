/*
 * Wraps an array of Transaction objects, parcelled as a typed array that TransactionListCreator
 * reads back with Transaction.CREATOR; equality and hashing follow the array contents.
 */
package app.pay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import parceling.ParcelWriter;
import parceling.ParcelableBase;
import util.ObjectUtils;

/**
 * A Transaction array, parcelled under field id 2.
 */
public final class TransactionList extends ParcelableBase {
    public static final Parcelable.Creator<TransactionList> CREATOR = new TransactionListCreator();

    private Transaction[] items;

    TransactionList(Transaction[] items) {
        this.items = items;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TransactionList)) {
            return false;
        }
        // Arrays.equals compares element by element through Transaction.equals and counts two null
        // arrays as equal.
        return Arrays.equals(this.items, ((TransactionList) o).items);
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hash(Arrays.hashCode(this.items));
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        // This id must match the case label in TransactionListCreator, since a value written under
        // any other id would be skipped on read.
        ParcelWriter.writeTypedArray(out, 2, this.items, flags, false);
        ParcelWriter.finishObjectHeader(out, start);
    }
}
