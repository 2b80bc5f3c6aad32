package app.pay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;
import parceling.ParcelWriter;
import parceling.ParcelableBase;

/**
 * One line of a Batch (Batch field id 1). The app reads none of its fields: the Creator keeps
 * none and skips every field a sender wrote, and writeToParcel writes an empty object.
 */
public final class Line extends ParcelableBase {
    public static final Parcelable.Creator<Line> CREATOR = new Parcelable.Creator<Line>() {
        @Override
        public Line createFromParcel(Parcel in) {
            int end = ParcelReader.readObjectHeader(in);
            while (in.dataPosition() < end) {
                ParcelReader.skipField(in, ParcelReader.readFieldHeader(in));
            }
            ParcelReader.ensureAtEnd(in, end);
            return new Line();
        }

        @Override
        public Line[] newArray(int size) {
            return new Line[size];
        }
    };

    Line() {
    }

    /** Having no fields, any two are equal. */
    @Override
    public final boolean equals(Object o) {
        return o instanceof Line;
    }

    @Override
    public final int hashCode() {
        return Line.class.hashCode();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.finishObjectHeader(out, start);
    }
}
