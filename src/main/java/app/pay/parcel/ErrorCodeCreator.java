/*
 * Rebuilds an ErrorCode. It reads the object header for the end position and loops over the field
 * headers, keeping field 1 as an int and skipping every other id. ensureAtEnd then confirms that
 * reading stopped exactly at that end before the result is built.
 */
package app.pay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;

/**
 * Rebuilds ErrorCode from field id 1, the id ErrorCode.writeToParcel uses. Absent, the code is 0.
 */
public final class ErrorCodeCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new ErrorCode[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.readObjectHeader(in);
        int code = 0;
        while (in.dataPosition() < end) {
            int fieldHeader = ParcelReader.readFieldHeader(in);
            switch (ParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    // A repeated id 1 overwrites the earlier int, so the last value wins.
                    code = ParcelReader.readInt(in, fieldHeader);
                    break;
                default:
                    ParcelReader.skipField(in, fieldHeader);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        return new ErrorCode(code);
    }
}
