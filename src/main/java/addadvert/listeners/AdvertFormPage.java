/*
 * Binds the first wizard page to state held in statics. slotFlags and the activity's imageBitmaps
 * and imagePaths decide which of the five slot views show a photo, and pickerData's typeId and
 * cityId choose the names shown from AppState. The constructor reads that state once, then gives
 * this page to one listener per slot, one per sheet and one for continue. Slot views, slotFlags,
 * targetSlot and targetView are static, so every instance and listener shares them. pickPhoto
 * stores the tapped slot there before it shows either the remove dialog or the source sheet.
 */
package addadvert.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;

import app.model.IdName;
import app.util.AppState;
import ir.torlario.bazarkhodro.AddAdvert.Activity_addAdvert;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;

import java.util.ArrayList;

/**
 * First page of the advert wizard: five photo slots, the advert type and the city.
 */
public class AdvertFormPage {
    /** 1 for each slot holding a photo; photoCount is how many do. */
    public static int[] slotFlags = new int[]{0, 0, 0, 0, 0};
    public static int photoCount = 0;
    /**
     * Each new AdvertFormPage reassigns these, so they always point at the views of the page built
     * most recently.
     */
    public static ImageView slotSource0;
    public static ImageView slotSource1;
    public static ImageView slotSource2;
    public static ImageView slotSource3;
    public static ImageView slotSource4;
    /** The slot that the next camera or gallery pick fills. */
    public static int targetSlot = 0;
    /**
     * Written only by pickPhoto, together with targetSlot, and null until the first slot tap.
     */
    public static ImageView targetView;

    /**
     * The camera and gallery rows cast this to Activity, so it must be an Activity for photo
     * picking to work.
     */
    public Context context;
    public View rootView;
    public FontTextView typeText;
    public FontTextView cityText;

    /**
     * rootView must contain every id looked up here, because findViewById returns null for a
     * missing id and the setOnClickListener calls below would then throw.
     */
    public AdvertFormPage(View rootView, Context context) {
        this.rootView = rootView;
        this.context = context;
        this.typeText = (FontTextView) rootView.findViewById(R.id.txt_type);
        this.cityText = (FontTextView) rootView.findViewById(R.id.txt_city);
        slotSource0 = (ImageView) rootView.findViewById(R.id.img_slot0);
        slotSource1 = (ImageView) rootView.findViewById(R.id.img_slot1);
        slotSource2 = (ImageView) rootView.findViewById(R.id.img_slot2);
        slotSource3 = (ImageView) rootView.findViewById(R.id.img_slot3);
        slotSource4 = (ImageView) rootView.findViewById(R.id.img_slot4);
        // Filled slots show their photo: a picked one from its bitmap, an edited advert's from the
        // server.
        ImageView[] slots = {slotSource0, slotSource1, slotSource2, slotSource3, slotSource4};
        // Index i lines up slotFlags, imageBitmaps, imagePaths and the slot view. For example,
        // slotFlags {1,0,1,0,0} restores slots 0 and 2 and leaves the other three as the layout
        // draws them.
        for (int i = 0; i < slots.length; i++) {
            if (slotFlags[i] == 1) {
                // If a slot has both an in-memory bitmap and a stored path, the bitmap is shown.
                if (Activity_addAdvert.imageBitmaps[i] != null) {
                    slots[i].setImageBitmap(Activity_addAdvert.imageBitmaps[i]);
                } else {
                    // Picasso shows the holder image until the download completes.
                    Picasso.with(context).load("https://market-api.example/service/api/images/" + Activity_addAdvert.imagePaths[i])
                            .placeholder(R.mipmap.holder).into(slots[i]);
                }
            }
        }
        // There is no break, so if ids repeat the last matching name wins. If nothing matches, the
        // label keeps its layout text.
        for (IdName item : AppState.advertTypes) {
            if (item.id == Activity_addAdvert.pickerData.typeId) {
                this.typeText.setText(item.name);
            }
        }
        // The city uses the same lookup, and an unmatched cityId also leaves the label unchanged.
        for (IdName item : AppState.cityList) {
            if (item.id == Activity_addAdvert.pickerData.cityId) {
                this.cityText.setText(item.name);
            }
        }
        // Every listener receives this page, which gives it the context, the labels and the static
        // slot state.
        slotSource0.setOnClickListener(new PhotoSlot0ClickListener(this));
        slotSource1.setOnClickListener(new PhotoSlot1ClickListener(this));
        slotSource2.setOnClickListener(new PhotoSlot2ClickListener(this));
        slotSource3.setOnClickListener(new PhotoSlot3ClickListener(this));
        slotSource4.setOnClickListener(new PhotoSlot4ClickListener(this));
        rootView.findViewById(R.id.sheet_type).setOnClickListener(new AdvertTypeSheetClickListener(this));
        rootView.findViewById(R.id.sheet_city).setOnClickListener(new CitySheetClickListener(this));
        rootView.findViewById(R.id.txt_coninue).setOnClickListener(new ValidateStepClickListener(this));
    }

    /**
     * A filled slot asks whether to remove its photo; an empty one opens the camera/gallery sheet,
     * whose pick lands in this slot.
     */
    public static void pickPhoto(AdvertFormPage page, int slot, ImageView slotView) {
        // Both statics are written before the branch, so they name the tapped slot whichever
        // dialog follows.
        targetSlot = slot;
        targetView = slotView;
        if (slotFlags[slot] == 1) {
            // A new dialog is built on each tap. The clear listener is given the page, the slot,
            // its view and this dialog.
            BottomSheetDialog dialog = new BottomSheetDialog(page.context);
            dialog.setContentView(R.layout.dialog_remove);
            dialog.findViewById(R.id.txt_next).setOnClickListener(new PhotoSlotClearClickListener(page, slot, slotView, dialog));
            dialog.show();
        } else {
            // The source sheet's listener is run directly, without any view click.
            new PhotoSourceClickListener(page).onClick(slotView);
        }
    }

    /**
     * Rows of the type or city sheet. Mode 1 is the type sheet; SheetSelectClickListener writes
     * every other mode as the city.
     */
    public class SheetAdapter extends RecyclerView.Adapter<SheetAdapter.SheetHolder> {
        /**
         * The label the opener passed in: typeText for the type sheet, cityText for the city
         * sheet.
         */
        public FontTextView titleView;
        public ArrayList<IdName> items;
        /**
         * The type opener passes 1 and the city opener passes 0.
         */
        public int mode;
        public BottomSheetDialog dialog;

        public SheetAdapter(Context context, ArrayList<IdName> items, FontTextView titleView, BottomSheetDialog dialog, int mode) {
            this.items = items;
            this.titleView = titleView;
            this.dialog = dialog;
            this.mode = mode;
        }

        @Override
        public SheetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            return new SheetHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sheets, parent, false));
        }

        @Override
        public void onBindViewHolder(SheetHolder holder, int position) {
            holder.titleText.setText(items.get(position).name);
            // A new listener is created on each bind and carries the bound position, so a recycled
            // row reports the position it now shows.
            holder.itemLayout.setOnClickListener(new SheetSelectClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty sheet instead of a NullPointerException.
            return items == null ? 0 : items.size();
        }

        public class SheetHolder extends RecyclerView.ViewHolder {
            public FontTextView titleText;
            public LinearLayout itemLayout;

            public SheetHolder(View view) {
                super(view);
                titleText = (FontTextView) view.findViewById(R.id.txt_title);
                itemLayout = (LinearLayout) view.findViewById(R.id.item);
            }
        }
    }
}
