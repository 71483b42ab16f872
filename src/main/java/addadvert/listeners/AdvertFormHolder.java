/*
 * Binds the add-advert form's views from rootView and, when Activity_addAdvert.advertId is above
 * zero, fills their labels from the shared pickerData and the AppState lists. Every sheet row, the
 * price-type switch and the continue text get a click listener that takes this holder, and the
 * kilometre and price fields get a NumberFormatWatcher. ChoiceAdapter lists IdName items in a
 * bottom sheet. Each row's SheetItemClickListener writes the pick back into pickerData and this
 * holder's labels, and reads selectionState to decide whether the pick also resets sheets or sends
 * a request. resetSheets and requestData are static helpers for that listener, which calls
 * resetSheets before requestData.
 */
package addadvert.listeners;

import app.network.RequestQueueHolder;
import app.util.LayoutUtil;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.model.IdName;
import app.util.AppState;
import app.util.AppUtils;
import app.util.NumberFormatWatcher;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import ir.torlario.bazarkhodro.AddAdvert.Activity_addAdvert;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;

import java.util.ArrayList;

import lib.kingja.switchbutton.SwitchMultiButton;

public class AdvertFormHolder {
    /**
     * Read by SheetItemClickListener: 2 makes a pick run the group branch and 1 makes it request
     * car types. That listener sets it back to 0 after every pick.
     */
    public int selectionState = 0;
    public Context context;


    public View rootView;

    public FontTextView groupText;

    public FontTextView brandText;

    public FontTextView typeText;

    public FontTextView badaneText;

    public FontTextView gasText;

    public FontTextView modelText;

    public EditText kilometrEdit;

    public FontTextView bimehText;

    public FontTextView colorExtText;

    public FontTextView colorIntText;

    public FontTextView shasyText;

    public FontTextView pelakText;

    public FontTextView gearText;

    public EditText priceEdit;

    public CheckBox tavafoghCheck;

    public SwitchMultiButton priceTypeSwitch;

    /**
     * Static, so each constructor call replaces it for all holders, and ValidateStepClickListener
     * reaches it without a holder. It points at the layout of the most recently built holder.
     */
    public static LinearLayout infoLayout;

    public FontTextView continueText;

    /**
     * Provides the network check and the toast used by requestData and SheetItemClickListener.
     */
    public AppUtils connectivity = new AppUtils();

