/*
 * Reads a PendingPayment by looping over field headers up to the end returned by readObjectHeader.
 * Id 1 is the int code, id 2 a PendingIntent read via PendingIntent.CREATOR, and id 4 a byte[][].
 */
package app.pay.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;

public final class PendingPaymentCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new PendingPayment[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.readObjectHeader(in);
        PendingIntent pendingIntent = null;
        byte[][] payloads = null;
        // Missing fields leave code at 0 and the intent and payloads null; a repeated id
        // overwrites the earlier value.
        int code = 0;
        while (in.dataPosition() < end) {
            int fieldHeader = ParcelReader.readFieldHeader(in);
            switch (ParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    code = ParcelReader.readInt(in, fieldHeader);
                    break;
                case 2:
                    pendingIntent = (PendingIntent) ParcelReader.readParcelable(in, fieldHeader, PendingIntent.CREATOR);
                    break;
                case 4:
                    payloads = ParcelReader.readByteArrayArray(in, fieldHeader);
                    break;
                default:
                    // Ids other than 1, 2 and 4 are skipped.
                    ParcelReader.skipField(in, fieldHeader);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        return new PendingPayment(code, pendingIntent, payloads);
    }
}
