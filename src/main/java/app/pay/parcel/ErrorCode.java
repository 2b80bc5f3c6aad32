package app.pay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import parceling.ParcelWriter;
import parceling.ParcelableBase;
import util.ObjectUtils;

/**
 * An error code that can be parcelled.
 */
public class ErrorCode extends ParcelableBase {
    /**
     * Used for parcelling.
     */
    @NonNull
    public static final Parcelable.Creator<ErrorCode> CREATOR = new ErrorCodeCreator();

    private final int code;

    /**
     * Creates an error code from an error code integer.
     * @param code the error code
     */
    public ErrorCode(int code) {
        this.code = code;
    }

    /**
     * Compares for equality.
     */
    @Override
    public boolean equals(Object o) {
        // A null or foreign object fails the instanceof test, so equals(null) returns false.
        if (!(o instanceof ErrorCode)) {
            return false;
        }
        ErrorCode that = (ErrorCode) o;
        // Only the int code takes part, which matches what hashCode hashes.
        return ObjectUtils.equal(this.code, that.code);
    }

    /**
     * Returns the error code.
     */
    public int getCode() {
        return code;
    }

    /**
     * Computes the hash code.
     */
    @Override
    public int hashCode() {
        return ObjectUtils.hash(code);
    }

    /**
     * Parcels the error code.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The position returned here must be passed to finishObjectHeader once all fields are
        // written.
        int size = ParcelWriter.beginObjectHeader(dest);
        // The code travels under field id 1, and any reader of this type has to use that id.
        ParcelWriter.writeInt(dest, 1, getCode());
        ParcelWriter.finishObjectHeader(dest, size);
    }
}
