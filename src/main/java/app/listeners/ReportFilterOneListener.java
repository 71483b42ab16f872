/*
 * Sets the report screen's selectedOption to 1 when its button becomes checked; unchecking changes
 * nothing, so the value stays until another listener sets it.
 */
package app.listeners;

import android.widget.CompoundButton;

import ir.torlario.bazarkhodro.Activity_report;

public class ReportFilterOneListener implements CompoundButton.OnCheckedChangeListener {
    public final Activity_report activity;

    public ReportFilterOneListener(Activity_report activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.selectedOption = 1;
        }
    }
}
