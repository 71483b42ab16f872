/*
 * The error listener for the advert submission. Any Volley error, including a timeout after the
 * one retry, shows a server-error toast through the details page and closes its progress dialog.
 */
package addadvert.listeners;

import android.app.ProgressDialog;

import app.util.AppState;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SubmitErrorListener implements Response.ErrorListener {
    
    public final DetailsTabController detailsTab;
    public final ProgressDialog progressDialog;
    
    @Override
    public void onErrorResponse(final VolleyError error) {
        this.detailsTab.messageHelper.showToast(this.detailsTab.context, "خطای سمت سرور!!!", AppState.activeStateOn);
        this.progressDialog.dismiss();
    }
    
    public SubmitErrorListener(final DetailsTabController detailsTab, final ProgressDialog dialog) {
        super();
        this.detailsTab = detailsTab;
        this.progressDialog = dialog;
    }
}
