/*
 * Toggles the shown advert's bookmark in the local favorite table when the user is logged in, and
 * otherwise opens the login screen. The listener reads the helper, advert id, bookmark database
 * and image view from the activity it was built with, so that activity must have filled advertData
 * and bookmarks before any click. Each branch opens the writable database, does one delete or
 * insert, and closes it again, so no handle is held between clicks.
 */
package app.listeners;

import android.content.ContentValues;
import android.database.SQLException;
import android.view.View;
import android.widget.ImageView;

import app.util.AppState;
import app.util.DatabaseHelper;
import ir.torlario.bazarkhodro.Activity_detailAdvert;
import ir.torlario.bazarkhodro.R;

public class FavoriteClickListener implements View.OnClickListener {

    private final Activity_detailAdvert activity;

    public FavoriteClickListener(Activity_detailAdvert activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.helper.isLoggedIn(activity.context)){
            boolean resultInsert;
            int aid = activity.advertData.id;
            DatabaseHelper bookmarks = activity.bookmarks;

            // Already bookmarked: delete the row for this advert id and switch to the outline
            // icon.
            if (bookmarks.isFavorite(aid)) {
                bookmarks.openWritableDb();
                bookmarks.database.delete("favorite", "aid = '" + aid + "' ", null);
                bookmarks.database.close();
                ((ImageView) activity.findViewById(R.id.img_fav)).setImageResource(R.drawable.bookmark_outline);
                activity.helper.showToast(activity.context, "نشان گذاری حذف شد", 0);
            } else {
                bookmarks.openWritableDb();
                ContentValues values = new ContentValues();
                values.put("aid", aid);
                // Only an SQLException marks the insert as failed; finally closes the database
                // either way, and the icon changes only on success.
                try {
                    bookmarks.database.insert("favorite", null, values);
                    resultInsert = true;
                } catch (SQLException e) {
                    e.printStackTrace();
                    resultInsert = false;
                } finally {
                    bookmarks.database.close();
                }
                if (resultInsert) {
                    ((ImageView) activity.findViewById(R.id.img_fav)).setImageResource(R.drawable.bookmarkfill);
                    activity.helper.showToast(activity.context, "نشان گذاری انجام شد", 0);
                } else {
                    activity.helper.showToast(activity.context, "خطا در نشان گذاری آگهی", AppState.activeStateOn);
                }
            }

        }else {
            activity.helper.openLoginScreen(activity.context);
        }


    }
}
