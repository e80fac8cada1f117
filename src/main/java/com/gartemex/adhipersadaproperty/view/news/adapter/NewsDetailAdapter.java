/*
 * Pages through NewsDetailModel images in a ViewPager, one page per item, each page inflating its
 * layout and loading the item's slider image with Glide. The pager creates and drops pages on
 * demand, and the page view itself serves as the key it gets back.
 */
package com.gartemex.adhipersadaproperty.view.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.news.model.NewsDetailModel;

import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class NewsDetailAdapter extends PagerAdapter {

    Context context;
    private List<NewsDetailModel> list;
    PhotoViewAttacher attacher;

    /**
     * context must be an Activity, because instantiateItem casts it to get a layout inflater.
     */
    public NewsDetailAdapter(Context context, List<NewsDetailModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {

        // Inflated against the container without attaching, then added to the pager by hand below.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.item_list_news_detail, viewGroup, false);

        ImageView imgNewsDetail = (ImageView) view.findViewById(R.id.img_news_detail);

        NewsDetailModel model = list.get(position);

        Glide.with(context)
                .load(model.getImageSlider())
                .into(imgNewsDetail);

        ((ViewPager) viewGroup).addView(view);
        return view;
    }

    /**
     * object is the view that instantiateItem added, so removing it undoes that page.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView((View)object);
    }
}
