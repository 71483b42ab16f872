/*
 * Shows a fixed grid of twelve service categories, each with an icon and a title, and opens a
 * category when its cell is tapped. onCreate fills the markets list in code and passes it to the
 * inner MarketAdapter. The adapter inflates one cell per entry and gives each cell a
 * MarketGroupClickListener carrying the adapter and that cell's position.
 */
package ir.torlario.bazarkhodro;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import app.listeners.MarketGroupClickListener;
import app.model.MarketItem;

import ir.torlario.bazarkhodro.Utils.FontTextView;

import java.util.ArrayList;

/*
    صفحه بازار ها
 */

public class Activity_marketslist extends AppCompatActivity {

    //کانتکت
    public Context context=this;
    //لیست بازار ها
    public ArrayList<MarketItem> markets=new ArrayList<MarketItem>();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketslist);



        //اضافه کردن بازار به لیست بازار ها
        markets.add(new MarketItem(1,R.mipmap.market0,"لوازم یدکی"));
        markets.add(new MarketItem(2,R.mipmap.market2,"لوکس فروشی"));
        markets.add(new MarketItem(3,R.mipmap.market3,"روکش صندلی"));
        markets.add(new MarketItem(4,R.mipmap.market10,"لاستیک"));
        markets.add(new MarketItem(5,R.mipmap.market11,"صوت\u200cوتصویر"));
        markets.add(new MarketItem(6,R.mipmap.market4,"نقاشی"));
        markets.add(new MarketItem(7,R.mipmap.market4,"صافکاری"));
        markets.add(new MarketItem(8,R.mipmap.market5,"تعویض روغن"));
        markets.add(new MarketItem(9,R.mipmap.market6,"کارواش"));
        markets.add(new MarketItem(10,R.mipmap.market7,"برق خودرو"));
        markets.add(new MarketItem(11,R.mipmap.market8,"جلوبندی و تنظیم فرمان"));
        markets.add(new MarketItem(12,R.mipmap.market9,"مکانیک"));

        //یافتن لیست
        AnimatedRecyclerView list=findViewById(R.id.list_gropus);
        //تعیین تعداد ستون لیست
        list.setLayoutManager(new GridLayoutManager(context, 3));
        //اجرای انیمیشن
        list.scheduleLayoutAnimation();
        //تعیین آدیپتر و تحویل اطلاعات
        list.setAdapter(new MarketAdapter(context, markets));
    }

    /*
    توابع
     */
    //توابع عمومی
    public class MarketAdapter extends RecyclerView.Adapter<MarketAdapter.ViewHolder> {
        //اشیاء موردنیاز
        public ArrayList<MarketItem> items=new ArrayList<>();
        //کانتکت
        public Context context;
        /**
         * Reference to the enclosing activity, reachable by listeners that receive the adapter.
         */
        public Activity_marketslist activity=Activity_marketslist.this;
        //سازنده
        public MarketAdapter(Context c,ArrayList<MarketItem> items) {
            this.context=c;this.items=items;
        }
        //ViewHolder
        public class ViewHolder extends RecyclerView.ViewHolder {
            //نمایش دهنده عنوان
            public FontTextView titleView;
            //تصویر
            public ImageView imageView;
            //آیتم مربوطه
            public LinearLayout item;

            public ViewHolder(View itemView) {
                super(itemView);
                //یافتن View ها
                item=itemView.findViewById(R.id.item);
                titleView=itemView.findViewById(R.id.txt_titlegrouplist);
                imageView=itemView.findViewById(R.id.img_groupimg);
            }
        }
        //تعداد آیتم ها
        @Override
        public int getItemCount() {
            // A null list counts as empty instead of throwing.
            return items == null ? 0 : items.size();
        }
        //شناسه
        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so RecyclerView never reuses a cell made for one
            // position at another position.
            return position;

        }
        //عرض
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false: RecyclerView attaches the view itself, while parent still
            // supplies the layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_marketlist, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);

            return viewHolder;
        }
        //مقدار دهی
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // status holds the drawable id given as the second MarketItem argument in onCreate.
            holder.imageView.setImageResource(items.get(position).status);
            holder.titleView.setText(items.get(position).title);
            // A new listener is made on each bind; it holds this adapter and the position, not the
            // market id.
            holder.item.setOnClickListener(new MarketGroupClickListener(this,position));
        }
    }

    public void onback(View view) {
        onBackPressed();
    }
}
