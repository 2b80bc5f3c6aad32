/*
 * Wraps one boolean, parcelled as field 1 with ParcelWriter.writeBoolean; FlagCreator reads it
 * back with readBoolean under the same id.
 */
package app.pay.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelWriter;
import parceling.ParcelableBase;
import util.ObjectUtils;

public final class Flag extends ParcelableBase {
    public static final Parcelable.Creator<Flag> CREATOR = new FlagCreator();

    private boolean enabled;

    Flag(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class is final, so instanceof accepts only Flag objects and rejects null, and
        // equality depends on enabled alone.
        if (o instanceof Flag) {
            return ObjectUtils.equal(this.enabled, ((Flag) o).enabled);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Two Flags with the same enabled value share a hash, matching equals.
        return ObjectUtils.hash(this.enabled);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeBoolean(out, 1, this.enabled);
        ParcelWriter.finishObjectHeader(out, start);
    }
}
