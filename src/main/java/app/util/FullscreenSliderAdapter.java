package app.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import d.d.a.b_2;
import d.d.a.m.s.k_2;
import d.m.a.e_2;

import ir.torlario.bazarkhodro.R;

import app.model.AdvertInfo;

import java.util.ArrayList;
import java.util.List;

public class FullscreenSliderAdapter extends e_2<FullscreenSliderAdapter.FullscreenViewHolder> {
    public List<AdvertInfo> items = new ArrayList<>();
    public Context context;

    public FullscreenSliderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public FullscreenViewHolder s(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item_fullscreen, null);
        return new FullscreenViewHolder(inflate);
    }

    @Override
    public void r(FullscreenViewHolder holder, final int position) {
        AdvertInfo item = items.get(position);

        b_2.d(context)
                .j(item.model)
                .e()
                .d(k_2.a)
                .o(true)
                .A(holder.image);
    }

    @Override
    public int d() {
        return items.size();
    }

    public class FullscreenViewHolder extends e_2.b_2 {
        public View rootView;
        public ImageView image;
        public FullscreenViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_auto_image_slider);
            ImageView gifImageView = itemView.findViewById(R.id.iv_gif_container);
            TextView description = itemView.findViewById(R.id.tv_auto_image_slider);
            this.rootView = itemView;
        }
    }
}
