package app.pay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;
import parceling.ParcelWriter;
import parceling.ParcelableBase;

/**
 * The optional header of a StatusResponse (StatusResponse field id 2). The app reads none of its
 * fields: the Creator keeps none and skips every field a sender wrote, and writeToParcel writes an
 * empty object.
 */
public final class Header extends ParcelableBase {
    public static final Parcelable.Creator<Header> CREATOR = new Parcelable.Creator<Header>() {
        @Override
        public Header createFromParcel(Parcel in) {
            int end = ParcelReader.readObjectHeader(in);
            while (in.dataPosition() < end) {
                ParcelReader.skipField(in, ParcelReader.readFieldHeader(in));
            }
            ParcelReader.ensureAtEnd(in, end);
            return new Header();
        }

        @Override
        public Header[] newArray(int size) {
            return new Header[size];
        }
    };

    Header() {
    }

    /** Having no fields, any two are equal. */
    @Override
    public final boolean equals(Object o) {
        return o instanceof Header;
    }

    @Override
    public final int hashCode() {
        return Header.class.hashCode();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.finishObjectHeader(out, start);
    }
}