    /**
     * Every view is looked up first because all later steps use these fields. The prefill block
     * runs only for an existing advert (advertId above zero), while the listener wiring after it
     * runs in both cases.
     */
    public AdvertFormHolder(View paramView, Context paramContext) {
        this.rootView = paramView;
        this.context = paramContext;
        this.groupText = (FontTextView)this.rootView.findViewById(R.id.txt_groupcar);
        this.brandText = (FontTextView)this.rootView.findViewById(R.id.txt_brand);
        this.typeText = (FontTextView)this.rootView.findViewById(R.id.txt_typecar);
        this.badaneText = (FontTextView)this.rootView.findViewById(R.id.txt_badane);
        this.gasText = (FontTextView)this.rootView.findViewById(R.id.txt_gas);
        this.modelText = (FontTextView)this.rootView.findViewById(R.id.txt_model);
        this.bimehText = (FontTextView)this.rootView.findViewById(R.id.txt_bimeh);
        this.colorExtText = (FontTextView)this.rootView.findViewById(R.id.txt_colorext);
        this.colorIntText = (FontTextView)this.rootView.findViewById(R.id.txt_colorint);
        this.shasyText = (FontTextView)this.rootView.findViewById(R.id.txt_shasy);
        this.pelakText = (FontTextView)this.rootView.findViewById(R.id.txt_pelak);
        this.gearText = (FontTextView)this.rootView.findViewById(R.id.txt_gear);
        this.kilometrEdit = (EditText)this.rootView.findViewById(R.id.edt_kilometr);
        this.priceEdit = (EditText)this.rootView.findViewById(R.id.edt_price);
        this.priceTypeSwitch = (SwitchMultiButton)this.rootView.findViewById(R.id.sl_typprice);
        this.tavafoghCheck = (CheckBox)this.rootView.findViewById(R.id.chk_tavafogh);
        this.continueText = (FontTextView)this.rootView.findViewById(R.id.txt_coninue);
        this.infoLayout = (LinearLayout)this.rootView.findViewById(R.id.lin_showtakmilyinfo);
        if (Activity_addAdvert.advertId > 0) {
            // Group labels exist only for groupId 0, 1 and 10; any other id leaves groupText as
            // laid out.
            if (Activity_addAdvert.pickerData.groupId == 0)
                this.groupText.setText("\u062e\u0648\u062f\u0631\u0648 \u0647\u0627\u06cc \u0633\u0648\u0627\u0631\u06cc \u0648 \u0648\u0627\u0646\u062a");
            if (Activity_addAdvert.pickerData.groupId == 1)
                this.groupText.setText("\u062e\u0648\u062f\u0631\u0648 \u0647\u0627\u06cc \u0633\u0646\u06af\u06cc\u0646");
            if (Activity_addAdvert.pickerData.groupId == 10)
                this.groupText.setText("\u0645\u0648\u062a\u0648\u0631 \u0633\u06cc\u06a9\u0644\u062a");
            // Linear search that keeps scanning after a match, so with duplicate ids the last one
            // wins; with no match the fixed default label stays. The name also goes to
            // AppState.brandName, which SheetItemClickListener uses to build the advert title.
            String name = "\u0646\u0627\u0645\u0634\u062e\u0635";
            int i = 0;
            // Each of these nested while (true) loops runs one list scan and then moves on. Every
            // path ends in a break, so the block is one straight sequence with no repetition.
            while (true) {
                if (i < AppState.brands.size()) {
                    if ((AppState.brands.get(i)).id == Activity_addAdvert.pickerData.brandId)
                        name = (AppState.brands.get(i)).name;
                    i++;
                    continue;
                }
                this.brandText.setText(name);
                AppState.brandName = name;
                // The default is restored before the next search so a brand name cannot carry over
                // into the type label.
                name = "\u0646\u0627\u0645\u0634\u062e\u0635";
                i = 0;
                while (true) {
                    if (i < AppState.carTypes.size()) {
                        if ((AppState.carTypes.get(i)).id == Activity_addAdvert.pickerData.carTypeId)
                            name = (AppState.carTypes.get(i)).name;
                        i++;
                        continue;
                    }
                    this.typeText.setText(name);
                    AppState.carTypeName = name;
                    try {
                        // Body types are indexed by badaneId - 1, so id 1 reads element 0. An id
                        // of 0 or one past the end is out of range, and the catch then shows the
                        // fixed fallback label.
                        this.badaneText.setText(((AppState.bodyTypes).get(Activity_addAdvert.pickerData.badaneId - 1)).name);
                    } catch (Exception e) {
                        this.badaneText.setText("\u0646\u0627 \u0645\u0634\u062e\u0635");
                    }
                    try {
                        // Fuel types use gasId directly as the index, unlike the body types; an
                        // out-of-range id falls back the same way.
                        this.gasText.setText(((AppState.fuelTypes).get(Activity_addAdvert.pickerData.gasId)).name);
                    } catch (Exception e) {
                        this.gasText.setText("\u0646\u0627 \u0645\u0634\u062e\u0635");
                    }
                    // Same last-match search over the years list; the name is also kept in
                    // AppState.modelName for the title.
                    String modelName = "\u0646\u0627\u0645\u0634\u062e\u0635";
                    i = 0;
                    while (true) {
                        if (i < AppState.years.size()) {
                            if ((AppState.years.get(i)).id == Activity_addAdvert.pickerData.modelId)
                                modelName = (AppState.years.get(i)).name;
                            i++;
                            continue;
                        }
                        this.modelText.setText(modelName);
                        AppState.modelName = modelName;
                        this.kilometrEdit.setText("" + Activity_addAdvert.pickerData.kilometer);
                        // Insurance months go through toPersianDigits and get a fixed suffix,
                        // unlike the kilometre value above, which is written as plain digits.
                        this.bimehText.setText(AppUtils.toPersianDigits("" + Activity_addAdvert.pickerData.bimeh) + " \u0645\u0627\u0647 ");
                        // These lookups have no try/catch, so an id outside its list throws out of
                        // the constructor. Both colour lists use id - 1 and leave their labels at the
                        // default for an advert saved without colours; the other lookups use the id
                        // directly.
                        if (Activity_addAdvert.pickerData.colorExtId > 0)
                            this.colorExtText.setText(((AppState.exteriorColors).get(Activity_addAdvert.pickerData.colorExtId - 1)).name);
                        if (Activity_addAdvert.pickerData.colorIntId > 0)
                            this.colorIntText.setText(((AppState.interiorColors).get(Activity_addAdvert.pickerData.colorIntId - 1)).name);
                        this.shasyText.setText(((AppState.bodyConditions).get(Activity_addAdvert.pickerData.shasyId)).name);
                        this.gearText.setText(((AppState.gearTypes).get(Activity_addAdvert.pickerData.gearId)).name);
                        this.pelakText.setText(((AppState.plateTypes).get(Activity_addAdvert.pickerData.pelakId)).name);
                        // A stored price of exactly 1 shows as the checked box with the price
                        // field left empty. Any other value, including 0, is written into the
                        // price field and the box is cleared.
                        if (Activity_addAdvert.pickerData.price == 1) {
                            this.tavafoghCheck.setChecked(true);
                        } else {
                            this.priceEdit.setText("" + Activity_addAdvert.pickerData.price);
                            this.tavafoghCheck.setChecked(false);
                        }
                        // For group 10 the gas, gear and body sheets hide, then the shared steps
                        // below hide the gas and body error texts and show brand and type. For
                        // group 1 the brand, type and gas sheets and their error texts hide, and
                        // the break skips the shared steps, so brand and type stay hidden. Any
                        // other group shows gas, gear and body and then runs the shared steps.
                        if (Activity_addAdvert.pickerData.groupId == 10) {
                            this.rootView.findViewById(R.id.sheet_gas).setVisibility(View.GONE);
                            this.rootView.findViewById(R.id.sheet_gear).setVisibility(View.GONE);
                            this.rootView.findViewById(R.id.sheet_badane).setVisibility(View.GONE);
                        } else if (Activity_addAdvert.pickerData.groupId == 1) {
                            this.rootView.findViewById(R.id.sheet_brand).setVisibility(View.GONE);
                            this.rootView.findViewById(R.id.sheet_typecar).setVisibility(View.GONE);
                            this.rootView.findViewById(R.id.sheet_gas).setVisibility(View.GONE);
                            this.rootView.findViewById(R.id.txt_error_brand).setVisibility(View.GONE);
                            this.rootView.findViewById(R.id.txt_error_type).setVisibility(View.GONE);
                            this.rootView.findViewById(R.id.txt_error_gas).setVisibility(View.GONE);
                            break;
                        } else {
                            this.rootView.findViewById(R.id.sheet_gas).setVisibility(View.VISIBLE);
                            this.rootView.findViewById(R.id.sheet_gear).setVisibility(View.VISIBLE);
                            this.rootView.findViewById(R.id.sheet_badane).setVisibility(View.VISIBLE);
                        }
                        this.rootView.findViewById(R.id.txt_error_gas).setVisibility(View.GONE);
                        this.rootView.findViewById(R.id.txt_error_badane).setVisibility(View.GONE);
                        this.rootView.findViewById(R.id.sheet_brand).setVisibility(View.VISIBLE);
                        this.rootView.findViewById(R.id.sheet_typecar).setVisibility(View.VISIBLE);
                        break;
                    }
                    break;
                }
                break;
            }
        }
        // Each listener is handed this holder so it can read and update the form.
        this.priceTypeSwitch.setOnSwitchListener(new TypeSwitchListener(this));
        this.continueText.setOnClickListener(new InfoStepClickListener(this));
        this.rootView.findViewById(R.id.sheet_groupcar).setOnClickListener(new GroupSheetClickListener(this));
        this.rootView.findViewById(R.id.sheet_brand).setOnClickListener(new BrandSheetClickListener(this));
        this.rootView.findViewById(R.id.sheet_typecar).setOnClickListener(new CarTypeSheetClickListener(this));
        this.rootView.findViewById(R.id.sheet_badane).setOnClickListener(new BadaneSheetClickListener(this));
        this.rootView.findViewById(R.id.sheet_gas).setOnClickListener(new GasSheetClickListener(this));
        this.rootView.findViewById(R.id.sheet_model).setOnClickListener(new ModelSheetClickListener(this));
        this.rootView.findViewById(R.id.sheet_colorext).setOnClickListener(new ColorExtSheetClickListener(this));
        this.rootView.findViewById(R.id.sheet_colorint).setOnClickListener(new ColorIntSheetClickListener(this));
        this.rootView.findViewById(R.id.sheet_shasy).setOnClickListener(new ShasySheetClickListener(this));
        this.rootView.findViewById(R.id.sheet_pelak).setOnClickListener(new PelakSheetOpener(this));
        this.rootView.findViewById(R.id.sheet_gear).setOnClickListener(new GearSheetOpener(this));
        this.rootView.findViewById(R.id.sheet_bimeh).setOnClickListener(new MonthSheetOpener(this));
        // Added after the prefill, so the kilometre and price values set above do not pass through
        // these watchers; only later edits do.
        this.kilometrEdit.addTextChangedListener(new NumberFormatWatcher(this.kilometrEdit));
        this.priceEdit.addTextChangedListener(new NumberFormatWatcher(this.priceEdit));
    }

