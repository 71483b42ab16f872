/*
 * Offers four roadside-help choices as cards. Tapping one opens Activity_emdadkhodro with an int
 * "type" extra and a fade transition. The card ids map to truck 1, mechanic 2, battery 3 and gas
 * 4. These are the same numbers that the dialog in MainActivity.emdadkhodro sends, so
 * Activity_emdadkhodro gets identical values from either entry point.
 */
package ir.torlario.bazarkhodro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;


public class Activity_selectemdad extends AppCompatActivity {
    /**
     * Holds this activity so the click lambdas can start activities through it.
     */
    public Context context=this;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectemdad);
        // Each listener builds a fresh Intent, and the fade is applied right after startActivity
        // so it governs this transition.
        findViewById(R.id.crd_em_truck).setOnClickListener(v -> {
            Intent intent = new Intent(context, Activity_emdadkhodro.class);
            intent.putExtra("type",1);
            context.startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });
        findViewById(R.id.crd_em_mechanic).setOnClickListener(v -> {
            Intent intent = new Intent(context, Activity_emdadkhodro.class);
            intent.putExtra("type",2);
            context.startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });
        findViewById(R.id.crd_em_battery).setOnClickListener(v -> {
            Intent intent = new Intent(context, Activity_emdadkhodro.class);
            intent.putExtra("type",3);
            context.startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });
        findViewById(R.id.crd_em_gas).setOnClickListener(v -> {
            Intent intent = new Intent(context, Activity_emdadkhodro.class);
            intent.putExtra("type",4);
            context.startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });
    }
}
