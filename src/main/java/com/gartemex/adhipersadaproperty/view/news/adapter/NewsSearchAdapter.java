/*
 * Lists news search results: each row binds a NewsModel's title, publish date, synopsis, developer
 * name and a full-width header image. Tapping the header starts NewsGalleryActivity when
 * imgSetting is "4" and NewsDetailActivity otherwise, passing the item's fields as extras.
 * getFilter narrows list to the items whose title contains the query, case-insensitively, while
 * orig holds the list the first filter pass saw so every later query starts from it. Rows and taps
 * read list when they run, so they follow the latest filter result.
 */
package com.gartemex.adhipersadaproperty.view.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.news.model.NewsModel;
import com.gartemex.adhipersadaproperty.view.news.ui.NewsDetailActivity;
import com.gartemex.adhipersadaproperty.view.news.ui.NewsGalleryActivity;

import java.util.ArrayList;

public class NewsSearchAdapter extends BaseAdapter implements Filterable {
    /**
     * Intent extra keys under which a tap passes an item's fields; a receiver must use the same
     * strings.
     */
    public static final String LINK_DETAIL = "linkDetail";
    public static final String DBMASTER_REF = "dbMasterRef";
    public static final String PROJECT_REF = "projectRef";
    public static final String CONTENT_REF = "contentRef";
    public static final String TITLE = "title";
    public static final String PUBLISH_DATE = "publishDate";
    public static final String DEVELOPER_NAME = "developerName";
    public static final String CONTENT = "content";

    /**
     * Name of the private SharedPreferences file from which getView reads isLogin.
     */
    public static final String PREF_NAME = "pref";
    private Context context;
    private ArrayList<NewsModel> list;
    /**
     * Holder of the row being bound; overwritten on each getView call.
     */
    private ListNewsHolder holder;
    /**
     * Its width sizes each header image and is read again per bind.
     */
    private Display display;
    SharedPreferences sharedPreferences;
    private boolean state;

    /**
     * Starts at 4; nothing in this class changes it.
     */
    private int mCount = 4;

    public NewsSearchAdapter(Context context, ArrayList<NewsModel> list, Display display) {
        this.context = context;
        this.list = list;
        this.display = display;
    }

    @Override
    public int getCount() {
        // Counts the list in use now, which after a filter pass is the filtered list.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so an item's id changes when filtering moves it.
        return i;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        // Reads the login flag on each bind; a missing key yields false.
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        state = sharedPreferences.getBoolean("isLogin",false);

        // A new row is inflated and its views looked up once, with the holder kept as the tag; a
        // recycled row reuses the holder from its tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_list_news, null);
            holder = new ListNewsHolder();
            holder.title = (TextView) view.findViewById(R.id.txt_title);
            holder.publishDate = (TextView) view.findViewById(R.id.txt_publish_date);
            holder.synopsis = (TextView) view.findViewById(R.id.txt_synopsis);
            holder.developerName = (TextView) view.findViewById(R.id.txt_developer_name);
            holder.imageHeader = (ImageView) view.findViewById(R.id.img_header);
            view.setTag(holder);
        } else {
            holder = (ListNewsHolder) view.getTag();
        }
        NewsModel model = list.get(position);
        holder.title.setText(model.getTitle());
        holder.publishDate.setText(model.getPublishDate());
        holder.synopsis.setText(model.getSynopsis());
        holder.developerName.setText(model.getDeveloperName());

        // Full display width, and a height of width / 1.78125 truncated: 720 px gives 404.21, so a
        // 720 x 404 header.
        Point pointSize = new Point();
        display.getSize(pointSize);
        Integer actualWight=pointSize.x;
        Double imgHeight= (double) actualWight/1.78125;
        Log.d("screen width",imgHeight.toString() +"--"+ Math.round(imgHeight));

        // Set on every bind, recycled rows included.
        ViewGroup.LayoutParams params = holder.imageHeader.getLayoutParams();
        params.width= actualWight;
        params.height = imgHeight.intValue();
        holder.imageHeader.setLayoutParams(params);
        holder.imageHeader.requestLayout();

        // Glide loads asynchronously; on a recycled row a new into() on the same ImageView
        // replaces the earlier item's request.
        Glide.with(context)
                .load(model.getImageHeader())
                .into(holder.imageHeader);

