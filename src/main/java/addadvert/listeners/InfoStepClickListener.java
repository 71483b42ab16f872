/*
 * Validates the info page against the shared Activity_addAdvert.pickerData when continue is
 * tapped. groupId selects one of three rule sets, for 0, 10 and 1. Each set hides all seven error
 * labels, reads kilometer and price from the text fields into pickerData, checks a set of picker
 * codes, shows a label for each failure and returns on any failure. Any click that is not stopped
 * then reaches one shared gate with its own conditions. The gate either writes the picker state to
 * the log or moves viewPager forward by one page.
 */
package addadvert.listeners;

import android.util.Log;
import android.view.View;

import app.util.LayoutUtil;

import ir.torlario.bazarkhodro.AddAdvert.Activity_addAdvert;
import ir.torlario.bazarkhodro.R;

/**
 * Handles the info page's continue button. It validates the fields for the current groupId
 * and, when the final gate passes, moves the view pager forward one page.
 */
public class InfoStepClickListener implements View.OnClickListener {
    /**
     * Supplies rootView for the error labels, the kilometer and price fields, the tavafogh check
     * box and the connectivity value passed to readNumber.
     */
    public final AdvertFormHolder owner;

    public InfoStepClickListener(AdvertFormHolder owner) {
        this.owner = owner;
    }

