/*
 * Rebuilds a Receipt by walking field headers up to the end from readObjectHeader. Id 1 fills
 * count and id 2 a Transaction array read through Transaction.CREATOR.
 */
package app.pay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;

public final class ReceiptCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new Receipt[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        // Stays null, and count stays 0, when the matching field is absent. Other ids go to
        // skipField, and ensureAtEnd is checked against end once the loop stops.
        Transaction[] transactions = null;
        int end = ParcelReader.readObjectHeader(in);
        int count = 0;
        while (in.dataPosition() < end) {
            int fieldHeader = ParcelReader.readFieldHeader(in);
            switch (ParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    count = ParcelReader.readInt(in, fieldHeader);
                    break;
                case 2:
                    transactions = (Transaction[]) ParcelReader.readTypedArray(in, fieldHeader, Transaction.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(in, fieldHeader);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        return new Receipt(count, transactions);
    }
}