    /**
     * Inner rather than static, so each adapter is tied to the holder that built it and the item
     * listener can reach that holder's labels and selectionState. mode tells
     * SheetItemClickListener which pickerData field a pick fills, titleView is the label it
     * rewrites, and dialog is dismissed after the pick.
     */
    public class ChoiceAdapter extends RecyclerView.Adapter {
        // enclosing form holder, read by the item click listener
        public final AdvertFormHolder holder = AdvertFormHolder.this;

        public BottomSheetDialog dialog;

        public FontTextView titleView;

        public int mode;

        public ArrayList<IdName> items = new ArrayList<>();



        /**
         * The list reference is stored as is, so changes made to that list later appear on the
         * next bind.
         */
        public ChoiceAdapter(Context ctx, ArrayList<IdName> list, FontTextView ft, int mode, BottomSheetDialog dialog) {
            this.items = list;
            this.titleView = ft;
            this.mode = mode;
            this.dialog = dialog;
        }


        @Override
        public int getItemViewType(int paramInt) {
            return paramInt;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutUtil.inflate(parent, R.layout.item_sheets, parent, false);
            AdvertFormHolder.ChoiceAdapter.ChoiceViewHolder choiceViewHolder = new AdvertFormHolder.ChoiceAdapter.ChoiceViewHolder(view);
            return choiceViewHolder;

        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
            // A new SheetItemClickListener carrying the current position is set on every bind, so
            // a rebound row never keeps an old position.
            AdvertFormHolder.ChoiceAdapter.ChoiceViewHolder ChoicesViewHolder = (AdvertFormHolder.ChoiceAdapter.ChoiceViewHolder)paramViewHolder;
            ChoicesViewHolder.titleText.setText((this.items.get(paramInt)).name);
            ChoicesViewHolder.itemLayout.setOnClickListener(new SheetItemClickListener(this,paramInt));

        }


