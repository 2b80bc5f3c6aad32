package parceling;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads the field-tagged parcel format of the app.pay.parcel Creators: an object header that gives
 * the end position, then one header per field (id and size) followed by its value. The wire format
 * is the one of play-services' SafeParcel, so the reads are handed to SafeParcelReader.
 */
public final class ParcelReader {
    private ParcelReader() {
    }

    /** Reads the object header and returns the position where the object's fields end. */
    public static int readObjectHeader(Parcel in) {
        return SafeParcelReader.validateObjectHeader(in);
    }

    public static int readFieldHeader(Parcel in) {
        return SafeParcelReader.readHeader(in);
    }

    public static int getFieldId(int fieldHeader) {
        return SafeParcelReader.getFieldId(fieldHeader);
    }

    public static void skipField(Parcel in, int fieldHeader) {
        SafeParcelReader.skipUnknownField(in, fieldHeader);
    }

    /** Throws when the read did not stop exactly at the end the object header gave. */
    public static void ensureAtEnd(Parcel in, int end) {
        SafeParcelReader.ensureAtEnd(in, end);
    }

    public static int readInt(Parcel in, int fieldHeader) {
        return SafeParcelReader.readInt(in, fieldHeader);
    }

    public static long readLong(Parcel in, int fieldHeader) {
        return SafeParcelReader.readLong(in, fieldHeader);
    }

    public static boolean readBoolean(Parcel in, int fieldHeader) {
        return SafeParcelReader.readBoolean(in, fieldHeader);
    }

    public static String readString(Parcel in, int fieldHeader) {
        return SafeParcelReader.createString(in, fieldHeader);
    }

    public static String[] readStringArray(Parcel in, int fieldHeader) {
        return SafeParcelReader.createStringArray(in, fieldHeader);
    }

    public static byte[] readByteArray(Parcel in, int fieldHeader) {
        return SafeParcelReader.createByteArray(in, fieldHeader);
    }

    public static byte[][] readByteArrayArray(Parcel in, int fieldHeader) {
        return SafeParcelReader.createByteArrayArray(in, fieldHeader);
    }

    public static <T extends Parcelable> T readParcelable(Parcel in, int fieldHeader, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createParcelable(in, fieldHeader, creator);
    }

    public static <T> T[] readTypedArray(Parcel in, int fieldHeader, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedArray(in, fieldHeader, creator);
    }
}
