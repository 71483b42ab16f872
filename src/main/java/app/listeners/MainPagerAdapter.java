/*
 * Four-page pager adapter. Each requested page inflates its layout, hands the view to a section
 * class that wires it, and adds it to the container. Position 0 is the profile drawer, 1 news, 2
 * car prices and 3 home. The page object is the view itself, so destroyItem removes that view and
 * isViewFromObject compares by equality.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.home.HomeSection;
import app.home.NavDrawer;
import app.home.NewsListSection;
import app.home.PriceCarSection;
import ir.torlario.bazarkhodro.MainActivity;
import ir.torlario.bazarkhodro.R;

public class MainPagerAdapter extends PagerAdapter {
    public final MainActivity mainActivity;

    public MainPagerAdapter(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // ViewPager asks only for positions below getCount, so one branch always sets view before
        // it is added.
        if (position == 3) {
            // Inflating with a null root drops the layout's root layout_* attributes. Attaching
            // happens at addView below.
            view = LayoutInflater.from(this.mainActivity.getBaseContext()).inflate(R.layout.frag_home, (ViewGroup) null, false);
            // The section object is not kept. Only what it binds to the view persists.
            new HomeSection(view, this.mainActivity.context);
        }
        if (position == 2) {
            view = LayoutInflater.from(this.mainActivity.getBaseContext()).inflate(R.layout.frag_pricecar, (ViewGroup) null, false);
            new PriceCarSection(view, this.mainActivity.context);
        }
        if (position == 1) {
            view = LayoutInflater.from(this.mainActivity.getBaseContext()).inflate(R.layout.frag_news, (ViewGroup) null, false);
            new NewsListSection(view, this.mainActivity.context);
        }
        if (position == 0) {
            view = LayoutInflater.from(this.mainActivity.getBaseContext()).inflate(R.layout.frag_profile, (ViewGroup) null, false);
            new NavDrawer(view, this.mainActivity.context);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(View view, int i, Object object) {
        ((ViewPager) view).removeView((View) object);
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of position branches above.
        return 4;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are identified by the view returned from instantiateItem.
        if (view.equals(object)) {
            return true;
        }
        return false;
    }
}
