/*
 * Provides cluster rows to an adapter-backed list, using the same recycle-or-inflate holder
 * pattern with item_list_cluster. Each bind sets the cluster description and shows or hides a
 * coming-soon label from the sales flag. It sizes the image to half the display width with the
 * height derived from that width, then loads the cluster image with Glide.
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
import com.gartemex.adhipersadaproperty.view.project.model.ClusterModel;

import java.util.List;

public class ClusterAdapter extends BaseAdapter {
    public static final String TAG = "ClusterAdapter";
    private List<ClusterModel> list;
    private Context context;
    private Display display;
    /**
     * Reassigned on each getView call, so it only holds the views of the row being bound.
     */
    private ListClusterHolder holder;

    public ClusterAdapter(Context context, List<ClusterModel> list, Display display) {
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
        // With no recycled row, the layout is inflated and its three child views are stored in a
        // holder set as the view's tag, so later binds read them back from the tag instead.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_cluster, null);
            holder = new ListClusterHolder();
            holder.clusterName = (TextView) convertView.findViewById(R.id.txt_title_cluster);
            holder.clusterImg = (ImageView) convertView.findViewById(R.id.image_cluster);
            holder.comingsoon = (TextView) convertView.findViewById(R.id.comingsoon);
            convertView.setTag(holder);
        } else {
            holder = (ListClusterHolder) convertView.getTag();
        }
        final ClusterModel clusterModel = list.get(position);
        holder.clusterName.setText(clusterModel.getClusterDescription());

        // Only the exact string "0" shows the label; any other value hides it. Both branches are
        // needed because a recycled row may still show the label from the cluster it held before.
        if (clusterModel.getIsSales().equals("0")) {
            holder.comingsoon.setVisibility(View.VISIBLE);
        } else {
            holder.comingsoon.setVisibility(View.GONE);
        }
        Point size = new Point();
        display.getSize(size);
        // For a 1080 px wide display, width is 540 and height is (int)(540 / 1.233333333333333) =
        // 437. This is recomputed on every bind, including for recycled rows.
        Integer width = size.x / 2;
        Integer height = ((int) (width / 1.233333333333333));
        ViewGroup.LayoutParams params = holder.clusterImg.getLayoutParams();
        params.width = width;
        params.height = height;
        holder.clusterImg.setLayoutParams(params);
        holder.clusterImg.requestLayout();
        Glide.with(context).load(clusterModel.getImage()).into(holder.clusterImg);

        return convertView;
    }

    private class ListClusterHolder {
        TextView clusterName;
        ImageView clusterImg;
        TextView comingsoon;
    }
}
