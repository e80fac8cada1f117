/*
 * Shows a news item's slider images full screen in a pager and moves to the image index the
 * gallery sent. The list starts empty and NewsDetailActivity.loadSlides fills it in place. Only
 * after the adapter is notified of the new items is the position applied.
 */
package com.gartemex.adhipersadaproperty.view.news.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.helper.PlainScreen;
import com.gartemex.adhipersadaproperty.view.news.adapter.NewsDetailImageAdapter;
import com.gartemex.adhipersadaproperty.view.news.adapter.NewsGalleryAdapter;
import com.gartemex.adhipersadaproperty.view.news.model.NewsDetailModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A news item's images full screen, to zoom and swipe (NewsDetailImageAdapter), opened at the
 * image sent under "position".
 */
public class NewsDetailImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail_image);
        PlainScreen.toolbar(this, getString(R.string.title_news_detail));

        List<NewsDetailModel> slides = new ArrayList<>();
        final NewsDetailImageAdapter adapter = new NewsDetailImageAdapter(this, slides);
        final ViewPager pager = findViewById(R.id.pager_news);
        pager.setAdapter(adapter);
        // The adapter has no pages until the load finishes, so setCurrentItem waits for this
        // callback. With no "position" extra the pager stays at index 0.
        NewsDetailActivity.loadSlides(this, slides, new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                pager.setCurrentItem(getIntent().getIntExtra(NewsGalleryAdapter.POSISION, 0));
            }
        });
    }
}
