package app.listeners;

import android.view.View;

import ir.torlario.bazarkhodro.Activity_carvash;

import java.util.Calendar;

public class CarwashDateClick implements View.OnClickListener {
    private final Activity_carvash activity ;
    @Override
    public void onClick(View v) {
        // A new DateSelection is made on each click, and its a, b and c seed the options below.
        activity.dateSelection = activity.new DateSelection();
        Calendar lowestDate = Calendar.getInstance();
        Calendar highestDate = Calendar.getInstance();
        // Example: a click on day D allows dates from D up to the same day two years later.
        highestDate.set(
                Calendar.YEAR,
                highestDate.get(
                        Calendar.YEAR
                ) + 2
        );
        // Adding 0 keeps the lower bound at today.
        lowestDate.set(
                Calendar.DAY_OF_MONTH,
                lowestDate.get(
                        Calendar.DAY_OF_MONTH
                ) + 0
        );
        d.b.a.a_2.a_3 mSumOptions = new d.b.a.a_2.a_3();
        mSumOptions.b = 1;

        mSumOptions.c.e = new d.b.a.c.b_2(lowestDate);

        mSumOptions.c.d = new d.b.a.c.b_2(highestDate);

        mSumOptions.d = true;

        mSumOptions.c.a = activity.dateSelection.a;
        mSumOptions.c.c = activity.dateSelection.c;
        mSumOptions.c.b = activity.dateSelection.b;
        d.b.a.a_2 alertHolder = new d.b.a.a_2();
        alertHolder.t0 = mSumOptions.c;
        alertHolder.r0 = mSumOptions;
        alertHolder.v0 = activity;
        alertHolder.M0(
                activity.p(), ""
        );
    }

    public CarwashDateClick(Activity_carvash activity_carvash) {
        activity = activity_carvash ;
    }
}
