/*
 * Holds an id string, a long timestamp and a memo string, parcelled as fields 1, 2 and 3.
 * TransactionCreator reads the same ids, and Receipt and TransactionList carry arrays of these
 * objects.
 */
package app.pay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelWriter;
import parceling.ParcelableBase;
import util.ObjectUtils;

public final class Transaction extends ParcelableBase {
    public static final Parcelable.Creator<Transaction> CREATOR = new TransactionCreator();

    private String id;

    private String memo;

    private long timestamp;

    /**
     * Arguments run id, timestamp, memo, matching the field ids rather than the declaration order.
     */
    Transaction(String id, long timestamp, String memo) {
        this.id = id;
        this.timestamp = timestamp;
        this.memo = memo;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof Transaction) {
            Transaction transaction = (Transaction) o;
            // All three values must match for true; a mismatch in any of them falls through to
            // false.
            if (ObjectUtils.equal(this.id, transaction.id) && ObjectUtils.equal(this.timestamp, transaction.timestamp) && ObjectUtils.equal(this.memo, transaction.memo)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hash(this.id, this.timestamp, this.memo);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeString(out, 1, this.id, false);
        // Written with writeLong, so the full 64-bit value is kept.
        ParcelWriter.writeLong(out, 2, this.timestamp);
        ParcelWriter.writeString(out, 3, this.memo, false);
        ParcelWriter.finishObjectHeader(out, start);
    }
}
