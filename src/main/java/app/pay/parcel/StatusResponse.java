/*
 * Groups an int status, a Header and a PaymentDetails. The status is parcelled as field 1 and the
 * two objects as nested Parcelables under fields 2 and 3, which StatusResponseCreator reads back
 * under the same ids.
 */
package app.pay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelWriter;
import parceling.ParcelableBase;
import util.ObjectUtils;

public final class StatusResponse extends ParcelableBase {
    public static final Parcelable.Creator<StatusResponse> CREATOR = new StatusResponseCreator();

    private Header header;

    private PaymentDetails info;

    private int status;

    /**
     * The constructor takes status first, matching field id order, although the fields are
     * declared header, info, status.
     */
    StatusResponse(int status, Header header, PaymentDetails info) {
        this.status = status;
        this.header = header;
        this.info = info;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof StatusResponse) {
            StatusResponse statusResponse = (StatusResponse) o;
            // Checks status, then header, then info, returning false at the first mismatch.
            if (!ObjectUtils.equal(this.status, statusResponse.status) || !ObjectUtils.equal(this.header, statusResponse.header) || !ObjectUtils.equal(this.info, statusResponse.info)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hash(this.status, this.header, this.info);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeInt(out, 1, this.status);
        ParcelWriter.writeParcelable(out, 2, this.header, flags, false);
        // The flags argument is passed on to both nested writes.
        ParcelWriter.writeParcelable(out, 3, this.info, flags, false);
        ParcelWriter.finishObjectHeader(out, start);
    }
}
