package addadvert.listeners;

import android.view.View;

import common.helper.LayoutUtil;
import d.i.b.c.e.d_2;

import ir.torlario.bazarkhodro.R;

/**
 * Opens a sheet for choosing the photo source, with a camera row and a gallery row.
 */
public class PhotoSourceClickListener implements View.OnClickListener {
    public final AdvertFormPage owner;

    public PhotoSourceClickListener(AdvertFormPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final d_2 dialog = new d_2(owner.context);
        LayoutUtil.inflateSheetView(dialog, 1, R.layout.bottomsheet_selectsource, R.id.lin_fromCamera)
                .setOnClickListener(new FactorRequest(owner, dialog));
        // The gallery row is looked up after inflateSheetView has filled the dialog with the sheet
        // layout.
        dialog.findViewById(R.id.lin_fromGallery).setOnClickListener(new FactorAddressDoneListener(owner, dialog));

        LayoutUtil.setupSheetWindow(0, dialog.getWindow(), dialog);
    }
}
