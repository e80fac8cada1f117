/*
 * Pages through product detail images in a ViewPager. Each page is inflated on demand, loads its
 * image with Glide from the product image endpoint plus the model's query string, and shows a
 * caption only when the title is not blank. Tapping an image opens ProductDetailImageActivity with
 * that item's project, master and product references and its position. Pages are added to and
 * removed from the container directly, and the page view itself is the key object that
 * isViewFromObject compares.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.view.project.model.ProductDetailModel;
import com.gartemex.adhipersadaproperty.view.project.ui.ProductDetailImageActivity;

import java.util.List;

public class IlustrationPaymentImageAdapter extends PagerAdapter {
    Context context ;
    private List<ProductDetailModel> list;

    public IlustrationPaymentImageAdapter(Context context, List<ProductDetailModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check matches a
        // page to its view.
        return view == object;
    }



    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View itemView = inflater.inflate(R.layout.item_list_product_image, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
        TextView title = (TextView) itemView.findViewById(R.id.title);
        ProductDetailModel model = list.get(position);
        // Glide loads into imageView asynchronously, so the page is added before its image is
        // ready.
        Glide.with(context)
                .load(WebService.getProductImageDetail()+model.getQuerystring())
                .into(imageView);

        Log.d("IMG",WebService.getProductImageDetail()+model.getQuerystring());
        // Trimming first makes a title of only spaces hide the caption, like an empty one.
        if (!model.getTitle().trim().equals("")){
            title.setVisibility(View.VISIBLE);
            title.setText(model.getTitle());
        }else {
            title.setVisibility(View.GONE);
        }

        // Each page's listener stores the position it was created for.
        imageView.setOnClickListener(new OnImageClickListener(position));

        ((ViewPager) container).addView(itemView);

        return itemView;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);

    }
    class OnImageClickListener implements View.OnClickListener {

        /**
         * At click time, list is indexed with this stored position, so the tap reads whatever
         * entry is at that index then.
         */
        int position;

        // constructor
        public OnImageClickListener(int position) {
            this.position = position;

        }

        @Override
        public void onClick(View v) {
            Intent i = new Intent(context, ProductDetailImageActivity.class);
            i.putExtra("projectRef", list.get(position).getProjectRef());
            i.putExtra("dbMasterRef", list.get(position).getDbMasterRef());
            i.putExtra("productRef", list.get(position).getProductRef());
            // The receiving activity must read this exact key to get the position.
            i.putExtra("posision", position);
            context.startActivity(i);

        }

    }
}
