package requests;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import network.RequestError;
import network.ResponseListener;

/**
 * A request whose answer is read as text: Volley's StringRequest with the app's listeners.
 */
public class TextRequest extends StringRequest {

    public TextRequest(int method, String url, ResponseListener.Listener<String> listener,
                       final ResponseListener.ErrorListener errorListener) {
        super(method, url, listener, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.onErrorResponse(new RequestError(error));
            }
        });
    }
}
