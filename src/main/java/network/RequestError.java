package network;

import com.android.volley.VolleyError;

/**
 * A failed request: Volley's error, under the name the app uses.
 */
public class RequestError extends VolleyError {

    public RequestError(VolleyError cause) {
        super(cause);
    }
}
