/*
 * Feeds a ViewPager with one full-image page per NewsDetailModel: each page loads the item's
 * slider image with Glide and wraps its ImageView in a PhotoViewAttacher for zooming. The page
 * view doubles as the key the pager uses to match and remove pages.
 */
package com.gartemex.adhipersadaproperty.view.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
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

public class NewsDetailImageAdapter extends PagerAdapter {

    public static final String TAG = "NewsDetailImageAdapter";
    Context context;
    private List<NewsDetailModel> list;
    /**
     * Holds only the attacher of the page created last, since each instantiateItem call replaces
     * it.
     */
    PhotoViewAttacher attacher;

    /**
     * context must be an Activity; instantiateItem casts it to get its layout inflater.
     */
    public NewsDetailImageAdapter(Context context, List<NewsDetailModel> list) {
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

        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.item_list_news_detail_image, viewGroup, false);

        ImageView imgNewsDetail = (ImageView) view.findViewById(R.id.image_news_detail_image);

        NewsDetailModel model = list.get(position);

        Glide.with(context)
                .load(model.getImageSlider())
                .into(imgNewsDetail);

        //Attach a PhotoViewAttacher, which takes care of all of the zooming functionality.
        attacher = new PhotoViewAttacher(imgNewsDetail);
        attacher.update();

        // Concatenating with "" turns a null slider value into the text "null" rather than passing
        // null to Log.d.
        Log.d(TAG, "" + model.getImageSlider());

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
