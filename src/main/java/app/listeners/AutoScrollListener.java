package app.listeners;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.torlario.bazarkhodro.Activity_listNews;

/**
 * Restarts the banner loop at its end: auto-scroll is paused, and 3000 ms later the adapter is
 * reattached and auto-scrolling resumes.
 */
public class AutoScrollListener extends RecyclerView.OnScrollListener {
    public final Activity_listNews activity;
    public final Activity_listNews.BannerAdapter adapter;
    public final LinearLayoutManager layoutManager;
    /** True while a reset is queued, so further scroll events at the end queue no other. */
    private boolean resetPending;

    public AutoScrollListener(Activity_listNews activity,
                              LinearLayoutManager layoutManager,
                              Activity_listNews.BannerAdapter adapter) {
        this.activity = activity;
        this.layoutManager = layoutManager;
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!resetPending && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            // Stop auto-scrolling temporarily
            activity.handler.removeCallbacks(activity.scrollRunnable);

            // Reset the adapter after a delay, then resume auto-scrolling from the first item. The
            // activity's handler holds the reset, so the screen drops it when it is destroyed.
            resetPending = true;
            activity.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetPending = false;
                    // Clearing the adapter before reattaching it makes the view rebuild its items
                    // from scratch.
                    activity.bannerView.setAdapter(null);
                    activity.bannerView.setAdapter(adapter);

                    // Auto-scroll resumes another 3000 ms after the reset, so the banner waits
                    // 6000 ms in all.
                    activity.handler.postDelayed(activity.scrollRunnable, 3000);
                    activity.bannerView.scrollToPosition(0);
                }
            }, 3000);
        }
    }
}
