/*
 * Decodes the transactions the pay service sends to the callbacks binder and turns each into one
 * PayCallbacks method call. RemoteStub checks the interface token first and then calls dispatch,
 * which handles codes 2 to 26, one code per callback. Each case reads its arguments in the order
 * the sender wrote them, then calls ParcelUtil.finishReading, then invokes the callback. Nothing
 * is ever written to reply. Code 1 and unknown codes return false.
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
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

/**
 * Base PayCallbacks stub.
 */
public abstract class PayCallbacksStub extends RemoteStub implements PayCallbacks {

  /**
   * RemoteStub ignores this argument and attaches the same descriptor itself; onTransact compares
   * each incoming interface token against that attached descriptor.
   */
  public PayCallbacksStub() {
    super("com.google.android.gms.pay.internal.IPayServiceCallbacks");
  }

  @Override
  protected final boolean dispatch(int code, Parcel data, Parcel reply, int flags) {
    switch (code) {
      case 2: {
        Status status = ParcelUtil.readParcelable(data, Status.CREATOR);
        ParcelUtil.finishReading(data);
        onStatus(status);
        return true;
      }
      case 3: {
        Status status = ParcelUtil.readParcelable(data, Status.CREATOR);
        Batch addressBatch = ParcelUtil.readParcelable(data, Batch.CREATOR);
        ParcelUtil.finishReading(data);
        onAddressResult(status, addressBatch);
        return true;
      }
      case 4: {
        Status status = ParcelUtil.readParcelable(data, Status.CREATOR);
        PendingIntent pendingIntent = ParcelUtil.readParcelable(data, PendingIntent.CREATOR);
        ParcelUtil.finishReading(data);
        onResolution(status, pendingIntent);
        return true;
      }
      case 5: {
        Status status = ParcelUtil.readParcelable(data, Status.CREATOR);
        StringArray wrappedList = ParcelUtil.readParcelable(data, StringArray.CREATOR);
        ParcelUtil.finishReading(data);
        onListResult(status, wrappedList);
        return true;
      }
      // Codes 6 and 10 carry no Status, so the ServiceResult is the first and only field.
      case 6: {
        ServiceResult sessionInfo = ParcelUtil.readParcelable(data, ServiceResult.CREATOR);
        ParcelUtil.finishReading(data);
        onSessionResult(sessionInfo);
        return true;
      }
      case 7: {
        Status status = ParcelUtil.readParcelable(data, Status.CREATOR);
        ServiceResult accountInfo = ParcelUtil.readParcelable(data, ServiceResult.CREATOR);
        ParcelUtil.finishReading(data);
        onAccountResult(status, accountInfo);
        return true;
      }
      case 8: {
        Status status = ParcelUtil.readParcelable(data, Status.CREATOR);
        // A boolean is sent as an int, so 0 gives false and 1 or -1 both give true.
        boolean value = data.readInt() != 0;
        ParcelUtil.finishReading(data);
        onBooleanResult(status, value);
        return true;
      }
      case 9: {
        Status status = ParcelUtil.readParcelable(data, Status.CREATOR);
        ServiceResult instrumentInfo = ParcelUtil.readParcelable(data, ServiceResult.CREATOR);
        ParcelUtil.finishReading(data);
        onInstrumentResult(status, instrumentInfo);
        return true;
      }
      case 10: {
        ServiceResult bootstrapInfo = ParcelUtil.readParcelable(data, ServiceResult.CREATOR);
        ParcelUtil.finishReading(data);
        onBootstrapResult(bootstrapInfo);
        return true;
      }
      case 11: {
        Status status = ParcelUtil.readParcelable(data, Status.CREATOR);
        ServiceResult deviceInfo = ParcelUtil.readParcelable(data, ServiceResult.CREATOR);
        ParcelUtil.finishReading(data);
        onDeviceResult(status, deviceInfo);
        return true;
      }
      case 12: {
        Status status = ParcelUtil.readParcelable(data, Status.CREATOR);
        ServiceResult cardInfo = ParcelUtil.readParcelable(data, ServiceResult.CREATOR);
        ParcelUtil.finishReading(data);
        onCardResult(status, cardInfo);
        return true;
      }
      case 13: {
        Status status = ParcelUtil.readParcelable(data, Status.CREATOR);
        TransactionList transactionList = ParcelUtil.readParcelable(data, TransactionList.CREATOR);
        ParcelUtil.finishReading(data);
        onKeyResult(status, transactionList);
        return true;
      }
      case 14: {
        Status status = ParcelUtil.readParcelable(data, Status.CREATOR);
        Token token = ParcelUtil.readParcelable(data, Token.CREATOR);
        ParcelUtil.finishReading(data);
        onTokenResult(status, token);
        return true;
      }
      case 15: {
        Status status = ParcelUtil.readParcelable(data, Status.CREATOR);
        // createByteArray reads a length and then that many bytes; a negative length yields null,
        // so onBytesResult can receive null.
        byte[] bytes = data.createByteArray();
        ParcelUtil.finishReading(data);
        onBytesResult(status, bytes);
        return true;
      }
      case 16: {
        Status status = ParcelUtil.readParcelable(data, Status.CREATOR);
        ServiceResult preferenceInfo = ParcelUtil.readParcelable(data, ServiceResult.CREATOR);
        ParcelUtil.finishReading(data);
        onPreferenceResult(status, preferenceInfo);
        return true;
      }
      case 17: {
        Status status = ParcelUtil.readParcelable(data, Status.CREATOR);
        // The eight bytes are read as a raw long; no unit conversion happens here.
        long timestamp = data.readLong();
        ParcelUtil.finishReading(data);
        onTimestampResult(status, timestamp);
        return true;
      }
      case 18: {
        Status status = ParcelUtil.readParcelable(data, Status.CREATOR);
        ParcelUtil.finishReading(data);
        onFailure(status);
        return true;
      }
      case 19: {
        Status status = ParcelUtil.readParcelable(data, Status.CREATOR);
        ServiceResult searchResult = ParcelUtil.readParcelable(data, ServiceResult.CREATOR);
        ParcelUtil.finishReading(data);
        onSearchResult(status, searchResult);
        return true;
      }
      case 20: {
        Status status = ParcelUtil.readParcelable(data, Status.CREATOR);
        // The raw code is passed on unchanged; StatusCallbackAdapter decides what it means, for
        // example turning 1 into 2.
        int statusCode = data.readInt();
        ParcelUtil.finishReading(data);
        onStatusCode(status, statusCode);
        return true;
      }
      case 21: {
        Status status = ParcelUtil.readParcelable(data, Status.CREATOR);
        ServiceResult linkInfo = ParcelUtil.readParcelable(data, ServiceResult.CREATOR);
        ParcelUtil.finishReading(data);
        onLinkResult(status, linkInfo);
        return true;
      }
      case 22: {
        Status status = ParcelUtil.readParcelable(data, Status.CREATOR);
        Receipt recordInfo = ParcelUtil.readParcelable(data, Receipt.CREATOR);
        ParcelUtil.finishReading(data);
        onRecordResult(status, recordInfo);
        return true;
      }
      case 23: {
        Status status = ParcelUtil.readParcelable(data, Status.CREATOR);
        PendingPayment pendingPayment = ParcelUtil.readParcelable(data, PendingPayment.CREATOR);
        ParcelUtil.finishReading(data);
        onOfferResult(status, pendingPayment);
        return true;
      }
      case 24: {
        Status status = ParcelUtil.readParcelable(data, Status.CREATOR);
        Flag flag = ParcelUtil.readParcelable(data, Flag.CREATOR);
        ParcelUtil.finishReading(data);
        onFlagResult(status, flag);
        return true;
      }
      case 25: {
        Status status = ParcelUtil.readParcelable(data, Status.CREATOR);
        ServiceResult passInfo = ParcelUtil.readParcelable(data, ServiceResult.CREATOR);
        ParcelUtil.finishReading(data);
        onPassResult(status, passInfo);
        return true;
      }
      case 26: {
        Status status = ParcelUtil.readParcelable(data, Status.CREATOR);
        ErrorCode errorCode = ParcelUtil.readParcelable(data, ErrorCode.CREATOR);
        ParcelUtil.finishReading(data);
        onBundleResult(status, errorCode);
        return true;
      }
    }
    // Code 1, and any code above 26 that Binder's own handling did not claim, ends here; false
    // tells the binder layer the transaction was not handled.
    return false; // unrecognised
  }
}
