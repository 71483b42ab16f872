/*
 * An error listener for the advert form's requests that behaves like ServerErrorListener. Any
 * Volley error shows the same server-error toast and closes the caller's progress dialog, without
 * reading the error.
 */
package addadvert.listeners;

import android.app.ProgressDialog;

import app.util.AppState;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ServerFailureListener implements Response.ErrorListener {
    
    public final AdvertFormHolder controller;
    public final ProgressDialog progressDialog;
    
    @Override
    public void onErrorResponse(final VolleyError error) {
        this.controller.connectivity.showToast(this.controller.context, "خطای سمت سرور!!!", AppState.activeStateOn);
        this.progressDialog.dismiss();
    }
    
    public ServerFailureListener(final AdvertFormHolder holder, final ProgressDialog dialog) {
        super();
        this.controller = holder;
        this.progressDialog = dialog;
    }
}
