package app.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.torlario.bazarkhodro.MainActivity;

public class MainScrollListener extends RecyclerView.OnScrollListener {

    private final MainActivity activity;
    private final LinearLayoutManager layoutManager;
    private final MainActivity.BannerAdapter adapter;
    /** True while a reset is queued, so further scroll events at the end queue no other. */
    private boolean resetPending;

    public MainScrollListener(MainActivity activity, LinearLayoutManager layoutManager, MainActivity.BannerAdapter adapter) {
        this.activity = activity;
        this.layoutManager = layoutManager;
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // On reaching the last banner, pause auto-scrolling and reattach the adapter after a delay
        if (!resetPending && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            // Stops auto-scrolling so it cannot move the list during the 3 s pause.
            activity.handler.removeCallbacks(activity.bannerScroll);
            // Only the first scroll event at the end posts the delayed reset; the activity's
            // handler holds it, so the screen drops it when it is destroyed.
            resetPending = true;
            activity.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetPending = false;
                    // Setting null and then the same adapter makes RecyclerView drop and rebind
                    // every row. Auto-scroll resumes 3 s later, 6 s after the last banner was
                    // reached.
                    activity.bannerList.setAdapter(null);
                    activity.bannerList.setAdapter(adapter);
                    activity.handler.postDelayed(activity.bannerScroll, 3000L);
                    activity.bannerList.scrollToPosition(0);
                }
            }, 3000L);
        }
    }
}
