/*
 * Reads a Batch by looping over field headers up to the end from readObjectHeader. Id 1 goes to a
 * typed-array read with Line.CREATOR and id 2 to an int read.
 */
package app.pay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;

public final class BatchCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new Batch[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.readObjectHeader(in);
        int version = 0;
        // Stays null, and version stays 0, when their fields are missing; the Batch is then built
        // with those defaults.
        Line[] lines = null;
        while (in.dataPosition() < end) {
            int fieldHeader = ParcelReader.readFieldHeader(in);
            switch (ParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    lines = (Line[]) ParcelReader.readTypedArray(in, fieldHeader, Line.CREATOR);
                    break;
                case 2:
                    version = ParcelReader.readInt(in, fieldHeader);
                    break;
                default:
                    ParcelReader.skipField(in, fieldHeader);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        return new Batch(lines, version);
    }
}
