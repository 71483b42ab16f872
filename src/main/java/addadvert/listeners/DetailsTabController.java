/*
 * Drives the description page of the add-advert form. It pre-fills the title and description when
 * an existing advert is being edited and checks both fields on continue. It then opens the rules
 * bottom sheet, whose confirm button starts the submission. The title field is static, so it
 * points at the field of the most recently built page.
 */
package addadvert.listeners;

import app.util.LayoutUtil;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.torlario.bazarkhodro.AddAdvert.Activity_addAdvert;
import ir.torlario.bazarkhodro.R;

import app.util.AppUtils;

public class DetailsTabController {

    public AppUtils messageHelper;
    public View rootView;
    /**
     * This field is static and shared by every instance, and each constructor call reassigns it.
     */
    public static EditText titleInput;
    public EditText descInput;
    public Context context;
    
    public DetailsTabController(final View rootView, final Context context) {
        this.messageHelper = new AppUtils();
        this.rootView = rootView;
        this.context = context;
        DetailsTabController.titleInput = (EditText) this.rootView.findViewById(R.id.edt_title);
        this.descInput = (EditText) this.rootView.findViewById(R.id.edt_descript);
        // A positive advertId means an existing advert is being edited, so its stored title and
        // description are shown.
        if (Activity_addAdvert.advertId > 0) {
            DetailsTabController.titleInput.setText(Activity_addAdvert.pickerData.title);
            this.descInput.setText(Activity_addAdvert.pickerData.description);
        }
        this.rootView.findViewById(R.id.txt_coninue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Both error labels are hidden first so only the current failure shows.
                DetailsTabController.this.rootView.findViewById(R.id.txt_error_title).setVisibility(View.GONE);
                DetailsTabController.this.rootView.findViewById(R.id.txt_error_desc).setVisibility(View.GONE);
                final String t = DetailsTabController.titleInput.getText().toString();
                final String desc = DetailsTabController.this.descInput.getText().toString();
                // The fields are checked in order, so only the first failure shows. A title
                // "Pride" of 5 characters passes, and then an 8-character description shows the
                // description error.
                if (t.length() < 5) {
                    DetailsTabController.this.rootView.findViewById(R.id.txt_error_title).setVisibility(View.VISIBLE);
                } else if (desc.length() < 10) {
                    DetailsTabController.this.rootView.findViewById(R.id.txt_error_desc).setVisibility(View.VISIBLE);
                } else {
                    // The title and description are joined with the separator, and
                    // ContinueConfirmListener passes this on as the request's "desc" value.
                    final String query = LayoutUtil.concat(t, "☻", desc);
                    final BottomSheetDialog bottomSheet = new BottomSheetDialog(DetailsTabController.this.context);
                    // This inflated checkbox is the one ContinueConfirmListener checks before
                    // sending anything.
                    final CheckBox chkSafe = (CheckBox) LayoutUtil.inflateSheet(bottomSheet, 1, R.layout.bottomsheet_layout_success, R.id.chk_success);
                    bottomSheet.findViewById(R.id.txt_btnoknewad).setOnClickListener(new ContinueConfirmListener(DetailsTabController.this, chkSafe, query, bottomSheet));
                    LayoutUtil.showSheet(0, bottomSheet.getWindow(), bottomSheet);
                }
            }
        });
    }
}
