/*
 * Builds or refreshes the advert list of the activity held by an AdvertLoader. On first load it
 * updates the location text, sets up the recycler with a vertical layout and a new AdvertAdapter
 * over the activity's adverts, and caches the scroll view. Later runs only notify the existing
 * adapter. Every run then attaches a fresh scroll listener and schedules the progress bar to hide
 * after one second.
 */
package app.listeners;

import android.os.Build;
import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import ir.torlario.bazarkhodro.Activity_advertlist;
import ir.torlario.bazarkhodro.R;

public class AdvertListSetupTask implements Runnable {
    public final Activity_advertlist.AdvertLoader advertListHolder;

    @Override
    public void run() {
        Activity_advertlist self = advertListHolder.activity;
        if (self.firstLoad) {
            self.updateLocationText();
            AnimatedRecyclerView list = self.findViewById(R.id.list_advert);
            list.setLayoutManager(new LinearLayoutManager(self, RecyclerView.VERTICAL, false));
            list.scheduleLayoutAnimation();
            self.advertAdapter = self.new AdvertAdapter(self.context, self.adverts);
            list.setAdapter(self.advertAdapter);
            // Nested scrolling is off, so the outer scroll view does the scrolling that
            // AdvertListScrollListener watches.
            list.setNestedScrollingEnabled(false);
            // nestedScrollView is assigned only here, so the else path and the listener setup
            // below need an earlier first-load run.
            self.nestedScrollView = self.findViewById(R.id.nst_list);
        } else {
            self.advertAdapter.notifyDataSetChanged();
        }
        // View.setOnScrollChangeListener exists from API 23. Below that there is no load-more and
        // no button toggling.
        if (Build.VERSION.SDK_INT >= 23) {
            self.nestedScrollView.setOnScrollChangeListener(new AdvertListScrollListener(self));
        }
        // A no-argument Handler binds to the current thread's looper, so run must execute on a
        // looper thread such as the main thread.
        new Handler().postDelayed(new AdvertListHideRunnable(self), 1000L);
    }

    public AdvertListSetupTask(Activity_advertlist.AdvertLoader advertListHolder) {
        this.advertListHolder = advertListHolder;
    }
}
