/*
 * Bundles an Amount2 with reference and note strings. The amount is parcelled as a nested object
 * under field 1 and the strings as fields 2 and 3, and PaymentDetailsCreator reads them back under
 * the same ids.
 */
package app.pay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelWriter;
import parceling.ParcelableBase;
import util.ObjectUtils;

public final class PaymentDetails extends ParcelableBase {
    public static final Parcelable.Creator<PaymentDetails> CREATOR = new PaymentDetailsCreator();

    private Amount2 amount;

    private String note;

    private String reference;

    /**
     * Argument order is amount, reference, note, matching the field ids rather than the
     * declaration order.
     */
    PaymentDetails(Amount2 amount, String reference, String note) {
        this.amount = amount;
        this.reference = reference;
        this.note = note;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof PaymentDetails) {
            PaymentDetails paymentDetails = (PaymentDetails) o;
            // Compares amount, then reference, then note, and stops at the first mismatch.
            if (!ObjectUtils.equal(this.amount, paymentDetails.amount) || !ObjectUtils.equal(this.reference, paymentDetails.reference) || !ObjectUtils.equal(this.note, paymentDetails.note)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hash(this.amount, this.reference, this.note);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        // The caller's flags are passed on to the nested Amount2 write.
        ParcelWriter.writeParcelable(out, 1, this.amount, flags, false);
        ParcelWriter.writeString(out, 2, this.reference, false);
        ParcelWriter.writeString(out, 3, this.note, false);
        ParcelWriter.finishObjectHeader(out, start);
    }
}
