/*
 * Carries one url string across the parcel boundary. writeToParcel puts the url under field id 1
 * inside an object header. The CREATOR reads up to that header's end position, keeps field 1,
 * skips any other field and checks with ensureAtEnd that it stopped exactly there. The Builder
 * only gathers the url until build creates the immutable request.
 */
package pay.internal;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;
import parceling.ParcelWriter;
import parceling.ParcelableBase;

/**
 * Request of the third-party pay launch (ThirdPartyPayProxy.requestThirdPartyPayment): the url to
 * open, parcelled under field id 1. Built with {@link Builder}.
 */
public final class LaunchRequest extends ParcelableBase {
  public static final Parcelable.Creator<LaunchRequest> CREATOR = new Parcelable.Creator<LaunchRequest>() {
    @Override
    public LaunchRequest createFromParcel(Parcel in) {
      int end = ParcelReader.readObjectHeader(in);
      String url = null;
      while (in.dataPosition() < end) {
        int fieldHeader = ParcelReader.readFieldHeader(in);
        // Any id other than 1 is skipped; if id 1 repeats, the last string read is kept.
        if (ParcelReader.getFieldId(fieldHeader) == 1) {
          url = ParcelReader.readString(in, fieldHeader);
        } else {
          ParcelReader.skipField(in, fieldHeader);
        }
      }
      ParcelReader.ensureAtEnd(in, end);
      return new LaunchRequest(url);
    }

    @Override
    public LaunchRequest[] newArray(int size) {
      return new LaunchRequest[size];
    }
  };

  private final String url;

  LaunchRequest(String url) {
    this.url = url;
  }

  public String getUrl() {
    return url;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    int start = ParcelWriter.beginObjectHeader(out);
    // A null url writes no field, so reading the parcel back leaves url at its initial null.
    ParcelWriter.writeString(out, 1, url, false);
    ParcelWriter.finishObjectHeader(out, start);
  }

  public static final class Builder {
    private String url;

    public Builder setUrl(String url) {
      this.url = url;
      return this;
    }

    /**
     * Without a call to setUrl, build gives a request whose url is null.
     */
    public LaunchRequest build() {
      return new LaunchRequest(url);
    }
  }
}
