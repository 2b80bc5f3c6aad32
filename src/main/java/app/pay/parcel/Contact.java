/*
 * Carries three strings, name, email and phone, parcelled as fields 1, 2 and 3 in that order;
 * equality and hashing cover all three.
 */
package app.pay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelWriter;
import parceling.ParcelableBase;
import util.ObjectUtils;

public final class Contact extends ParcelableBase {
    public static final Parcelable.Creator<Contact> CREATOR = new ContactCreator();

    private String email;

    private String name;

    private String phone;

    /**
     * The parameters run name, email, phone, which differs from the field declaration order, so
     * callers must follow the constructor's order.
     */
    Contact(String name, String email, String phone) {
        this.name = name;
        this.email = email;
        this.phone = phone;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof Contact) {
            Contact contact = (Contact) o;
            // All three strings must match; any mismatch falls through to return false.
            if (ObjectUtils.equal(this.name, contact.name) && ObjectUtils.equal(this.email, contact.email) && ObjectUtils.equal(this.phone, contact.phone)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hash(this.name, this.email, this.phone);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        // Field ids 1 to 3 follow the constructor order, not the declaration order.
        ParcelWriter.writeString(out, 1, this.name, false);
        ParcelWriter.writeString(out, 2, this.email, false);
        ParcelWriter.writeString(out, 3, this.phone, false);
        ParcelWriter.finishObjectHeader(out, start);
    }
}
