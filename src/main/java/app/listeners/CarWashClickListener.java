package app.listeners;

import android.app.ProgressDialog;
import android.view.View;

import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_carvash;
import ir.torlario.bazarkhodro.Utils.FontTextView;

/**
 * Sends the text of the view fixed at construction, not the clicked view, together with the plate
 * and name inputs.
 */
public class CarWashClickListener implements View.OnClickListener {
    public final Activity_carvash activity;
    public final FontTextView view;

    public CarWashClickListener(Activity_carvash activity, FontTextView v) {
        this.activity = activity;
        this.view = v;
    }

    @Override
    public void onClick(View v) {
        // All values are read at click time, before the connection check, and none is validated
        // here.
        String selectedText = view.getText().toString();
        String plate = activity.plateInput.getText().toString();
        String name = activity.nameInput.getText().toString();
        if (activity.helper.isConnected(activity.context)) {
            // The user cannot cancel this dialog. Only the response or error listener it is passed
            // to closes it.
            ProgressDialog dialog = new ProgressDialog(activity.context);
            dialog.setCancelable(false);
            dialog.setMessage("کمی صبر کنید...");
            dialog.show();
            d.c.c.o request = new CarWashRequest(activity, 1, "https://backend.example/api/getdata.php", new CarWashResponseListener(activity, dialog), new CarWashErrorListener(activity, dialog), selectedText, plate, name);
            request.m = new d.c.c.f_2(
                    10000,
                    1,
                    1.0F);
            c.y.a_2.X(activity.context).a(request);
        } else {
            activity.helper.showMessage(activity.context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
        }
    }
}
