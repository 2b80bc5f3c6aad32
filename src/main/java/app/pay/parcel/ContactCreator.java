/*
 * Rebuilds a Contact from the field-tagged parcel format. createFromParcel reads the object header
 * to learn where the object ends, then reads one field header after another until that position.
 * Fields 1 to 3 are kept as strings and any other id is skipped. ensureAtEnd then checks that the
 * read stopped exactly at that end before the three values go to the constructor.
 */
package app.pay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;

/**
 * Reads ids 1 name, 2 email and 3 phone, as Contact.writeToParcel writes them. Absent ids stay null.
 */
public final class ContactCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new Contact[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.readObjectHeader(in);
        String name = null;
        String email = null;
        String phone = null;
        // If an id appears twice, the later value overwrites the earlier one, so the last
        // occurrence wins.
        while (in.dataPosition() < end) {
            int fieldHeader = ParcelReader.readFieldHeader(in);
            switch (ParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    name = ParcelReader.readString(in, fieldHeader);
                    break;
                case 2:
                    email = ParcelReader.readString(in, fieldHeader);
                    break;
                case 3:
                    phone = ParcelReader.readString(in, fieldHeader);
                    break;
                default:
                    // An unknown id is skipped by the size in its field header, which leaves the
                    // position on the next header.
                    ParcelReader.skipField(in, fieldHeader);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        // Contact takes name, email, phone in this order.
        return new Contact(name, email, phone);
    }
}
