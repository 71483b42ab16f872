/*
 * A TextWatcher that regroups an EditText's digits with commas after every edit. afterTextChanged
 * detaches the watcher before its own setText calls so they do not retrigger it. It re-attaches
 * afterwards, on the exception path too. A leading "." becomes "0.", and a leading 0 not followed
 * by "." clears the field. Commas are then stripped, formatNumber regroups the integer part, and
 * the cursor moves to the end.
 */
package app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.StringTokenizer;

// formating in EditText
public class NumberFormatWatcher implements TextWatcher {

    public EditText editText;

    public NumberFormatWatcher(EditText editText) {
        this.editText = editText;
    }

    /**
     * Splits at "." and keeps only the first two tokens, then inserts a comma every three digits
     * of the integer part from the right. Example: "1234567.89" gives "1,234,567.89". An empty
     * string throws at charAt.
     */
    public static String formatNumber(String numberStr) {
        String left = "", right = "";
        StringTokenizer strtok = new StringTokenizer(numberStr, ".");
        int tokenCount = strtok.countTokens();

        if (tokenCount > 1) {
            left = strtok.nextToken();
            right = strtok.nextToken();
        } else {
            left = numberStr;
        }

        int len = left.length();
        String res = "";
        int counter = 0;
        int pos = len - 1;
        // A trailing dot survives only when the tokenizer found a single token, such as "1234.",
        // which becomes "1,234.".
        char lastChar = left.charAt(left.length() - 1);

        if (lastChar == '.') {
            res = ".";
            --pos;
        }

        // build number
        while (pos >= 0) {
            if (counter == 3) {
                res = "," + res;
                counter = 0;
            }
            res = left.charAt(pos) + res;
            ++counter;
            --pos;
        }

        if (right.length() > 0) {
            res = res + "." + right;
        }
        return res;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            editText.removeTextChangedListener(this);
            String value = editText.getText().toString();

            if (value != null && !value.equals("")) {
                if (value.startsWith(".")) {
                    // value still holds the text from before this setText, so the next check still
                    // tests the original input, while the strip below reads the updated field.
                    editText.setText("0.");
                }
                if (value.startsWith("0") && !value.startsWith("0.")) {
                    // For "0123" the field is cleared, and formatNumber then throws on the empty
                    // text; the catch below absorbs it and re-attaches the listener.
                    editText.setText("");

                }
                String str = editText.getText().toString().replaceAll(",", "");
                if (!value.equals(""))
                    editText.setText(formatNumber(str));
                // setText resets the selection, so the cursor is moved back to the end.
                editText.setSelection(editText.getText().toString().length());
            }
            editText.addTextChangedListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
            editText.addTextChangedListener(this);
        }
    }
}
