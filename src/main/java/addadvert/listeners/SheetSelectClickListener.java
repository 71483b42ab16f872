/*
 * Stores a tap on an AdvertFormPage.SheetAdapter row. The name goes onto the adapter's label, and
 * both the id and the name go to pickerData as the type when mode is 1, or as the city for any
 * other mode. The sheet is then dismissed.
 */
package addadvert.listeners;

import android.view.View;

import app.model.IdName;
import ir.torlario.bazarkhodro.AddAdvert.Activity_addAdvert;

public class SheetSelectClickListener implements View.OnClickListener {
    public final AdvertFormPage.SheetAdapter adapter;
    public final int position;

    public SheetSelectClickListener(AdvertFormPage.SheetAdapter sheetadapter, int i) {
        adapter = sheetadapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        adapter.titleView.setText(((IdName)adapter.items.get(position)).name);
        if (adapter.mode == 1) {
            Activity_addAdvert.pickerData.typeId = ((IdName)adapter.items.get(position)).id;
            Activity_addAdvert.pickerData.typeName = ((IdName)adapter.items.get(position)).name;
        } else {
            Activity_addAdvert.pickerData.cityId = ((IdName)adapter.items.get(position)).id;
            Activity_addAdvert.pickerData.cityName = ((IdName)adapter.items.get(position)).name;
        }
        adapter.dialog.dismiss();
    }
}
