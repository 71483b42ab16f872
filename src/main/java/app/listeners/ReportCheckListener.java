/*
 * Checkbox listener that sets the report screen's selected option to 3 when the box is checked;
 * unchecking leaves the previous value in place.
 */
package app.listeners;

import android.widget.CompoundButton;

import ir.torlario.bazarkhodro.Activity_report;

public class ReportCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Activity_report report;
    public ReportCheckListener(Activity_report report) {
        this.report = report;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b == true)
            report.selectedOption = 3;
    }
}
