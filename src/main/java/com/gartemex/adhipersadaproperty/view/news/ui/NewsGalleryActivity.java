/*
 * Shows a news item's texts through NewsDetailActivity.showTexts and a grid of its slider images.
 * The grid adapter is built over an empty list and given the default display.
 * NewsDetailActivity.loadSlides later appends the images to that same list.
 */
package com.gartemex.adhipersadaproperty.view.news.ui;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.helper.PlainScreen;
import com.gartemex.adhipersadaproperty.view.news.adapter.NewsGalleryAdapter;
import com.gartemex.adhipersadaproperty.view.news.model.NewsDetailModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A news item told in pictures: its texts and a grid of its slider images (NewsGalleryAdapter).
 */
public class NewsGalleryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_gallery);
        PlainScreen.toolbar(this, getString(R.string.title_news_detail));
        NewsDetailActivity.showTexts(this, getIntent());

        List<NewsDetailModel> slides = new ArrayList<>();
        final NewsGalleryAdapter adapter = new NewsGalleryAdapter(this, slides, getWindowManager().getDefaultDisplay());
        ((GridView) findViewById(R.id.grid_news_gallery)).setAdapter(adapter);
        // The adapter holds the same list object that the load appends to, so calling
        // notifyDataSetChanged is enough to make the new images appear.
        NewsDetailActivity.loadSlides(this, slides, new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }
}
