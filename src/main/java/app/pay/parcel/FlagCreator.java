/*
 * Rebuilds a Flag by reading field headers up to the position given by readObjectHeader, taking
 * field 1 as the boolean.
 */
package app.pay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;

public final class FlagCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new Flag[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.readObjectHeader(in);
        // A parcel without field 1 yields Flag(false). Other ids go to skipField, and after the
        // loop ensureAtEnd checks the position against end.
        boolean enabled = false;
        while (in.dataPosition() < end) {
            int fieldHeader = ParcelReader.readFieldHeader(in);
            switch (ParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    enabled = ParcelReader.readBoolean(in, fieldHeader);
                    break;
                default:
                    ParcelReader.skipField(in, fieldHeader);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        return new Flag(enabled);
    }
}