        @Override
        public int getItemCount() {
            // A null list yields an empty sheet instead of an exception.
            return (this.items == null) ? 0 : this.items.size();
        }


        public class ChoiceViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout itemLayout;

            public FontTextView titleText;

            public ChoiceViewHolder(View param1View) {
                super(param1View);
                this.titleText = (FontTextView)param1View.findViewById(R.id.txt_title);
                this.itemLayout = (LinearLayout)param1View.findViewById(R.id.item);
            }
        }
    }


    /**
     * Makes visible the seven sheets that the two group branches in SheetItemClickListener can
     * hide, sets brandId and carTypeId to 1000, and puts the fixed label back on the brand and
     * type texts. Callers hide sheets and overwrite ids after this call, so it has to run first.
     * The colour-interior, model, plate and insurance sheets are left as they are.
     */
    public static void resetSheets(AdvertFormHolder holder) {
        holder.rootView.findViewById(R.id.sheet_gas).setVisibility(View.VISIBLE);
        holder.rootView.findViewById(R.id.sheet_gear).setVisibility(View.VISIBLE);
        holder.rootView.findViewById(R.id.sheet_badane).setVisibility(View.VISIBLE);
        holder.rootView.findViewById(R.id.sheet_colorext).setVisibility(View.VISIBLE);
        holder.rootView.findViewById(R.id.sheet_shasy).setVisibility(View.VISIBLE);
        holder.rootView.findViewById(R.id.sheet_brand).setVisibility(View.VISIBLE);
        holder.rootView.findViewById(R.id.sheet_typecar).setVisibility(View.VISIBLE);
        Activity_addAdvert.pickerData.brandId = 1000;
        Activity_addAdvert.pickerData.carTypeId = 1000;
        holder.typeText.setText("\u0627\u0646\u062a\u062e\u0627\u0628");
        holder.brandText.setText("\u0627\u0646\u062a\u062e\u0627\u0628");
    }


    /**
     * Posts value to the data endpoint while a modal progress dialog shows. Without a network only
     * a toast appears and nothing is sent.
     */
    public static void requestData(AdvertFormHolder holder, String value) {
        if (holder.connectivity.isNetworkAvailable(holder.context)) {
            // The user cannot cancel this dialog; both the success listener and the error listener
            // receive it.
            final ProgressDialog progressDialog = new ProgressDialog(holder.context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("\u06a9\u0645\u06cc \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f...");
            progressDialog.show();
            com.android.volley.Request stringrequest = new ChangeBrandRequest(holder,
                    Request.Method.POST, "https://server.example/api/getdata.php", new
                    BrandListListener(holder, progressDialog), new ServerErrorListener(holder, progressDialog),value);
            // Volley policy of a 10000 ms timeout, one retry and a backoff multiplier of 1.0,
            // which raises the retry's timeout to 20000 ms.
            stringrequest.setRetryPolicy(new DefaultRetryPolicy(10000,1,1.0f));
            RequestQueueHolder.getInstance(holder.context).add(stringrequest);
        } else {
            // Without a network this method leaves the form unchanged; the shown caller has
            // already reset the sheets before calling it.
            holder.connectivity.showToast(holder.context, "\u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f", AppState.activeStateOn);
        }
    }


}
