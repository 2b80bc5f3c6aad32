package app.pay.parcel;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

/**
 * Client returned by PayApi.clientFor. Both of its methods take an int request code.
 */
public interface PayClient {

    void launch(String app, Activity host, int requestCode);

    /**
     * Returns the handler for the given {@code requestCode}: a task that completes with the
     * service's answer.
     *
     * @param requestCode the request code
     * @return the handler
     */
    Task<Integer> getHandler(int requestCode);

}
