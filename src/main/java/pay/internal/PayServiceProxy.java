/*
 * Wraps a binder under the IPayService descriptor and declares no calls of its own.
 */
package pay.internal;

import android.os.IBinder;
import android.os.IInterface;

public final class PayServiceProxy extends BaseProxy implements IInterface {

  PayServiceProxy(IBinder binder) {
    super(binder, "com.google.android.gms.pay.internal.IPayService");
  }
}
