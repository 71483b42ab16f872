/*
 * Supplies the advert image slider with one page per AdvertInfo in items, loading item.model
 * through Glide with a placeholder image. Each page gets an ImageClickListener, so a tap opens the
 * full-screen viewer. context must be an Activity because that listener casts it. items is public
 * and read directly by getCount and onBindViewHolder.
 */
package app.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.smarteist.autoimageslider.SliderViewAdapter;

import ir.torlario.bazarkhodro.R;

import app.model.AdvertInfo;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderViewHolder> {
    public List<AdvertInfo> items = new ArrayList<>();
    public Context context;

    public SliderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(SliderViewHolder holder, final int position) {
        AdvertInfo item = items.get(position);

        // Caches all variants on disk but skips the memory cache, showing the holder mipmap until
        // loading finishes.
        Glide.with(context)
                .load(item.model)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .placeholder(R.mipmap.holder)
                .into(holder.image);


        // A new listener per bind ties the tap to this position's item and replaces any listener
        // left on a recycled page.
        holder.rootView.setOnClickListener(new ImageClickListener(SliderAdapter.this,item));

    }

    @Override
    public int getCount() {
        return items.size();
    }

    public class SliderViewHolder extends SliderViewAdapter.ViewHolder {
        public View rootView;
        public ImageView image;

        public SliderViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_auto_image_slider);
            ImageView gifImageView = itemView.findViewById(R.id.iv_gif_container);
            TextView description = itemView.findViewById(R.id.tv_auto_image_slider);

            this.rootView = itemView;
        }
    }


}
