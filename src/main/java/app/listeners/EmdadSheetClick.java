/*
 * Opens a bottom sheet with a vertical, animated list built from the shared car types and the
 * tapped text view. The adapter is the activity's inner SheetAdapter, and it is also given the
 * sheet dialog.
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

import app.util.AppState;

import ir.torlario.bazarkhodro.Activity_emdadkhodro;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;

/**
 * Opens a bottom sheet listing AppState.carTypes, so it shows whatever last filled that shared
 * list.
 */
public class EmdadSheetClick implements View.OnClickListener {
    private final Activity_emdadkhodro activity ;
    private final FontTextView textView ;
    @Override
    public void onClick(View view) {
        // thirdIndex is set to 2 on the activity before the sheet opens, so any code reading it
        // while the sheet is open sees 2.
        activity.thirdIndex = 2 ;
        BottomSheetDialog sheetDialog = new BottomSheetDialog(activity.context);
        sheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sheetDialog.setContentView(R.layout.bottomsheet_layout);
        AnimatedRecyclerView recyclerView = sheetDialog.findViewById(R.id.rec_sheet);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity.context, RecyclerView.VERTICAL, false));
        recyclerView.scheduleLayoutAnimation();
        recyclerView.setAdapter(activity.new SheetAdapter(activity.context,AppState.carTypes, textView,  sheetDialog));
        // The window background is cleared after setContentView, so only the layout's own
        // background shows.
        sheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sheetDialog.show();
    }

    public EmdadSheetClick(Activity_emdadkhodro activity_emdadkhodro, FontTextView fontTextView) {
        activity = activity_emdadkhodro ;
        textView = fontTextView ;
    }
}
