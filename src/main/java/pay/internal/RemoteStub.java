package pay.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for service stubs; handles the unmarshalling boilerplate.
 * The descriptor argument is ignored; the callbacks descriptor is always attached.
 */
public abstract class RemoteStub extends Binder implements IInterface {

  protected RemoteStub(String descriptor) {
    attachInterface(this, "com.google.android.gms.pay.internal.IPayServiceCallbacks");
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Codes above LAST_CALL_TRANSACTION are system transactions that Binder handles itself.
    // Unhandled ones still reach dispatch. Lower codes must carry the matching interface token, or
    // enforceInterface throws.
    if (code > IBinder.LAST_CALL_TRANSACTION) {
      if (super.onTransact(code, data, reply, flags)) {
        return true;
      }
    } else {
      data.enforceInterface(getInterfaceDescriptor());
    }
    return dispatch(code, data, reply, flags);
  }

  protected abstract boolean dispatch(int code, Parcel data, Parcel reply, int flags);
}
