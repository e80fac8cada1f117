package com.gartemex.adhipersadaproperty.view.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.ListRequest;
import com.gartemex.adhipersadaproperty.helper.PlainScreen;
import com.gartemex.adhipersadaproperty.view.news.adapter.NewsDetailAdapter;
import com.gartemex.adhipersadaproperty.view.news.model.NewsDetailModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A news item: its image slider (NewsDetailAdapter) and the texts it is sent (a push sends no
 * content, only the link to it).
 */
public class NewsDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        PlainScreen.toolbar(this, getString(R.string.title_news_detail));
        showTexts(this, getIntent());
        ((TextView) findViewById(R.id.txt_content)).setText(getIntent().getStringExtra("content"));

        final List<NewsDetailModel> slides = new ArrayList<>();
        final NewsDetailAdapter adapter = new NewsDetailAdapter(this, slides);
        ((ViewPager) findViewById(R.id.pager_news)).setAdapter(adapter);
        loadSlides(this, slides, new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** Title, date, developer and link of the news item the screen is sent. */
    static void showTexts(AppCompatActivity screen, Intent extras) {
        ((TextView) screen.findViewById(R.id.txt_title)).setText(extras.getStringExtra("title"));
        ((TextView) screen.findViewById(R.id.txt_publish_date)).setText(extras.getStringExtra("publishDate"));
        ((TextView) screen.findViewById(R.id.txt_developer_name)).setText(extras.getStringExtra("developerName"));
        ((TextView) screen.findViewById(R.id.txt_link)).setText(extras.getStringExtra("linkDetail"));
    }

    /** Loads the slider images of the news item the screen is sent ("contentRef") into the list. */
    static void loadSlides(AppCompatActivity screen, final List<NewsDetailModel> slides, final Runnable loaded) {
        ListRequest.post(screen, WebService.getImageSlider(), NewsDetailModel[].class, new ListRequest.Done<NewsDetailModel>() {
            @Override
            public void onList(List<NewsDetailModel> list) {
                slides.addAll(list);
                loaded.run();
            }
        }, "contentRef", screen.getIntent().getStringExtra("contentRef"));
    }
}