    /**
     * Everything is written into static pickerData, so a click that fails still leaves there the
     * kilometer and price it read. Another page reading pickerData sees those values.
     */
    @Override
    public void onClick(View v) {
        // Group 0 requires kilometer, brand, type, badane, gas and model. The blocks below are
        // separate ifs, but none of them changes groupId, so at most one of them runs.
        if (Activity_addAdvert.pickerData.groupId == 0) {
            // Starts true and can only turn false, so one failing check is enough to block.
            Boolean isFormFilledCorrectly = true;

            // Every error label is hidden first, so a label left over from an earlier failed click
            // disappears once its field is filled.
            owner.rootView.findViewById(R.id.txt_error_brand).setVisibility(View.GONE);
            owner.rootView.findViewById(R.id.txt_error_type).setVisibility(View.GONE);
            owner.rootView.findViewById(R.id.txt_error_badane).setVisibility(View.GONE);
            owner.rootView.findViewById(R.id.txt_error_gas).setVisibility(View.GONE);
            owner.rootView.findViewById(R.id.txt_error_model).setVisibility(View.GONE);
            owner.rootView.findViewById(R.id.txt_error_group).setVisibility(View.GONE);
            owner.rootView.findViewById(R.id.txt_error_kilometer).setVisibility(View.GONE);

            // Kilometer is required. When it is empty, pickerData.kilometer keeps its previous
            // value and only the error label is shown.
            if (!owner.kilometrEdit.getText().toString().isEmpty()) {
                // The value read replaces any kilometer stored by an earlier click.
                Activity_addAdvert.pickerData.kilometer = LayoutUtil.readNumber(owner.kilometrEdit, owner.connectivity);
            } else {
                owner.rootView.findViewById(R.id.txt_error_kilometer).setVisibility(View.VISIBLE);
                isFormFilledCorrectly = false;
            }

            // An empty price is stored as 1.
            if (owner.priceEdit.getText().toString().isEmpty()) {
                // Both branches assign, so every click in this block rewrites price, even when
                // other checks fail later.
                Activity_addAdvert.pickerData.price = 1;
            } else {
                Activity_addAdvert.pickerData.price = LayoutUtil.readNumber(owner.priceEdit, owner.connectivity);
            }

            // This runs after the price is read, so a checked tavafogh box stores 1 even when a
            // price was typed.
            if (owner.tavafoghCheck.isChecked()) {
                // For example: empty and unchecked gives 1; a typed price and unchecked gives
                // readNumber's value; checked gives 1 in every case.
                Activity_addAdvert.pickerData.price = 1;
            }

            // A brand code still at 1000 shows the brand error. The checks do not stop early, so
            // all failing fields are flagged in one click.
            if (Activity_addAdvert.pickerData.brandId == 1000) {
                // Each picker code is compared with its marker value as it stands; brand, type,
                // badane, gas and model all use 1000 here.
                owner.rootView.findViewById(R.id.txt_error_brand).setVisibility(View.VISIBLE);
                isFormFilledCorrectly = false;
            }

            if (Activity_addAdvert.pickerData.carTypeId == 1000) {
                owner.rootView.findViewById(R.id.txt_error_type).setVisibility(View.VISIBLE);
                isFormFilledCorrectly = false;
            }

            if (Activity_addAdvert.pickerData.badaneId == 1000) {
                owner.rootView.findViewById(R.id.txt_error_badane).setVisibility(View.VISIBLE);
                isFormFilledCorrectly = false;
            }

            if (Activity_addAdvert.pickerData.gasId == 1000) {
                owner.rootView.findViewById(R.id.txt_error_gas).setVisibility(View.VISIBLE);
                isFormFilledCorrectly = false;
            }

            if (Activity_addAdvert.pickerData.modelId == 1000) {
                owner.rootView.findViewById(R.id.txt_error_model).setVisibility(View.VISIBLE);
                isFormFilledCorrectly = false;
            }

            // The group check compares with 2000, not the 1000 used for the other codes.
            if (Activity_addAdvert.pickerData.groupId == 2000) {
                owner.rootView.findViewById(R.id.txt_error_group).setVisibility(View.VISIBLE);
                isFormFilledCorrectly = false;
            }

            // Returning here leaves the pager on the current page, with the error labels for every
            // failing field visible.
            if (isFormFilledCorrectly == false) {
                return;
            }
        }
        // Group 10 runs the same checks as group 0 except badane and gas, which are not validated
        // here.
        if (Activity_addAdvert.pickerData.groupId == 10) {
            // Each block makes its own flag. Because the blocks cannot both run, a click builds at
            // most one.
            Boolean isFormFilledCorrectly = true;

            // All seven labels are hidden, including badane and gas, which this block never shows
            // again.
            owner.rootView.findViewById(R.id.txt_error_brand).setVisibility(View.GONE);
            owner.rootView.findViewById(R.id.txt_error_type).setVisibility(View.GONE);
            owner.rootView.findViewById(R.id.txt_error_badane).setVisibility(View.GONE);
            owner.rootView.findViewById(R.id.txt_error_gas).setVisibility(View.GONE);
            owner.rootView.findViewById(R.id.txt_error_model).setVisibility(View.GONE);
            owner.rootView.findViewById(R.id.txt_error_group).setVisibility(View.GONE);
            owner.rootView.findViewById(R.id.txt_error_kilometer).setVisibility(View.GONE);

            // Kilometer is handled as in group 0: an empty field shows its label and fails, and a
            // filled one is read into pickerData.
            if (!owner.kilometrEdit.getText().toString().isEmpty()) {
                Activity_addAdvert.pickerData.kilometer = LayoutUtil.readNumber(owner.kilometrEdit, owner.connectivity);
            } else {
                owner.rootView.findViewById(R.id.txt_error_kilometer).setVisibility(View.VISIBLE);
                isFormFilledCorrectly = false;
            }

            // Price follows the same rule as group 0: empty stores 1, and a typed value is read.
            if (owner.priceEdit.getText().toString().isEmpty()) {
                Activity_addAdvert.pickerData.price = 1;
            } else {
                Activity_addAdvert.pickerData.price = LayoutUtil.readNumber(owner.priceEdit, owner.connectivity);
            }

            // A checked box overrides the price just read.
            if (owner.tavafoghCheck.isChecked()) {
                Activity_addAdvert.pickerData.price = 1;
            }

            if (Activity_addAdvert.pickerData.brandId == 1000) {
                owner.rootView.findViewById(R.id.txt_error_brand).setVisibility(View.VISIBLE);
                isFormFilledCorrectly = false;
            }

            if (Activity_addAdvert.pickerData.carTypeId == 1000) {
                owner.rootView.findViewById(R.id.txt_error_type).setVisibility(View.VISIBLE);
                isFormFilledCorrectly = false;
            }

            if (Activity_addAdvert.pickerData.modelId == 1000) {
                owner.rootView.findViewById(R.id.txt_error_model).setVisibility(View.VISIBLE);
                isFormFilledCorrectly = false;
            }

            if (Activity_addAdvert.pickerData.groupId == 2000) {
                owner.rootView.findViewById(R.id.txt_error_group).setVisibility(View.VISIBLE);
                isFormFilledCorrectly = false;
            }

            // A failure returns before the shared gate, so a failed group-10 click writes nothing
            // to the log.
            if (isFormFilledCorrectly == false) {
                return;
            }
        }
        // Group 1 validates only kilometer, badane and model. Its brand and type error labels are
        // never shown.
        if (Activity_addAdvert.pickerData.groupId == 1) {
            // This block's checks ignore brand, type, gas and group.
            Boolean isFormFilledCorrectly = true;

            // The brand, type, gas and group labels are hidden and stay hidden for this group.
            owner.rootView.findViewById(R.id.txt_error_brand).setVisibility(View.GONE);
            owner.rootView.findViewById(R.id.txt_error_type).setVisibility(View.GONE);
            owner.rootView.findViewById(R.id.txt_error_badane).setVisibility(View.GONE);
            owner.rootView.findViewById(R.id.txt_error_gas).setVisibility(View.GONE);
            owner.rootView.findViewById(R.id.txt_error_model).setVisibility(View.GONE);
            owner.rootView.findViewById(R.id.txt_error_group).setVisibility(View.GONE);
            owner.rootView.findViewById(R.id.txt_error_kilometer).setVisibility(View.GONE);

            // The kilometer rule matches the other two groups.
            if (!owner.kilometrEdit.getText().toString().isEmpty()) {
                Activity_addAdvert.pickerData.kilometer = LayoutUtil.readNumber(owner.kilometrEdit, owner.connectivity);
            } else {
                owner.rootView.findViewById(R.id.txt_error_kilometer).setVisibility(View.VISIBLE);
                isFormFilledCorrectly = false;
            }

            // The price rule matches the other two groups, with the check box applied afterwards.
            if (owner.priceEdit.getText().toString().isEmpty()) {
                Activity_addAdvert.pickerData.price = 1;
            } else {
                Activity_addAdvert.pickerData.price = LayoutUtil.readNumber(owner.priceEdit, owner.connectivity);
            }

            if (owner.tavafoghCheck.isChecked()) {
                Activity_addAdvert.pickerData.price = 1;
            }

            // For example, brandId 1000 with badane and model both set passes this block, but the
            // gate below stops it without showing any label.
            if (Activity_addAdvert.pickerData.badaneId == 1000) {
                owner.rootView.findViewById(R.id.txt_error_badane).setVisibility(View.VISIBLE);
                isFormFilledCorrectly = false;
            }

            if (Activity_addAdvert.pickerData.modelId == 1000) {
                owner.rootView.findViewById(R.id.txt_error_model).setVisibility(View.VISIBLE);
                isFormFilledCorrectly = false;
            }

            // Returning skips both the gate and the page change.
            if (isFormFilledCorrectly == false) {
                return;
            }
        }

        // This gate runs for every groupId, including ids with no block above. It also blocks
        // on typeId 9 and cityId 0, which no block above checks. None of these conditions
        // shows an error label.
        Boolean isButtonUnActive =
                   Activity_addAdvert.pickerData.brandId == 1000
                || Activity_addAdvert.pickerData.carTypeId == 1000
                || owner.kilometrEdit.getText().toString().isEmpty()
                || Activity_addAdvert.pickerData.modelId == 1000
                || Activity_addAdvert.pickerData.typeId == 9
                || Activity_addAdvert.pickerData.cityId == 0
                || Activity_addAdvert.pickerData.groupId == 2000;

        // When the gate blocks, the picker state is only written to the log and the page does not
        // change.
        if (isButtonUnActive) {
            // Also reached when the fields pass but cityId is still 0: no label appears, only
            // these log lines. The nested appendValue calls run innermost first, so typeId is
            // added first and price last, followed by true or false for price == 1.
            Log.e("martis=> ",
                    LayoutUtil.appendValue(LayoutUtil.appendValue(LayoutUtil.appendValue(LayoutUtil.appendValue(LayoutUtil.appendValue(
                    LayoutUtil.appendValue(LayoutUtil.appendValue(LayoutUtil.appendValue(LayoutUtil.appendValue(LayoutUtil.appendValue(
                    LayoutUtil.appendValue(LayoutUtil.appendValue(LayoutUtil.appendValue(LayoutUtil.appendValue(LayoutUtil.appendValue(
                    new StringBuilder(),
                    Activity_addAdvert.pickerData.typeId, "", "martis=> "),
                    Activity_addAdvert.pickerData.cityId, "", "martis=> "),
                    Activity_addAdvert.pickerData.groupId, "", "martis=> "),
                    Activity_addAdvert.pickerData.brandId, "", "martis=> "),
                    Activity_addAdvert.pickerData.carTypeId, "", "martis=> "),
                    Activity_addAdvert.pickerData.modelId, "", "martis=> "),
                    Activity_addAdvert.pickerData.kilometer, "", "martis=> "),
                    Activity_addAdvert.pickerData.gearId, "", "martis=> "),
                    Activity_addAdvert.pickerData.colorIntId, "", "martis=> "),
                    Activity_addAdvert.pickerData.colorExtId, "", "martis=> "),
                    Activity_addAdvert.pickerData.bimeh, "", "martis=> "),
                    Activity_addAdvert.pickerData.shasyId, "", "martis=> "),
                    Activity_addAdvert.pickerData.pelakId, "", "martis=> "),
                    Activity_addAdvert.pickerData.priceTypeId, "", "martis=> "),
                    Activity_addAdvert.pickerData.price, "", "martis=> ")
                    .append(Activity_addAdvert.pickerData.price == 1).append("").toString());

            // description is logged on its own. String concatenation prints a null description as
            // "null".
            Log.e("martis=> ", "" + Activity_addAdvert.pickerData.description);
        } else {
            // Advances exactly one page from the current item.
            Activity_addAdvert.viewPager.setCurrentItem(Activity_addAdvert.viewPager.getCurrentItem() + 1);
        }
    }

}
