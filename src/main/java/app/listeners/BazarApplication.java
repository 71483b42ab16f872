/*
 * Application subclass with no overrides, so the platform's default application behaviour applies.
 */
package app.listeners;

import android.app.Application;

public class BazarApplication extends Application {
}
