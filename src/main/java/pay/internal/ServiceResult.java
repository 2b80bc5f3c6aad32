package pay.internal;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;
import parceling.ParcelWriter;
import parceling.ParcelableBase;

/**
 * The payload of the service callbacks the app does not handle (account, instrument, bootstrap,
 * device, card, preference, search, link, pass and session results; PayCallbacksAdapter throws on
 * all of them). None of its fields is read: the Creator skips every field the sender wrote, so the
 * callback parcel is still consumed in full.
 */
public final class ServiceResult extends ParcelableBase {
  public static final Parcelable.Creator<ServiceResult> CREATOR = new Parcelable.Creator<ServiceResult>() {
    @Override
    public ServiceResult createFromParcel(Parcel in) {
      int end = ParcelReader.readObjectHeader(in);
      while (in.dataPosition() < end) {
        ParcelReader.skipField(in, ParcelReader.readFieldHeader(in));
      }
      ParcelReader.ensureAtEnd(in, end);
      return new ServiceResult();
    }

    @Override
    public ServiceResult[] newArray(int size) {
      return new ServiceResult[size];
    }
  };

  ServiceResult() {
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    int start = ParcelWriter.beginObjectHeader(out);
    ParcelWriter.finishObjectHeader(out, start);
  }
}
