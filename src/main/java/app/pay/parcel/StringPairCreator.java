/*
 * Builds a StringPair from a parcel by walking field headers up to the end given by
 * readObjectHeader, reading id 1 into first and id 2 into second.
 */
package app.pay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;

public final class StringPairCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new StringPair[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        // Both strings start null and stay null when their field is absent; a repeated id
        // overwrites the earlier read.
        String second = null;
        int end = ParcelReader.readObjectHeader(in);
        String first = null;
        while (in.dataPosition() < end) {
            int fieldHeader = ParcelReader.readFieldHeader(in);
            switch (ParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    first = ParcelReader.readString(in, fieldHeader);
                    break;
                case 2:
                    second = ParcelReader.readString(in, fieldHeader);
                    break;
                default:
                    // Ids other than 1 and 2 are skipped.
                    ParcelReader.skipField(in, fieldHeader);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        return new StringPair(first, second);
    }
}
