/*
 * Shows a grid of news image thumbnails, each half the display width wide and loaded with Glide
 * from a NewsDetailModel's slider image. Tapping a thumbnail starts NewsDetailImageActivity with
 * that item's content reference and its grid position. Cells are reused through a holder kept as
 * the view's tag.
 */
package com.gartemex.adhipersadaproperty.view.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.news.model.NewsDetailModel;
import com.gartemex.adhipersadaproperty.view.news.ui.NewsDetailImageActivity;

import java.util.List;

public class NewsGalleryAdapter extends BaseAdapter {
    private Context context;
    private List<NewsDetailModel> list;
    /**
     * Holder of the cell being bound at the moment; each getView call overwrites it.
     */
    private ListNewsDetailHolder holder;
    private Display display;

    /**
     * Intent extra keys; the click listener sends CONTENT_REF and POSISION.
     */
    public static final String PRODUCT_REF = "productRef";
    public static final String IMAGE_REF = "imageRef";
    public static final String CONTENT_REF = "contentRef";
    public static final String POSISION = "position";
    public static final String TAG = "NewsGalleryAdapter";

    public NewsGalleryAdapter(Context context, List<NewsDetailModel> list, Display display) {
        this.context = context;
        this.list = list;
        this.display = display;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new cell is inflated and its image view looked up once; a recycled cell takes the
        // holder from its tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_list_news_gallery,null);
            holder = new ListNewsDetailHolder();
            holder.imgNewsGallery = (ImageView)view.findViewById(R.id.img_item_list_news_gallery);
            view.setTag(holder);
        }else {
            holder = (ListNewsDetailHolder) view.getTag();
        }

        NewsDetailModel model = list.get(position);

        // Each thumbnail is half the display width wide and that width / 1.78125 high, truncated:
        // a 1080 px display gives 540 x 303, since 540 / 1.78125 = 303.16. Integer halving drops a
        // pixel on odd widths, so 1081 also gives 540.
        Point pointSize = new Point();
        display.getSize(pointSize);
        Integer actualWight=pointSize.x/2;
        final Double imgHeight= (double) actualWight/1.78125;

        // Set on every bind, recycled cells included, so the size follows the width read above.
        ViewGroup.LayoutParams params = holder.imgNewsGallery.getLayoutParams();
        params.width= actualWight;
        params.height = imgHeight.intValue();
        holder.imgNewsGallery.setLayoutParams(params);
        holder.imgNewsGallery.requestLayout();

        Glide.with(context)
                .load(model.getImageSlider())
                .into(holder.imgNewsGallery);

        // Log.d needs a non-null message, so a missing slider value is logged as "null".
        Log.d(TAG, String.valueOf(model.getImageSlider()));

        // A fresh listener per bind captures this position and replaces the one a recycled cell
        // had.
        holder.imgNewsGallery.setOnClickListener(new OnImageClickListener(position));

        return view;
    }

    /**
     * Click handler tied to one grid position; it reads list when tapped, not when created.
     */
    class OnImageClickListener implements View.OnClickListener{
        int position;

        // constructor
        public OnImageClickListener(int position){
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // on selecting grid view image
            // launching full screen activity
            Intent intent=new Intent(context,NewsDetailImageActivity.class);
            // The position goes out as an int extra under "position", next to the item's
            // contentRef.
            intent.putExtra(CONTENT_REF, list.get(position).getContentRef());
            intent.putExtra(POSISION, position);
            context.startActivity(intent);
        }
    }

    /**
     * Keeps a cell's image view so recycled cells skip the lookup.
     */
    private class ListNewsDetailHolder{
        ImageView imgNewsGallery;
    }
}
