package network;

import com.android.volley.Response;

/**
 * The callbacks of a request: Volley's, under the names the app uses.
 */
public interface ResponseListener {

    interface Listener<T> extends Response.Listener<T> {
    }

    interface ErrorListener {
        void onErrorResponse(RequestError error);
    }
}
