/*
 * Holds an int count and an array of Transaction objects, parcelled as field 1 and as a typed
 * array under field 2; ReceiptCreator decodes the same ids.
 */
package app.pay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import parceling.ParcelWriter;
import parceling.ParcelableBase;
import util.ObjectUtils;

public final class Receipt extends ParcelableBase {
    public static final Parcelable.Creator<Receipt> CREATOR = new ReceiptCreator();

    /**
     * Stored and parcelled as its own field, not taken from transactions.length, so the two values
     * are independent.
     */
    private int count;

    private Transaction[] transactions;

    Receipt(int count, Transaction[] transactions) {
        this.count = count;
        this.transactions = transactions;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Receipt)) {
            return false;
        }
        Receipt receipt = (Receipt) obj;
        // The count must match, and then Arrays.equals compares the transactions element by
        // element through Transaction.equals, counting two null arrays as equal.
        if (!ObjectUtils.equal(this.count, receipt.count) || !Arrays.equals(this.transactions, receipt.transactions)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hash(this.count, Arrays.hashCode(this.transactions));
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeInt(out, 1, this.count);
        ParcelWriter.writeTypedArray(out, 2, this.transactions, flags, false);
        ParcelWriter.finishObjectHeader(out, start);
    }
}
