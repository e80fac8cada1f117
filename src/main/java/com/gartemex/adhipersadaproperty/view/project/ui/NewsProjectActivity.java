/*
 * Lists a project's news or promos and filters them as the user types. A boolean extra chooses
 * both the toolbar title and which service is posted, and the post sends the project's dbMasterRef
 * and projectRef. One list object is given to two adapters. NewsAdapter shows every item, and
 * NewsSearchAdapter is swapped in and filtered whenever the search field holds text. Loaded items
 * are appended to the shared list and the full adapter is refreshed.
 */
package com.gartemex.adhipersadaproperty.view.project.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.ListRequest;
import com.gartemex.adhipersadaproperty.helper.PlainScreen;
import com.gartemex.adhipersadaproperty.view.news.adapter.NewsAdapter;
import com.gartemex.adhipersadaproperty.view.news.adapter.NewsSearchAdapter;
import com.gartemex.adhipersadaproperty.view.news.model.NewsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A project's news, or its promos when sent "projectPromo" (NewsAdapter); typing in the search
 * field shows the items whose title holds the text (NewsSearchAdapter).
 */
public class NewsProjectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_project);
        // A missing extra reads as false, so news is the default.
        boolean promo = getIntent().getBooleanExtra("projectPromo", false);
        PlainScreen.toolbar(this, getString(promo ? R.string.title_promo : R.string.title_news,
                getIntent().getStringExtra("projectName")));

        // Both adapters receive this same list object.
        final ArrayList<NewsModel> news = new ArrayList<>();
        Display display = getWindowManager().getDefaultDisplay();
        final NewsAdapter adapter = new NewsAdapter(this, news, display);
        final NewsSearchAdapter search = new NewsSearchAdapter(this, news, display);
        final ListView list = findViewById(R.id.list_news);
        list.setAdapter(adapter);
        ((EditText) findViewById(R.id.edt_search)).addTextChangedListener(new TextWatcher() {
            // Only afterTextChanged does any work; the other two callbacks are required by
            // TextWatcher and left empty.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field puts the unfiltered adapter back, and any text switches to the
                // search adapter and filters it. For example, typing "a" shows only the matches,
                // and deleting it brings back the full list.
                if (s.length() == 0) {
                    list.setAdapter(adapter);
                } else {
                    list.setAdapter(search);
                    // Android's Filter runs the filtering off the main thread and then publishes
                    // the results to the adapter.
                    search.getFilter().filter(s);
                }
            }
        });
        // dbMasterRef is read as a string extra here, while DownloadActivity reads a long extra of
        // the same name.
        ListRequest.post(this, promo ? WebService.getListPromoProjectSvc() : WebService.getNewsProject(), NewsModel[].class,
                new ListRequest.Done<NewsModel>() {
                    @Override
                    public void onList(List<NewsModel> list) {
                        news.addAll(list);
                        // Only the full adapter is notified here.
                        adapter.notifyDataSetChanged();
                    }
                }, "dbMasterRef", getIntent().getStringExtra("dbMasterRef"), "projectRef", getIntent().getStringExtra("projectRef"));
    }
}
