/*
 * Carries one int type across the parcel boundary. writeToParcel writes the type as field 1
 * between beginObjectHeader and finishObjectHeader. The CREATOR reads fields up to the header's
 * end position, keeps id 1, skips the rest and confirms with ensureAtEnd that it stopped there.
 * The Builder collects the type, and build makes the immutable request.
 */
package pay.internal;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;
import parceling.ParcelWriter;
import parceling.ParcelableBase;

/**
 * Request of a status query (ThirdPartyPayProxy.requestDetails): the int type asked for,
 * parcelled under field id 1. Built with {@link Builder}.
 */
public final class StatusRequest extends ParcelableBase {
  public static final Parcelable.Creator<StatusRequest> CREATOR = new Parcelable.Creator<StatusRequest>() {
    @Override
    public StatusRequest createFromParcel(Parcel in) {
      int end = ParcelReader.readObjectHeader(in);
      // A parcel without field 1 yields type 0, the same value the Builder gives when setType is
      // never called.
      int type = 0;
      while (in.dataPosition() < end) {
        int fieldHeader = ParcelReader.readFieldHeader(in);
        if (ParcelReader.getFieldId(fieldHeader) == 1) {
          type = ParcelReader.readInt(in, fieldHeader);
        } else {
          ParcelReader.skipField(in, fieldHeader);
        }
      }
      ParcelReader.ensureAtEnd(in, end);
      return new StatusRequest(type);
    }

    @Override
    public StatusRequest[] newArray(int size) {
      return new StatusRequest[size];
    }
  };

  private final int type;

  StatusRequest(int type) {
    this.type = type;
  }

  public int getType() {
    return type;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    int start = ParcelWriter.beginObjectHeader(out);
    // An int has no null case, so this field is always written and reading the parcel back always
    // finds id 1.
    ParcelWriter.writeInt(out, 1, type);
    ParcelWriter.finishObjectHeader(out, start);
  }

  public static final class Builder {
    private int type;

    public Builder setType(int type) {
      this.type = type;
      return this;
    }

    public StatusRequest build() {
      return new StatusRequest(type);
    }
  }
}
