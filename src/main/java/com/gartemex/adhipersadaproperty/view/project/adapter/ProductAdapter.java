/*
 * Binds each ProductModel of the given list to one cell of the cluster item layout. getView sets
 * the title, shows or hides the coming-soon label, resizes the image from the display size, and
 * starts the image load. It repeats all of this on every call. Item ids are the list positions, so
 * they shift when the list changes.
 */
package com.gartemex.adhipersadaproperty.view.project.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.project.model.ProductModel;

import java.util.List;

/**
 * Grid adapter for the products of a cluster: title and image (half the display width, as the
 * cluster grid), and the coming-soon label for a product not on sale.
 */
public class ProductAdapter extends BaseAdapter {
    private List<ProductModel> list;
    private Context context;
    /**
     * Used only to read the screen size that sets the image width.
     */
    private Display display;

    public ProductAdapter(Context context, List<ProductModel> list, Display display) {
        this.context = context;
        this.list = list;
        this.display = display;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled cell skips inflation. Every value is set again below, so nothing of the
            // previous product remains.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_cluster, null);
        }
        ProductModel product = list.get(position);
        ((TextView) convertView.findViewById(R.id.txt_title_cluster)).setText(product.getTitleProduct());
        // Shown only when isSales is exactly "0". Any other value, null included, hides it.
        convertView.findViewById(R.id.comingsoon).setVisibility("0".equals(product.getIsSales()) ? View.VISIBLE : View.GONE);
        ImageView image = convertView.findViewById(R.id.image_cluster);
        Point size = new Point();
        display.getSize(size);
        ViewGroup.LayoutParams params = image.getLayoutParams();
        // The width is half the display width, and the height keeps a width-to-height ratio of
        // about 1.2333. A 1080 px wide display gives width 540 and height (int)(540 / 1.2333…) =
        // 437.
        params.width = size.x / 2;
        params.height = (int) (params.width / 1.233333333333333);
        image.setLayoutParams(params);
        // Glide loads off the main thread into this possibly recycled view and replaces any
        // earlier request made for the same view.
        Glide.with(context).load(product.getImage()).into(image);
        return convertView;
    }
}
