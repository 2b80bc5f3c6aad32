/*
 * Client side of IThirdPartyPayService. Each method writes the interface token, the request and
 * the callbacks binder, then makes a blocking transaction whose remote exception is rethrown to
 * the caller. Code 3 sends a launch request and code 2 sends a status request.
 */
package pay.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class ThirdPartyPayProxy extends BaseProxy implements IInterface {

    ThirdPartyPayProxy(IBinder binder) {
    super(binder, "com.google.android.gms.pay.internal.IThirdPartyPayService");
  }

  public final void requestThirdPartyPayment(LaunchRequest request, PayCallbacks callbacks) {
    Parcel parcel = newRequestParcel();
    ParcelUtil.writeParcelable(parcel, request);
    // The cast works for PayCallbacksStub subclasses because they are Binders; the service calls
    // back through this binder.
    parcel.writeStrongBinder((IBinder) callbacks);
    // transactChecked recycles the parcel, so it must not be touched after this call.
    transactChecked(3, parcel);
  }

  public final void requestDetails(StatusRequest request, PayCallbacks callbacks) {
    Parcel parcel = newRequestParcel();
    ParcelUtil.writeParcelable(parcel, request);
    parcel.writeStrongBinder((IBinder) callbacks);
    transactChecked(2, parcel);
  }
}
