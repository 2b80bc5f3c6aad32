/*
 * Rebuilds a TransactionList by walking field headers up to the end from readObjectHeader and
 * decoding the matching typed array with Transaction.CREATOR.
 */
package app.pay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;

/**
 * Reads the Transaction array from field id 2 only.
 */
public final class TransactionListCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new TransactionList[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.readObjectHeader(in);
        // Stays null when the array field is absent, giving a TransactionList with null items.
        Transaction[] items = null;
        while (in.dataPosition() < end) {
            int fieldHeader = ParcelReader.readFieldHeader(in);
            switch (ParcelReader.getFieldId(fieldHeader)) {
                case 2:
                    items = (Transaction[]) ParcelReader.readTypedArray(in, fieldHeader, Transaction.CREATOR);
                    break;
                default:
                    // A field under id 1, which Receipt uses for its count, is skipped here like
                    // any other.
                    ParcelReader.skipField(in, fieldHeader);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        return new TransactionList(items);
    }
}
