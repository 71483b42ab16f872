/*
 * Each of the three radio buttons gets its own change listener, and each listener is given this
 * activity. The send button's ReportSubmitClickListener is given the activity and the comment
 * field. selectedOption starts at 0 and is never set inside this class.
 */
package ir.torlario.bazarkhodro;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ReportCheckListener;
import app.listeners.ReportFilterOneListener;
import app.listeners.ReportFilterTwoListener;
import app.listeners.ReportSubmitClickListener;
import app.util.AppUtils;

/**
 * Reports an advert: one of three reasons, a comment and the advert id from the "adid" extra.
 */
public class Activity_report extends AppCompatActivity {
    public AppUtils utils = new AppUtils();
    public Context context = this;
    public int selectedOption;
    public String adId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // A string extra, so adId is null when the extra is missing or was put with another type.
        adId = getIntent().getStringExtra("adid");
        ((RadioButton) findViewById(R.id.rdb_report1)).setOnCheckedChangeListener(new ReportFilterOneListener(this));
        ((RadioButton) findViewById(R.id.rdb_report2)).setOnCheckedChangeListener(new ReportFilterTwoListener(this));
        ((RadioButton) findViewById(R.id.rdb_report3)).setOnCheckedChangeListener(new ReportCheckListener(this));
        EditText edtComment = findViewById(R.id.edt_comment);
        // The field is passed in so the listener can read the comment when the button is pressed,
        // not when the listener is created.
        findViewById(R.id.txt_sendreport).setOnClickListener(new ReportSubmitClickListener(this, edtComment));
    }

    /**
     * Has the public View-argument signature that a layout onClick attribute needs, and behaves
     * like the system back action.
     */
    public void onback(View view) {
        onBackPressed();
    }
}
