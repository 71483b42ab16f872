/*
 * On each click, builds a photo-source bottom sheet and wires its camera and gallery rows to their
 * listeners, handing each the owner page and this dialog, then shows the sheet.
 */
package addadvert.listeners;

import android.view.View;

import app.util.LayoutUtil;

import ir.torlario.bazarkhodro.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class PhotoSourceClickListener implements View.OnClickListener {
    public final AdvertFormPage owner;

    public PhotoSourceClickListener(AdvertFormPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Each click creates a fresh dialog, so the row listeners are bound to this sheet instance
        // only.
        final BottomSheetDialog dialog = new BottomSheetDialog(owner.context);
        // The camera listener goes on the view that inflateSheet returns when called with the
        // camera row's id.
        LayoutUtil.inflateSheet(dialog, 1, R.layout.bottomsheet_selectsource, R.id.lin_fromCamera)
                .setOnClickListener(new CameraRowClickListener(owner, dialog));
        // The gallery row is looked up after inflateSheet has filled the dialog with the sheet
        // layout.
        dialog.findViewById(R.id.lin_fromGallery).setOnClickListener(new GalleryRowClickListener(owner, dialog));

        LayoutUtil.showSheet(0, dialog.getWindow(), dialog);
    }
}
