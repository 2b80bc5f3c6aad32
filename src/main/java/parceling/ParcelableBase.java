package parceling;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Base of the app.pay.parcel value classes: a Parcelable in the SafeParcel format that ParcelWriter
 * writes and ParcelReader reads (describeContents comes from AbstractSafeParcelable).
 */
public abstract class ParcelableBase extends AbstractSafeParcelable {
}
