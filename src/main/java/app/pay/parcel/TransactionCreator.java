/*
 * Rebuilds a Transaction by reading field headers up to the end from readObjectHeader. Id 1 is the
 * id string, id 2 the long timestamp and id 3 the memo.
 */
package app.pay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;

public final class TransactionCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new Transaction[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        // Unset strings stay null and the timestamp stays 0, so a parcel holding only field 2
        // gives a Transaction with a null id and memo.
        String memo = null;
        int end = ParcelReader.readObjectHeader(in);
        long timestamp = 0;
        String id = null;
        while (in.dataPosition() < end) {
            int fieldHeader = ParcelReader.readFieldHeader(in);
            switch (ParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    id = ParcelReader.readString(in, fieldHeader);
                    break;
                case 2:
                    timestamp = ParcelReader.readLong(in, fieldHeader);
                    break;
                case 3:
                    memo = ParcelReader.readString(in, fieldHeader);
                    break;
                default:
                    // Other ids are skipped.
                    ParcelReader.skipField(in, fieldHeader);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        return new Transaction(id, timestamp, memo);
    }
}
