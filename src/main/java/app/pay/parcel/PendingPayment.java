/*
 * Combines an int code, a PendingIntent and an array of byte arrays, parcelled as fields 1, 2 and
 * 4. PendingPaymentCreator reads back the same three ids, so they must change together.
 */
package app.pay.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import parceling.ParcelWriter;
import parceling.ParcelableBase;
import util.ObjectUtils;

public final class PendingPayment extends ParcelableBase {
    public static final Parcelable.Creator<PendingPayment> CREATOR = new PendingPaymentCreator();

    private int code;

    private PendingIntent intent;

    private byte[][] payloads;

    PendingPayment(int code, PendingIntent intent, byte[][] payloads) {
        this.code = code;
        this.intent = intent;
        this.payloads = payloads;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof PendingPayment) {
            PendingPayment pendingPayment = (PendingPayment) o;
            // For the byte[][] field, Arrays.equals calls equals on each inner array, which
            // compares references. Arrays.hashCode below likewise uses the inner arrays' identity
            // hashes, which keeps the two methods consistent.
            if (!ObjectUtils.equal(this.code, pendingPayment.code) || !ObjectUtils.equal(this.intent, pendingPayment.intent) || !Arrays.equals(this.payloads, pendingPayment.payloads)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hash(this.code, this.intent, Arrays.hashCode(this.payloads));
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeInt(out, 1, this.code);
        // The intent is written as a nested Parcelable with the caller's flags.
        ParcelWriter.writeParcelable(out, 2, this.intent, flags, false);
        ParcelWriter.writeByteArrayArray(out, 4, this.payloads, false);
        ParcelWriter.finishObjectHeader(out, start);
    }
}
