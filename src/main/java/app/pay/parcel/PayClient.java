package app.pay.parcel;

import android.app.Activity;

import handler.RequestHandler;

/**
 * Client returned by PayApi.clientFor. Both of its methods take an int request code.
 */
public interface PayClient {

    void launch(String app, Activity host, int requestCode);

    /**
     * Returns the handler for the given {@code requestCode}.
     *
     * @param requestCode the request code
     * @return the handler
     */
    RequestHandler getHandler(int requestCode);

}
