package app.listeners;

import d.j.a.j_2;

import ir.torlario.bazarkhodro.MainActivity;

/**
 * Only holds the activity; this class declares no methods of its own.
 */
public class MainActivityCallback implements j_2 {

    private final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }
}
