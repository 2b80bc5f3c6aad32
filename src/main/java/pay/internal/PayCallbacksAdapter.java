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

import com.google.android.gms.common.api.Status;

/**
 * Adapter for the `PayCallbacks` interface; every callback throws UnsupportedOperationException
 * unless a subclass overrides it.
 */
public abstract class PayCallbacksAdapter extends PayCallbacksStub {

  /**
   * Subclasses may override only onStatus, onResolution, onFailure, onStatusCode,
   * onBootstrapResult and onBundleResult. Every other callback is final here, so a service reply
   * on any of those codes always throws in every subclass.
   */
  public PayCallbacksAdapter() {
  }

  /**
   * Left overridable; StatusCallbackAdapter replaces it to complete its task.
   */
  @Override
  public void onStatusCode(Status status, int code) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onCardResult(Status status, C0_2 cardInfo) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onAccountResult(Status status, k_2 accountInfo) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onSessionResult(w0_2 sessionInfo) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onSearchResult(Status status, u_2 searchResult) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void onBootstrapResult(F_2 bootstrapInfo) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onTokenResult(Status status, j0_2 token) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onRecordResult(Status status, q_2 recordInfo) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onFlagResult(Status status, h0_2 flag) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onLinkResult(Status status, o_2 linkInfo) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onDeviceResult(Status status, G0_2 deviceInfo) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onAddressResult(Status status, g_2 addressBatch) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onTimestampResult(Status status, long timestamp) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onInstrumentResult(Status status, m_2 instrumentInfo) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onOfferResult(Status status, i_2 pendingPayment) {
    throw new UnsupportedOperationException();
  }

  /**
   * onStatus and onResolution stay overridable for subclasses that handle codes 2 and 4.
   */
  @Override
  public void onStatus(Status status) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void onResolution(Status status, PendingIntent pendingIntent) {
    throw new UnsupportedOperationException();
  }

  /**
   * FailureHandler calls this on its responder, so the responder's class must override it or the
   * failure report throws.
   */
  @Override
  public void onFailure(Status status) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onPreferenceResult(Status status, I0_2 preferenceInfo) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void onBundleResult(Status status, a_2 errorCode) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onBytesResult(Status s, byte[] bytes) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onListResult(Status status, N_2 wrappedList) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onPassResult(Status status, E0_2 passInfo) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onBooleanResult(Status status, boolean value) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onKeyResult(Status status, e_2 transactionList) {
    throw new UnsupportedOperationException();
  }
}
