/*
 * Decodes a StatusResponse by reading field headers up to the end from readObjectHeader. Id 1 goes
 * to an int read, and ids 2 and 3 go to nested reads through Header.CREATOR and
 * PaymentDetails.CREATOR.
 */
package app.pay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;

public final class StatusResponseCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new StatusResponse[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        // Unset fields stay null or 0; for example, a parcel with only field 1 gives a
        // StatusResponse with a null header and null details.
        PaymentDetails paymentDetails = null;
        int end = ParcelReader.readObjectHeader(in);
        Header header = null;
        int status = 0;
        while (in.dataPosition() < end) {
            int fieldHeader = ParcelReader.readFieldHeader(in);
            switch (ParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    status = ParcelReader.readInt(in, fieldHeader);
                    break;
                case 2:
                    header = (Header) ParcelReader.readParcelable(in, fieldHeader, Header.CREATOR);
                    break;
                case 3:
                    paymentDetails = (PaymentDetails) ParcelReader.readParcelable(in, fieldHeader, PaymentDetails.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped rather than failing the read.
                    ParcelReader.skipField(in, fieldHeader);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        return new StatusResponse(status, header, paymentDetails);
    }
}
