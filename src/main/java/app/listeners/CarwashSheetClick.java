package app.listeners;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import ir.torlario.bazarkhodro.Activity_carvash;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;

/**
 * Opens a bottom sheet listing activity.items. The adapter gets the target text view and the sheet
 * itself.
 */
public class CarwashSheetClick implements View.OnClickListener {
    private final Activity_carvash activity ;
    private final FontTextView textView ;
    @Override
    public void onClick(View view) {
        BottomSheetDialog clickHandler = new BottomSheetDialog(activity.context);
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView.
        clickHandler.requestWindowFeature(1);
        clickHandler.setContentView(R.layout.bottomsheet_layout);
        AnimatedRecyclerView reclerviewHolder = (AnimatedRecyclerView) clickHandler.findViewById(R.id.rec_sheet);
        reclerviewHolder.setLayoutManager(new LinearLayoutManager(activity.context, RecyclerView.VERTICAL, false));
        reclerviewHolder.scheduleLayoutAnimation();
        reclerviewHolder.setAdapter(activity.new ItemListAdapter(activity.context, activity.items, textView,null, clickHandler));
        // Color 0 is fully transparent, so only the layout's own background is drawn.
        clickHandler.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        clickHandler.show();
    }

    public CarwashSheetClick(Activity_carvash activity_carvash, FontTextView view) {
        activity = activity_carvash ;
        textView = view ;
    }
}
