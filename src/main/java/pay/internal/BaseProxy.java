package pay.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for service proxies; manages the IBinder, handles the marshalling boilerplate.
 */
public abstract class BaseProxy implements IInterface {
  private final IBinder binder;
  private final String descriptor;

  protected BaseProxy(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  @Override
  public final IBinder asBinder() {
    return binder;
  }

  /**
   * Creates a new parcel with the descriptor already written in the head of the parcel.
   */
  protected final Parcel newRequestParcel() {
    Parcel p = Parcel.obtain();
    p.writeInterfaceToken(descriptor);
    return p;
  }

  /**
   * Sends data to the remote binder and rethrows any exception the service wrote into the reply.
   * Both parcels are recycled in every case, so callers must not touch data after this call
   * returns or throws.
   */
  protected final void transactChecked(int code, Parcel data) {
    Parcel reply = Parcel.obtain();
    try {
      // Flags 0 makes this a blocking two-way call that waits for the reply.
      binder.transact(code, data, reply, 0);
      reply.readException();
    } catch (RemoteException e) {
        throw sneakyThrow(e);
    } finally {
      data.recycle();
      reply.recycle();
    }
  }

  // Rethrows a checked exception unchanged without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
