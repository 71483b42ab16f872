/*
 * Handles the confirm button of the rules bottom sheet. Nothing is sent until the rules box is
 * ticked. After that, the image entries from shared state are joined into one string and, if the
 * network is up, a POST submission is queued. A progress dialog stays up until the response or
 * error listener closes it. The sheet closes after a submit attempt but stays open while the box
 * is unticked, so the user can tick it and press again.
 */
package addadvert.listeners;

import app.network.RequestQueueHolder;
import app.util.LayoutUtil;
import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.util.AppState;

public class ContinueConfirmListener implements View.OnClickListener {

    public final DetailsTabController owner;
    public final CheckBox confirmBox;
    public final String message;
    public final BottomSheetDialog dialog;
    
    @Override
    public void onClick(final View view) {
        if (this.confirmBox.isChecked()) {
            String images = "";
            // This reads exactly five entries, so AppState.menuItems needs at least five slots.
            for (int i = 0; i < 5; ++i) {
                Log.e("advlog=>2005 ", AppState.menuItems[i] + "☻");
            }
            // join the non-empty entries, each followed by the separator
            for (int i = 0; i < 5; ++i) {
                if (AppState.menuItems[i] != null && !AppState.menuItems[i].equals("")) {
                    images = LayoutUtil.appendToString(LayoutUtil.buildUrl(images), AppState.menuItems[i], "☻");
                }
            }
            if (owner.messageHelper.isNetworkAvailable(owner.context)) {
            	final ProgressDialog progressDialog = new ProgressDialog(owner.context);
                // The dialog is not cancelable, so only AdvertSubmitListener or
                // SubmitErrorListener closes it.
                progressDialog.setCancelable(false);
                progressDialog.setMessage("کمی صبر کنید...");
                progressDialog.show();
                final SubmitAdvertRequest addAdvertRequest = new SubmitAdvertRequest(owner, Request.Method.POST, "https://adverts.example/api/getdata.php", new AdvertSubmitListener(owner, progressDialog), new SubmitErrorListener(owner, progressDialog), images, message);
                // The policy allows a 10 second timeout, one retry and a backoff multiplier of
                // 1.0, so there are at most two attempts of 10 seconds each.
                addAdvertRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
                RequestQueueHolder.getInstance(owner.context).add(addAdvertRequest);
            } else {
            	owner.messageHelper.showToast(owner.context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
            }
            // The sheet is closed even when the network check failed and nothing was sent.
            this.dialog.dismiss();
        } else {
            owner.messageHelper.showToast(owner.context, "جهت ثبت آگهی پذیرفتن قوانین الزامیست.", AppState.activeStatePending);
        }
    }
    
    public ContinueConfirmListener(final DetailsTabController owner, final CheckBox confirmBox, final String message, final BottomSheetDialog dialog) {
        super();
        this.owner = owner;
        this.confirmBox = confirmBox;
        this.message = message;
        this.dialog = dialog;
    }
}
