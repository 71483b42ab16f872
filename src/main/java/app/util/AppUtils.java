/*
 * Gathers UI and session helpers used across screens. They cover Persian digit conversion and
 * price formatting, relative-day labels, a custom toast, a success dialog, and intents for
 * sharing, dialing and login. Session helpers share the "setting" preferences keys: isLoggedIn and
 * getUserId read userid, getMobile reads mobile, clearSession resets userid, username, mobile and
 * active, and setActiveState writes only active. The instance methods keep no fields, so any new
 * AppUtils behaves the same. Methods that cast the Context to Activity need an Activity context.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.icu.text.SimpleDateFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import ir.torlario.bazarkhodro.R;
import app.toast.custom.CustomToast;

import ir.torlario.bazarkhodro.Activity_login;
import ir.torlario.bazarkhodro.Utils.FontTextView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import androidx.core.content.ContextCompat;

@SuppressLint("WrongConstant")
public class AppUtils {

    /**
     * Index i holds the Persian glyph for digit i, so an ASCII digit's numeric value selects its
     * replacement.
     */
    public static String[] persianDigits = new String[]{"۰", "۱", "۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹"};

    /**
     * Takes the part of date before the first space and parses it and AppState.referenceDate as
     * yyyy-MM-dd. It divides the millisecond gap by 86,400,000 and picks a label by absolute day
     * count in the buckets 0, 1, 2 to 6, 7 to 14, 15 to 21, 22 to 35 and above 35. Example:
     * "2000-01-05 10:00" against the default reference gives 4, so the label is the Persian digit
     * four plus the days-ago text.
     */
    public String getRemainingDaysText(String date) {
        String dateInput = date.split(" ")[0];
        Date firstDate = null;
        Date secondDate = null;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            firstDate = sdf.parse(dateInput);
            secondDate = sdf.parse(AppState.referenceDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both strings must parse: the catch only logs, leaving a Date null for this subtraction.
        long diffInMillies = firstDate.getTime() - secondDate.getTime();
        long diff = diffInMillies / (24 * 60 * 60 * 1000);
        Log.e("martis=>left1 ", diff + " day(s)");
        // The current time is only logged; the label is measured from referenceDate, not from now.
        Date myDate = Calendar.getInstance().getTime();
        Log.e("martis=>left2 ", new SimpleDateFormat("yyyy-MM-dd").format(myDate));
        String result = "";
        // Taking the absolute value gives a date N days after the reference the same label as one
        // N days before.
        diff = Math.abs(diff);
        if (diff==0) {
            result = "لحظاتی پیش";
        } else if (diff==1) {
            result = "دیروز";
        } else if (diff>1 & diff<=6) {
            result = toPersianDigits(diff + "") + " روز پیش ";
        } else if (diff>6 & diff<=14) {
            result = "یک هفته پیش";
        } else if (diff>14 & diff<=21) {
            result = "دو هفته پیش";
        } else if (diff>21 & diff<=35) {
            result = "یک ماه پیش";
        } else  {
            result = " خیلی وقت پیش ";
        }
        return result;
    }

    /**
     * Linear scan with no break, so with duplicate codes the last match wins; returns "" when no
     * city has the code.
     */
    public String getCityName(int code) {
        String name = "";
        for (int i = 0; i < AppState.cities.size(); i++) {
            if (AppState.cities.get(i).code == code) {
                name = AppState.cities.get(i).title;
            }
        }
        return name;
    }

    /**
     * type 1 shows success, 2 warning and 3 error; any other value falls back to the info icon and
     * background.
     */
    public void showToast(Context context, String message, int type) {

        CustomToast toast = new CustomToast(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so layout params declared on the XML root are not applied.
        View layout = inflater.inflate(R.layout.custom_toast_container, null);

        ImageView icon = layout.findViewById(R.id.icon);
        TextView text = layout.findViewById(R.id.text);

        int toastBackground;

        switch (type) {
            case 1:
                icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_circle_white_24dp));
                toastBackground = R.drawable.custom_toast_success_background;
                break;
            case 2:
                icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_warning_white_24dp));
                toastBackground = R.drawable.custom_toast_warn_background;
                break;
            case 3:
                icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_error_white_24dp));
                toastBackground = R.drawable.custom_toast_error_background;
                break;
            default:
                icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_info_white_24dp));
                toastBackground = R.drawable.custom_toast_info_background;
                break;
        }

        layout.setBackground(ContextCompat.getDrawable(context, toastBackground));

        text.setText(message);
        toast.setDuration(3000);
        toast.setView(layout);
        toast.contentView = layout;
        toast.show();
    }

    /**
     * Replaces each ASCII digit with its persianDigits entry and char code 1643 with '،', and
     * keeps every other char. Example: "v1.2" becomes "v", Persian one, ".", Persian two. Empty
     * input returns "". Null input throws at isEmpty, which the catch absorbs, so it also returns
     * "".
     */
    public static String toPersianDigits(String text) {
        String out = "";
        try {
            if (text.isEmpty()) {
                return "";
            }
            for (int i = 0, len = text.length(); i < len; i++) {
                char c = text.charAt(i);
                if ('0' <= c && c <= '9') {
                    // Equivalent to c - '0', giving 0 to 9 for the array index.
                    int number = Integer.parseInt(String.valueOf(c));
                    out += persianDigits[number];
                } else if (c == 1643) {
                    out += '،';
                } else {
                    out += c;
                }
            }
        } catch (NullPointerException ex) {
        }
        return out;
    }

    /**
     * Parses value as a double and groups it with the default locale's separator, dropping the
     * fraction since the pattern has no fraction digits. It then converts digits as
     * toPersianDigits does. Example: "1250000" becomes "1,250,000" in Persian digits. Non-numeric
     * input throws NumberFormatException, which is not caught here.
     */
    public static String formatPrice(String value) {
        DecimalFormat formatter = new DecimalFormat("###,###,###");
        value = formatter.format(Double.parseDouble(value));
        String out = "";
        if (value.isEmpty()) {
            return out;
        }
        for (int i = 0, len = value.length(); i < len; i++) {
            char c = value.charAt(i);
            if ('0' <= c && c <= '9') {
                int number = Integer.parseInt(String.valueOf(c));
                out += persianDigits[number];
            } else if (c == 1643) {
                out += '،';
            } else {
                out += c;
            }
        }
        return out;
    }

    /**
     * Checks only that an active network is reported; its connected state is not consulted.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    public void shareText(Context context, String text) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapping the intent in a chooser makes the user pick the target app each time.
        context.startActivity(Intent.createChooser(shareIntent, "اشتراک گذاری"));
    }

    /**
     * True only when a stored userid is above 0. A missing key defaults to 0, and clearSession
     * writes 0, so both read as logged out.
     */
    public Boolean isLoggedIn(final Context context) {
        Boolean out = false;
        SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_APPEND);
        int userId = settings.getInt("userid", 0);
        if (userId > 0) {
            out = true;
        }
        return out;
    }

    public void openLoginScreen(final Context context) {
        Intent i = new Intent(context, Activity_login.class);
        context.startActivity(i);
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    /**
     * The dialog is not cancelable, so only the OK view closes it. That click dismisses the dialog
     * and also finishes the host Activity, which is why context must be an Activity.
     */
    public void showSuccessDialog(Context context, String desc) {
        Dialog dialog = new Dialog((Activity) context);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(ir.torlario.bazarkhodro.R.layout.dialog_success);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = ir.torlario.bazarkhodro.R.style.DialogAnimation;
        FontTextView txtDesc = dialog.findViewById(ir.torlario.bazarkhodro.R.id.txt_desc);
        txtDesc.setText(desc);
        View btnOk = dialog.findViewById(ir.torlario.bazarkhodro.R.id.txt_next);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ((Activity) context).finish();
            }
        });
        dialog.show();
    }


    // token is prefix + (id + 256) + suffix
    public String buildToken(int id) {
        String a = "TOKEN_PREFIX_PLACEHOLDER";
        String b = "TOKEN_SUFFIX_PLACEHOLDER";
        // Example: id 5 puts 261 between the prefix and the suffix.
        int x = id + 256;
        return a + x + b;
    }

    /**
     * Returns 0 when no user is stored, the same value clearSession writes.
     */
    public int getUserId(Context context) {
        SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_APPEND);
        return settings.getInt("userid", 0);
    }

    public String getMobile(Context context) {
        SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_APPEND);
        return settings.getString("mobile", "");
    }

    /**
     * Returns versionName converted to Persian digits, but the "0.0" fallback on lookup failure is
     * returned in ASCII digits.
     */
    public String getAppVersion(Context context) {
        String version = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "0.0";
        }
        return toPersianDigits(version);
    }

    public void callNumber(Context context, String number) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel: " + number));
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void clearSession(final Context context) {
        SharedPreferences sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        spe.putInt("userid", 0);
        spe.putString("username", "");
        spe.putString("mobile", "");
        spe.putInt("active", 0);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following isLoggedIn already returns false.
        spe.apply();
    }

    /**
     * Stores only the "active" key; AppState.activeStateOn, activeStateOff and activeStatePending
     * hold the codes for it.
     */
    public void setActiveState(final Context context, int state) {
        SharedPreferences sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        spe.putInt("active", state);
        spe.apply();
    }

    /**
     * Removes every ASCII comma, undoing NumberFormatWatcher grouping; for example, "1,250,000"
     * becomes "1250000". The Arabic comma produced by toPersianDigits is left untouched.
     */
    public String stripCommas(String input) {
        String out = input;
        if (input.contains(",")) {
            out = input.replace(",", "");
        }
        return out;
    }
}
