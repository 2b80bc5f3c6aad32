/*
 * Rebuilds a PaymentDetails by walking field headers up to the end from readObjectHeader. Id 1 is
 * a nested Amount2 read through Amount2.CREATOR, and ids 2 and 3 are strings.
 */
package app.pay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;

public final class PaymentDetailsCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new PaymentDetails[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        // Any of the three locals left unset stays null, so a parcel holding only field 2 yields a
        // PaymentDetails with a null amount and note.
        String note = null;
        int end = ParcelReader.readObjectHeader(in);
        Amount2 amount = null;
        String reference = null;
        while (in.dataPosition() < end) {
            int fieldHeader = ParcelReader.readFieldHeader(in);
            switch (ParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    amount = (Amount2) ParcelReader.readParcelable(in, fieldHeader, Amount2.CREATOR);
                    break;
                case 2:
                    reference = ParcelReader.readString(in, fieldHeader);
                    break;
                case 3:
                    note = ParcelReader.readString(in, fieldHeader);
                    break;
                default:
                    // Other ids are skipped, not rejected.
                    ParcelReader.skipField(in, fieldHeader);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        return new PaymentDetails(amount, reference, note);
    }
}
