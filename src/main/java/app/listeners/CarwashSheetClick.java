/*
 * Shows a bottom sheet that lists the activity's items for the tapped text view. The sheet's
 * RecyclerView gets a vertical layout, a scheduled layout animation and an ItemListAdapter built
 * from activity.items, the text view and the sheet itself.
 */
package app.listeners;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import ir.torlario.bazarkhodro.Activity_carvash;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;

public class CarwashSheetClick implements View.OnClickListener {
    private final Activity_carvash activity ;
    private final FontTextView textView ;
    @Override
    public void onClick(View view) {
        BottomSheetDialog sheetDialog = new BottomSheetDialog(activity.context);
        // FEATURE_NO_TITLE must be requested before setContentView.
        sheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sheetDialog.setContentView(R.layout.bottomsheet_layout);
        // R.layout.bottomsheet_layout must contain rec_sheet, or findViewById returns null and the
        // next line throws.
        AnimatedRecyclerView recyclerView = sheetDialog.findViewById(R.id.rec_sheet);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity.context, RecyclerView.VERTICAL, false));
        // The animation is scheduled before the adapter is set, so it runs on the first layout of
        // the rows.
        recyclerView.scheduleLayoutAnimation();
        // The adapter receives the sheet, so its own code can reach the dialog; its fourth
        // argument is passed as null.
        recyclerView.setAdapter(activity.new ItemListAdapter(activity.context, activity.items, textView,null, sheetDialog));
        // A transparent window background lets only the layout's own background be drawn.
        sheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sheetDialog.show();
    }

    public CarwashSheetClick(Activity_carvash activity_carvash, FontTextView view) {
        activity = activity_carvash ;
        textView = view ;
    }
}
