/*
 * Runs an advert search when the keyboard's search action fires. The query text is stored on the
 * activity, the list is reset, and adverts are reloaded for the activity's current city ids.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import ir.torlario.bazarkhodro.Activity_advertlist;

public class AdvertSearchEditorListener implements TextView.OnEditorActionListener {
    public final Activity_advertlist activity;
    public final EditText edtSearch;

    public AdvertSearchEditorListener(Activity_advertlist activity, EditText edtSearch) {
        this.activity = activity;
        this.edtSearch = edtSearch;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.searchText = edtSearch.getText().toString();
            activity.resetList();
            activity.loadAdverts(activity.cityIds);
            // Returning true consumes the search action. Any other action returns false, so the
            // editor's default handling still runs.
            return true;
        }
        return false;
    }

}
