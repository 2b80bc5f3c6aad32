package pay.internal;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads and writes the arguments of the pay service transactions: a Parcelable travels as an int
 * presence flag (0 = null) followed by the object itself.
 */
final class ParcelUtil {
  private ParcelUtil() {
  }

  /** Reads the presence flag, then the object with the given creator; null when the flag is 0. */
  static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
    if (parcel.readInt() == 0) {
      return null;
    }
    return creator.createFromParcel(parcel);
  }

  static void writeParcelable(Parcel parcel, Parcelable value) {
    if (value == null) {
      parcel.writeInt(0);
      return;
    }
    parcel.writeInt(1);
    value.writeToParcel(parcel, 0);
  }

  /** Throws when the sender wrote more than the callback read. */
  static void finishReading(Parcel parcel) {
    int unread = parcel.dataAvail();
    if (unread > 0) {
      throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
    }
  }
}
