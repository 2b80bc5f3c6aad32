/*
 * Lists the results the pay service can send back over the callbacks binder; PayCallbacksStub
 * decodes each incoming transaction code and calls exactly one of these methods. Most methods pair
 * a Status with one typed value. onSessionResult and onBootstrapResult carry only a ServiceResult,
 * while onStatus and onFailure carry only the Status. Implementations usually extend
 * PayCallbacksAdapter and override just the callback their request expects.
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
import android.os.IInterface;

import com.google.android.gms.common.api.Status;

/**
 * Callbacks through which the pay service delivers its results.
 */
public interface PayCallbacks extends IInterface {
  void onStatus(Status status);

  void onResolution(Status status, PendingIntent pendingIntent);

  void onListResult(Status status, StringArray wrappedList);

  void onSessionResult(ServiceResult sessionInfo);

  void onAccountResult(Status status, ServiceResult accountInfo);

  /**
   * Sent as code 8; the flag arrives as an int, and any nonzero value means true.
   */
  void onBooleanResult(Status status, boolean value);

  void onInstrumentResult(Status status, ServiceResult instrumentInfo);

  void onBootstrapResult(ServiceResult bootstrapInfo);

  void onDeviceResult(Status status, ServiceResult deviceInfo);

  void onCardResult(Status status, ServiceResult cardInfo);

  void onKeyResult(Status status, TransactionList transactionList);

  void onTokenResult(Status status, Token token);

  /**
   * Sent as code 20; this is the one callback StatusCallbackAdapter handles when it settles a
   * getHandler task.
   */
  void onStatusCode(Status status, int code);

  void onTimestampResult(Status status, long timestamp);

  void onPreferenceResult(Status status, ServiceResult preferenceInfo);

  void onBytesResult(Status status, byte[] bytes);

  /**
   * Sent as code 18, but FailureHandler also calls it locally with Status 1 or 3 when the launch
   * task itself fails.
   */
  void onFailure(Status status);

  void onSearchResult(Status status, ServiceResult searchResult);

  void onAddressResult(Status status, Batch addressBatch);

  void onLinkResult(Status status, ServiceResult linkInfo);

  void onRecordResult(Status status, Receipt recordInfo);

  void onOfferResult(Status status, PendingPayment pendingPayment);

  void onFlagResult(Status status, Flag flag);

  void onPassResult(Status status, ServiceResult passInfo);

  void onBundleResult(Status status, ErrorCode errorCode);
}
