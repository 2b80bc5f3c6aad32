package pay.internal;

import Md.C0_2;
import Md.E0_2;
import Md.F_2;
import Md.G0_2;
import Md.I0_2;
import Md.N_2;
import Md.a_2;
import Md.e_2;
import Md.g_2;
import Md.h0_2;
import Md.i_2;
import Md.j0_2;
import Md.k_2;
import Md.m_2;
import Md.o_2;
import Md.q_2;
import Md.u_2;
import Md.w0_2;

import android.app.PendingIntent;
import android.os.IInterface;

import com.google.android.gms.common.api.Status;

/**
 * Callbacks through which the pay service delivers its results.
 */
public interface PayCallbacks extends IInterface {
  /**
   * Transaction codes are fixed in PayCallbacksStub, so the order of these declarations does not
   * affect the wire format.
   */
  void onStatus(Status status);

  void onResolution(Status status, PendingIntent pendingIntent);

  void onListResult(Status status, N_2 wrappedList);

  /**
   * This callback and onBootstrapResult receive no Status; the payload alone carries the result.
   */
  void onSessionResult(w0_2 sessionInfo);

  void onAccountResult(Status status, k_2 accountInfo);

  void onBooleanResult(Status status, boolean value);

  void onInstrumentResult(Status status, m_2 instrumentInfo);

  void onBootstrapResult(F_2 bootstrapInfo);

  void onDeviceResult(Status status, G0_2 deviceInfo);

  void onCardResult(Status status, C0_2 cardInfo);

  void onKeyResult(Status status, e_2 transactionList);

  void onTokenResult(Status status, j0_2 token);

  /**
   * Receives the raw int from the transaction; StatusCallbackAdapter treats 1 and 3 specially.
   */
  void onStatusCode(Status status, int code);

  void onTimestampResult(Status status, long timestamp);

  void onPreferenceResult(Status status, I0_2 preferenceInfo);

  /**
   * bytes may be null when the sender wrote a null array.
   */
  void onBytesResult(Status status, byte[] bytes);

  void onFailure(Status status);

  void onSearchResult(Status status, u_2 searchResult);

  void onAddressResult(Status status, g_2 addressBatch);

  void onLinkResult(Status status, o_2 linkInfo);

  void onRecordResult(Status status, q_2 recordInfo);

  void onOfferResult(Status status, i_2 pendingPayment);

  void onFlagResult(Status status, h0_2 flag);

  void onPassResult(Status status, E0_2 passInfo);

  void onBundleResult(Status status, a_2 errorCode);
}
