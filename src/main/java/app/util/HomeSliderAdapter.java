/*
 * Adapter for the auto image slider. Callers fill items directly and call refresh. The slider then
 * asks getCount for the number of pages and calls onBindViewHolder for each page, which loads that
 * item's model with Glide into the holder's ImageView.
 */
package app.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

import ir.torlario.bazarkhodro.R;

import app.model.AdvertInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Home slider pages: one image per item, loaded from the item's model (the image URL). The item's
 * title holds the slide's link and mileage its type.
 */
public class HomeSliderAdapter extends SliderViewAdapter<HomeSliderAdapter.SliderViewHolder> {
    /**
     * Public and filled by callers; call refresh after changing it so the slider redraws.
     */
    public List<AdvertInfo> items = new ArrayList<>();
    public Context context;

    public HomeSliderAdapter(Context context) {
        this.context = context;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with a null root, so the layout parameters of the layout's root element are not
        // resolved against the parent.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(SliderViewHolder holder, int position) {
        // Center-cropped, with the holder mipmap shown while the image loads.
        Glide.with(context)
                .load(items.get(position).model)
                .centerCrop()
                .placeholder(R.mipmap.holder)
                .into(holder.image);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public class SliderViewHolder extends SliderViewAdapter.ViewHolder {
        public ImageView image;

        public SliderViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so rebinding only swaps the image.
            image = itemView.findViewById(R.id.iv_auto_image_slider);
        }
    }
}
