/*
 * Rebuilds a StringArray by reading field headers up to the end from readObjectHeader and taking
 * id 1 as a string array.
 */
package app.pay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;

public final class StringArrayCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new StringArray[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.readObjectHeader(in);
        // Remains null when field 1 is missing. Any other id goes to skipField, and ensureAtEnd
        // then checks the position against end.
        String[] values = null;
        while (in.dataPosition() < end) {
            int fieldHeader = ParcelReader.readFieldHeader(in);
            switch (ParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    values = ParcelReader.readStringArray(in, fieldHeader);
                    break;
                default:
                    ParcelReader.skipField(in, fieldHeader);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        return new StringArray(values);
    }
}
