/*
 * Pairs a validity boolean with a byte-array signature, parcelled as fields 1 and 2; equality and
 * hashing compare the signature's bytes, not the array reference.
 */
package app.pay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import parceling.ParcelWriter;
import parceling.ParcelableBase;
import util.ObjectUtils;

public final class Token extends ParcelableBase {
    public static final Parcelable.Creator<Token> CREATOR = new TokenCreator();

    private byte[] signature;

    private boolean valid;

    Token(boolean valid, byte[] signature) {
        this.valid = valid;
        this.signature = signature;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof Token) {
            Token token = (Token) o;
            // Arrays.equals on a byte[] compares the length and each byte, and two null signatures
            // count as equal; valid must match too.
            if (!ObjectUtils.equal(this.valid, token.valid) || !Arrays.equals(this.signature, token.signature)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode derives its value from the bytes, so equal signatures held in separate
        // arrays hash alike, as equals requires.
        return ObjectUtils.hash(this.valid, Arrays.hashCode(this.signature));
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeBoolean(out, 1, this.valid);
        ParcelWriter.writeByteArray(out, 2, this.signature, false);
        ParcelWriter.finishObjectHeader(out, start);
    }
}
