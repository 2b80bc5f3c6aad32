package parceling;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Writes the field-tagged parcel format that ParcelReader reads: an object header, then each field
 * under its id. The wire format is the one of play-services' SafeParcel, so the writes are handed
 * to SafeParcelWriter. A null value is skipped unless writeNull is true.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    /** Starts an object and returns the position finishObjectHeader needs. */
    public static int beginObjectHeader(Parcel out) {
        return SafeParcelWriter.beginObjectHeader(out);
    }

    /** Writes the object's size into the header begun at {@code start}. */
    public static void finishObjectHeader(Parcel out, int start) {
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    public static void writeInt(Parcel out, int id, int value) {
        SafeParcelWriter.writeInt(out, id, value);
    }

    public static void writeLong(Parcel out, int id, long value) {
        SafeParcelWriter.writeLong(out, id, value);
    }

    public static void writeBoolean(Parcel out, int id, boolean value) {
        SafeParcelWriter.writeBoolean(out, id, value);
    }

    public static void writeString(Parcel out, int id, String value, boolean writeNull) {
        SafeParcelWriter.writeString(out, id, value, writeNull);
    }

    public static void writeStringArray(Parcel out, int id, String[] values, boolean writeNull) {
        SafeParcelWriter.writeStringArray(out, id, values, writeNull);
    }

    public static void writeByteArray(Parcel out, int id, byte[] value, boolean writeNull) {
        SafeParcelWriter.writeByteArray(out, id, value, writeNull);
    }

    public static void writeByteArrayArray(Parcel out, int id, byte[][] values, boolean writeNull) {
        SafeParcelWriter.writeByteArrayArray(out, id, values, writeNull);
    }

    public static void writeParcelable(Parcel out, int id, Parcelable value, int flags, boolean writeNull) {
        SafeParcelWriter.writeParcelable(out, id, value, flags, writeNull);
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel out, int id, T[] values, int flags, boolean writeNull) {
        SafeParcelWriter.writeTypedArray(out, id, values, flags, writeNull);
    }
}
