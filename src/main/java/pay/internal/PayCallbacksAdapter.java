/*
 * Gives PayCallbacksStub a complete set of callbacks that all refuse the call, so a subclass
 * writes only the results its request expects. Just six callbacks stay open to overriding:
 * onStatusCode, onBootstrapResult, onStatus, onResolution, onFailure and onBundleResult. Every
 * other callback is final, so a transaction that maps to it always ends in
 * UnsupportedOperationException inside dispatch, whichever subclass receives it.
 */
package pay.internal;

import app.pay.parcel.Batch;
import app.pay.parcel.ErrorCode;
import app.pay.parcel.Flag;
import app.pay.parcel.PendingPayment;
import app.pay.parcel.Receipt;
import app.pay.parcel.StringArray;
import app.pay.parcel.Token;
import app.pay.parcel.TransactionList;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;

/**
 * Adapter for the `PayCallbacks` interface; every callback throws UnsupportedOperationException
 * unless a subclass overrides it.
 */
public abstract class PayCallbacksAdapter extends PayCallbacksStub {

  /**
   * Runs PayCallbacksStub's constructor, which attaches the callbacks descriptor so that incoming
   * transactions pass the interface check.
   */
  public PayCallbacksAdapter() {
  }

  /**
   * Open to overriding; StatusCallbackAdapter overrides it to turn the code-20 reply into the task
   * result.
   */
  @Override
  public void onStatusCode(Status status, int code) {
    throw new UnsupportedOperationException();
  }

  /**
   * Final, like most callbacks here, so a code-12 transaction throws in every subclass.
   */
  @Override
  public final void onCardResult(Status status, ServiceResult cardInfo) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onAccountResult(Status status, ServiceResult accountInfo) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onSessionResult(ServiceResult sessionInfo) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onSearchResult(Status status, ServiceResult searchResult) {
    throw new UnsupportedOperationException();
  }

  /**
   * Open to overriding; it is reached by code 10, which carries no Status.
   */
  @Override
  public void onBootstrapResult(ServiceResult bootstrapInfo) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onTokenResult(Status status, Token token) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onRecordResult(Status status, Receipt recordInfo) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onFlagResult(Status status, Flag flag) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onLinkResult(Status status, ServiceResult linkInfo) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onDeviceResult(Status status, ServiceResult deviceInfo) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onAddressResult(Status status, Batch addressBatch) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onTimestampResult(Status status, long timestamp) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onInstrumentResult(Status status, ServiceResult instrumentInfo) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onOfferResult(Status status, PendingPayment pendingPayment) {
    throw new UnsupportedOperationException();
  }

  /**
   * Open to overriding; it is reached by code 2.
   */
  @Override
  public void onStatus(Status status) {
    throw new UnsupportedOperationException();
  }

  /**
   * Open to overriding; it is reached by code 4, whose PendingIntent a subclass would launch to
   * let the user resolve the status.
   */
  @Override
  public void onResolution(Status status, PendingIntent pendingIntent) {
    throw new UnsupportedOperationException();
  }

  /**
   * Open to overriding; it is called both by code-18 transactions and by FailureHandler, so an
   * override must expect both callers.
   */
  @Override
  public void onFailure(Status status) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onPreferenceResult(Status status, ServiceResult preferenceInfo) {
    throw new UnsupportedOperationException();
  }

  /**
   * Open to overriding; it is reached by code 26.
   */
  @Override
  public void onBundleResult(Status status, ErrorCode errorCode) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onBytesResult(Status s, byte[] bytes) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onListResult(Status status, StringArray wrappedList) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onPassResult(Status status, ServiceResult passInfo) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onBooleanResult(Status status, boolean value) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onKeyResult(Status status, TransactionList transactionList) {
    throw new UnsupportedOperationException();
  }
}
