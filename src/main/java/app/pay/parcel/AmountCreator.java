/*
 * Rebuilds an Amount2 by reading the object header for its end position, then walking field
 * headers until the parcel position reaches that end.
 */
package app.pay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;

public final class AmountCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new Amount2[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.readObjectHeader(in);
        // Stays 0 when field 1 is absent; if field 1 appears twice, the later read wins.
        int value = 0;
        while (in.dataPosition() < end) {
            int fieldHeader = ParcelReader.readFieldHeader(in);
            switch (ParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    value = ParcelReader.readInt(in, fieldHeader);
                    break;
                default:
                    // Any id other than 1 is skipped rather than rejected, so extra fields do not
                    // stop the read.
                    ParcelReader.skipField(in, fieldHeader);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        return new Amount2(value);
    }
}
