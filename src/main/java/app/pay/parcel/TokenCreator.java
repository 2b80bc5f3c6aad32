package app.pay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;

/**
 * Reads id 1 as valid and id 2 as the signature bytes, as Token.writeToParcel writes them.
 */
public final class TokenCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new Token[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.readObjectHeader(in);
        // Absent fields give valid false and a null signature.
        boolean valid = false;
        byte[] signature = null;
        while (in.dataPosition() < end) {
            int fieldHeader = ParcelReader.readFieldHeader(in);
            switch (ParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    valid = ParcelReader.readBoolean(in, fieldHeader);
                    break;
                case 2:
                    signature = ParcelReader.readByteArray(in, fieldHeader);
                    break;
                default:
                    ParcelReader.skipField(in, fieldHeader);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        return new Token(valid, signature);
    }
}
