/*
 * Feeds a grid with one cell per gallery image: the cell shows the image's title and loads its
 * file with Glide. The image view is resized from the current display width on every call, so each
 * cell's image is half the screen wide.
 */
package com.gartemex.adhipersadaproperty.view.gallery.adapter;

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
import com.gartemex.adhipersadaproperty.view.gallery.model.ProjectGalleryModel;

import java.util.ArrayList;

/**
 * Grid cells of a gallery group: the image (half the display width) and its title.
 */
public class ProjectGalleryAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<ProjectGalleryModel> list;
    /**
     * Read on each getView call, so a width change is picked up the next time a cell is drawn.
     */
    private final Display display;

    public ProjectGalleryAdapter(Context context, ArrayList<ProjectGalleryModel> list, Display display) {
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
        // The position doubles as the id, since images carry no numeric id here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new cell only when no recycled one is offered; a reused cell has its title,
        // size and image overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_project_gallery, null);
        }
        ProjectGalleryModel image = list.get(position);
        ((TextView) convertView.findViewById(R.id.txt_title_gallery)).setText(image.getTitle());
        ImageView view = convertView.findViewById(R.id.img_gallery);
        Point size = new Point();
        display.getSize(size);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // For a 1080-pixel-wide display the width is 540 and the height is 540 / 1.2333, about
        // 437.8, which the int cast truncates to 437.
        params.width = size.x / 2;
        params.height = (int) (params.width / 1.233333333333333);
        view.setLayoutParams(params);
        Glide.with(context).load(image.getImgFile()).into(view);
        return convertView;
    }
}
