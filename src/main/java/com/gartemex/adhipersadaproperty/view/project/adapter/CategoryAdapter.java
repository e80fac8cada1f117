/*
 * Provides category rows to an adapter-backed list. Each getView call reuses a recycled row or
 * inflates item_list_category, keeping the title and image views in a holder stored as the row's
 * tag. It then sets the category description, resizes the image from the display width and loads
 * the category image into it with Glide.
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
import com.gartemex.adhipersadaproperty.view.project.model.CategoryModel;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    public final static String PREF_NAME = "pref";
    private List<CategoryModel> list;
    private Context context;
    /**
     * Reassigned on every getView call, so it only refers to the holder of the row currently being
     * bound.
     */
    private ListCategorytHolder holder;
    private Display display;

    public CategoryAdapter(Context context, List<CategoryModel> list, Display display) {
        this.context = context;
        // The caller's list is kept by reference, so changes made to it show up once the adapter
        // is notified.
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
    public View getView(int position, View convertView, ViewGroup parent) {

        // A null convertView means there is no recycled row: inflate a new one and cache its child
        // views in the tag, so later binds skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_category, null);
            holder = new ListCategorytHolder();
            holder.categoryName = (TextView) convertView.findViewById(R.id.txt_title_category);
            holder.categoryImg = (ImageView) convertView.findViewById(R.id.image_category);
            convertView.setTag(holder);
        } else {
            holder = (ListCategorytHolder) convertView.getTag();
        }
        final CategoryModel categoryModel = list.get(position);
        holder.categoryName.setText(categoryModel.getCategoryDescription());

        Point size = new Point();
        display.getSize(size);
        // The image is sized on every bind, whether the row is new or recycled. For a 1080 px wide
        // display, width is 540 and height is (int)(540 / 1.233333333333333) = 437, which
        // truncates rather than rounds.
        Integer width = size.x / 2;
        Integer height = ((int) (width / 1.233333333333333));
        ViewGroup.LayoutParams params = holder.categoryImg.getLayoutParams();
        params.width = width;
        params.height = height;
        holder.categoryImg.setLayoutParams(params);
        holder.categoryImg.requestLayout();
        Glide.with(context).load(categoryModel.getImage()).into(holder.categoryImg);

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ListCategorytHolder {
        TextView categoryName;
        ImageView categoryImg;
    }

}
