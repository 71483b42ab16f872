/*
 * Holds no state; its one static call acts only on the task of whichever activity the caller
 * passes in.
 */
package ir.torlario.bazarkhodro;

import android.app.Activity;

/**
 * Leaves the app on the second back press of the main screen by finishing the activity and any
 * below it in its task; the process itself is left to the system.
 */
public class ExitHelper {

    public static void exitApp(Activity activity) {
        activity.finishAffinity();
    }
}
