package app.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.mapbox.mapboxsdk.geometry.LatLng;

import ir.torlario.bazarkhodro.Activity_detailStore;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;

/**
 * Shows the store in a map dialog with a single marker at the store location.
 */
public class StoreMapClick implements View.OnClickListener {
    private final Activity_detailStore activity ;
    @Override
    public void onClick(View view) {
        Dialog dialog = new Dialog(activity.context);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(1);
        // location must be "lat,lng" with latitude first, e.g. "1.5,2.25" gives LatLng(1.5, 2.25).
        // Fewer than two parts or a non-number throws before the dialog shows.
        String[] s = activity.storeData.location.split(",");
        LatLng shopLog = new LatLng(
                Double.parseDouble(s[0]) ,
                Double.parseDouble(s[1])
        );
        dialog.setContentView(R.layout.dialog_map);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The view is kept on the activity, so opening again replaces the earlier reference.
        activity.loader = (d.k.b.n.p) dialog.findViewById(R.id.map_view);

        ((FontTextView) dialog.findViewById(R.id.txt_address)).setText(activity.storeData.address);

        // savedState has to reach onCreate before getMapAsync is called.
        activity.loader.onCreate(activity.savedState);
        // fetcher is set in the outer callback and notifier in the inner one. The marker code
        // reads both, so it has to stay innermost.
        activity.loader.getMapAsync(new d.k.b.n.t() {
            @Override
            public void a(d.k.b.n.q manager) {
                activity.fetcher = manager;
                d.k.b.n.y.b_2 styleBuilder = new d.k.b.n.y.b_2();
                styleBuilder.d = "https://zallenex.ir/vector/styles/main/main_mobile_style.json";
                activity.fetcher.h(
                        styleBuilder
                        , new d.k.b.n.y.c_2() {
                            @Override
                            public void a(d.k.b.n.y notifier) {
                                activity.notifier = notifier;
                                // This id must match symbol.c below, or the symbol has no
                                // registered image.
                                activity
                                        .notifier
                                        .b(
                                                "sample_image_id",
                                                activity.getResources()
                                                        .getDrawable(ir.zallenex.mapsdk.R.drawable.mapbox_marker_icon_default)
                                        );
                                d.k.b.q.a.k_2 agent = new d.k.b.q.a.k_2(
                                        activity.loader
                                        ,
                                        activity.fetcher
                                        ,
                                        activity.notifier
                                );
                                agent.f(Boolean.TRUE);
                                agent.g("viewport");
                                d.k.b.q.a.l symbol = new d.k.b.q.a.l();
                                symbol.a(shopLog);
                                symbol.c = "sample_image_id";
                                symbol.b = 1.0F;
                                activity.fetcher.a(d.i.b.c.v.h_2.t(shopLog, 14.0D));
                                agent.a(symbol);
                            }
                        }
                );
            }
        });
        // Set after the content and before show, so the dialog opens with this animation.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }

    public StoreMapClick(Activity_detailStore storeHolder) {
        activity = storeHolder ;
    }
}