        // Only the header image reacts to taps; the handler looks up the captured position in list
        // at tap time.
        holder.imageHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copies the item's fields into adapter fields shared by all rows, overwritten on
                // each tap before being put into the Intent.
                dbMasterRef = list.get(position).getDbMasterRef();
                projectRef = list.get(position).getProjectRef();
                txtTitle = list.get(position).getTitle();
                publishDate = list.get(position).getPublishDate();
                developerName = list.get(position).getDeveloperName();
                content = list.get(position).getContent();
                contentRef = list.get(position).getContentRef();
                linkDetail = list.get(position).getLinkDetail();
                imgSetting = list.get(position).getImgSetting();

                // Exactly "4" opens the gallery screen and anything else the detail screen;
                // imgSetting must be non-null, as equals is called on it. Both branches send the
                // same eight extras, and unlike NewsAdapter no linkShare extra is added.
                if(imgSetting.equals("4")){
                    Intent intent = new Intent(context, NewsGalleryActivity.class);
                    intent.putExtra(DBMASTER_REF, dbMasterRef);
                    intent.putExtra(PROJECT_REF, projectRef);
                    intent.putExtra(TITLE, txtTitle);
                    intent.putExtra(PUBLISH_DATE, publishDate);
                    intent.putExtra(DEVELOPER_NAME, developerName);
                    intent.putExtra(CONTENT, content);
                    intent.putExtra(CONTENT_REF, contentRef);
                    intent.putExtra(LINK_DETAIL, linkDetail);
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent(context, NewsDetailActivity.class);
                    intent.putExtra(DBMASTER_REF, dbMasterRef);
                    intent.putExtra(PROJECT_REF, projectRef);
                    intent.putExtra(TITLE, txtTitle);
                    intent.putExtra(PUBLISH_DATE, publishDate);
                    intent.putExtra(DEVELOPER_NAME, developerName);
                    intent.putExtra(CONTENT, content);
                    intent.putExtra(CONTENT_REF, contentRef);
                    intent.putExtra(LINK_DETAIL, linkDetail);
                    context.startActivity(intent);
                }
            }
        });

        return view;
    }

    /**
     * Keeps a row's views so a recycled row needs no lookups.
     */
    private class ListNewsHolder {
        TextView title;
        TextView publishDate;
        TextView developerName;
        TextView synopsis;
        ImageView imageHeader;
    }

    /**
     * Scratch values the click handler fills right before building an Intent; they reflect the
     * last tap only.
     */
    String dbMasterRef;
    String projectRef;
    String txtTitle;
    String content;
    String contentRef;
    String publishDate;
    String developerName;
    String linkDetail;
    String imgSetting;


    @Override
    public Filter getFilter() {
        // A new Filter per call; Android runs performFiltering on a worker thread and
        // publishResults on the UI thread.
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                Log.d("constraint", constraint.toString());
                FilterResults results = new FilterResults();
                ArrayList<NewsModel> filteredArrList = new ArrayList<>();

                // Only the first pass captures list, so later passes, when list may hold filtered
                // items, still search this first set.
                if (orig == null) {
                    orig = list; // saves the original data in orig
                }


                // With the query "tower", titles "City Tower" and "Park View" leave only "City
                // Tower"; an empty query keeps all items, because every title contains the empty
                // string.
                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        for (final NewsModel g : orig) {
                            // Titles and the constraint are compared in lower case.
                            if (g.getTitle().toLowerCase().contains(constraint.toString().toLowerCase()))
                                filteredArrList.add(g);
                        }
                    }
                    results.values = filteredArrList;
                    results.count = filteredArrList.size();
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // list now points at the filtered copy and orig keeps the full set, so an empty
                // query restores every item.
                list = (ArrayList<NewsModel>) results.values; // has the filtered values
                notifyDataSetChanged();  // notifies the data with new filtered values
            }
        };
    }

    /**
     * Filled on the first filter pass; being public, a list set here beforehand becomes what
     * queries search.
     */
    public ArrayList<NewsModel> orig;
    /**
     * Only forwards to BaseAdapter, which tells registered observers to redraw.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

}
