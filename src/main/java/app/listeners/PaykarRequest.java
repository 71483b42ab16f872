/*
 * Volley string request that submits the ONLINEPAYKAR form for the screen's article. It reads the
 * user id, article id, item count and the selected prices and names from the activity when Volley
 * asks for the parameters.
 */
package app.listeners;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import ir.torlario.bazarkhodro.Activity_karshenasy;

import java.util.Hashtable;
import java.util.Map;

public class PaykarRequest extends StringRequest {
    public final Activity_karshenasy activity;

    public PaykarRequest(Activity_karshenasy activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("type", "ONLINEPAYKAR");
        // Values are read when Volley builds the body, not at construction, so they reflect the
        // activity's state at send time.
        params.put("uid", activity.utils.getUserId(this.activity.context) + "");
        params.put("aid", activity.articleId + "");
        params.put("price", "" + activity.itemCount);
        // Four prices and two names are packed into one field. The first two are price=name pairs,
        // then two bare prices follow, all joined by the ■ character, for example
        // 100=a■200=b■300■400. The arrays need at least four prices and two names, or this throws.
        params.put("karshenas", activity.prices[0]+"="+activity.names[0]+"■"+activity.prices[1]+"="+activity.names[1]+"■"+activity.prices[2]+"■"+activity.prices[3]);
        return params;
    }
}
