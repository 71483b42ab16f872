/*
 * Click handler that shows an ad's image in a dialog: each click builds a new cancelable, untitled
 * dialog with a transparent background and loads the image into its view with Picasso.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import ir.torlario.bazarkhodro.R;
import com.squareup.picasso.Picasso;

public class ImagePreviewClickListener implements View.OnClickListener {
    public ImagePreviewClickListener(StoreAdvertFragment.AdsAdapter holder, int position) {
        this.holder=holder;
        this.position=position;
    }


    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(holder.context);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView imageView=dialog.findViewById(R.id.imageview);
        // The image URL is the fixed images base with the ad's image field appended.
        Picasso.with(holder.context).load(new StringBuilder("https://car-market.example/api/images/").append(holder.ads.get(position).image).toString()).into(imageView,null);
        // The animation style is set before show so it applies when the dialog opens.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }

    public final StoreAdvertFragment.AdsAdapter holder;
    public final int position;
}
