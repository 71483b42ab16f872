/*
 * Supplies the three pages of the add-advert pager: images, info and description. Each page is
 * inflated from its own layout when the pager asks for it, handed to a controller that wires its
 * widgets, added to the container and returned as its own key object. Because the key is the view
 * itself, isViewFromObject compares the two directly.
 */
package addadvert.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ir.torlario.bazarkhodro.AddAdvert.Activity_addAdvert;
import ir.torlario.bazarkhodro.R;

public class AddAdvertPagerAdapter extends PagerAdapter {
    
    public final Activity_addAdvert activity;
    
    @Override
    public void destroyItem(final View view, final int position, final Object object) {
        ((ViewPager) view).removeView((View) object);
    }
    
    @Override
    public int getCount() {
        // This count is fixed, and instantiateItem builds a page only for positions 0, 1 and 2.
        return 3;
    }
    
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view = null;
        if (position == 0) {
            // The layout is inflated without a parent, and the addView call below is what attaches
            // it to the pager.
            view = LayoutInflater.from(this.activity.getBaseContext()).inflate(R.layout.frag_addimage, (ViewGroup) null, false);
        	new AdvertFormPage(view, this.activity.context);
        }
        if (position == 1) {
            view = LayoutInflater.from(this.activity.getBaseContext()).inflate(R.layout.frag_addinfo, (ViewGroup) null, false);
            new AdvertFormHolder(view, this.activity.context);
        }
        if (position == 2) {
            view = LayoutInflater.from(this.activity.getBaseContext()).inflate(R.layout.frag_adddesc, (ViewGroup) null, false);
            new DetailsTabController(view, this.activity.context);
        }
        // The view must be added to the container here, because destroyItem later removes this
        // same object.
        container.addView(view);
        return view;
    }
    
    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view.equals(object);
    }
    
    public AddAdvertPagerAdapter(final Activity_addAdvert activity) {
        super();
        this.activity = activity;
    }
}
