/*
 * Static helpers with no shared state. Several build request parameter values by appending to a
 * StringBuilder and putting the result into a map. Others request a dialog window feature and set
 * its content, color a window and show the dialog, or inflate a layout. readNumber turns a numeric
 * text field into a long.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import java.util.Hashtable;
import java.util.Map;

/**
 * Small shared steps for request parameters, strings and bottom sheets, used by many screens.
 */
public class LayoutUtil {

    // a new parameter table holding key -> value
    public static Hashtable<String, String> params(String key, String value) {
        Hashtable<String, String> table = new Hashtable<>();
        table.put(key, value);
        return table;
    }

    // puts key -> value, then hands back a fresh builder for the next value
    public static StringBuilder putParam(Map<String, String> map, String key, String value) {
        // The returned builder is new and empty, so the next value starts from scratch. A
        // Hashtable passed as map rejects a null key or value with NullPointerException.
        map.put(key, value);
        return new StringBuilder();
    }

    public static String buildUserId(AppUtils utils, Context context, StringBuilder builder, String suffix) {
        // Appends the user id and then suffix to whatever the builder already holds. The builder
        // is changed in place, and its full text is returned.
        builder.append(utils.getUserId(context));
        builder.append(suffix);
        return builder.toString();
    }

    // puts key -> builder + value + suffix
    public static void putJoined(StringBuilder builder, Object value, String suffix, Map<String, String> map, String key) {
        // Example: a builder holding "a", value 5 and suffix "b" puts "a5b" under key, and the
        // builder keeps that text afterward.
        builder.append(value);
        builder.append(suffix);
        map.put(key, builder.toString());
    }

    public static View inflateSheet(Dialog dialog, int feature, int layout, int id) {
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features once content is set. The method returns the view with the given id, or null if
        // there is none.
        dialog.requestWindowFeature(feature);
        dialog.setContentView(layout);
        return dialog.findViewById(id);
    }

    public static void showSheet(int color, Window window, Dialog dialog) {
        // The background is set before show, so the sheet never appears with the default window
        // background.
        window.setBackgroundDrawable(new ColorDrawable(color));
        dialog.show();
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    public static StringBuilder buildUrl(String start) {
        StringBuilder builder = new StringBuilder();
        builder.append(start);
        return builder;
    }

    public static String appendToString(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String formatTime(String prefix, int value, String suffix) {
        // Plain concatenation, so formatTime("", 5, ":00") gives "5:00" with no zero padding.
        return prefix + value + suffix;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    // the number typed into the field, thousands separators removed; empty text counts as 0
    public static long readNumber(EditText editText, AppUtils utils) {
        String text = utils.stripCommas(editText.getText().toString());
        if (text.isEmpty()) {
            return 0;
        }
        // Throws NumberFormatException if the stripped text holds anything other than an optional
        // sign and digits, or if it exceeds the long range.
        return Long.parseLong(text);
    }

    public static StringBuilder appendValue(StringBuilder builder, long value, String first, String second) {
        builder.append(value);
        builder.append(first);
        builder.append(second);
        return builder;
    }
}
