/*
 * Uses the frag_pricecar layout as the whole screen and hands its content root and this activity
 * to PriceCarSection, which fills it.
 */
package ir.torlario.bazarkhodro;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.home.PriceCarSection;

/**
 * Today's car prices, opened from the home card; the same list as the main screen's price page.
 */
public class Activity_priceday extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_pricecar);
        new PriceCarSection(findViewById(android.R.id.content), this);
    }
}
