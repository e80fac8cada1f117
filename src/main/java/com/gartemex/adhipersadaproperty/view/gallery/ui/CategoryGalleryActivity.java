/*
 * Lists a project's gallery groups and opens a group's images when one is tapped. The group list
 * starts empty and is bound to an ArrayAdapter. ListRequest posts dbMasterRef and projectRef to
 * the group gallery service, parses the answer as Group[], and the callback appends the groups and
 * refreshes the adapter. A tap passes the group's ref and name, plus the project's dbMasterRef,
 * projectRef and name from this screen's own intent, to ProjectGalleryActivity.
 */
package com.gartemex.adhipersadaproperty.view.gallery.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.ListRequest;
import com.gartemex.adhipersadaproperty.helper.PlainScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * The gallery groups of a project; a tap opens the group's images (ProjectGalleryActivity).
 */
public class CategoryGalleryActivity extends AppCompatActivity {

    /** A gallery group as getListGroupGallerySvc gives it. */
    static class Group {
        /**
         * Filled by parsing the answer as Group[], so these names must match the keys in the
         * response.
         */
        String groupGalleryRef, groupGalleryName;

        /**
         * ArrayAdapter shows each item's toString, so each row shows the group name.
         */
        @Override
        public String toString() {
            return groupGalleryName;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        final Intent extras = getIntent();
        PlainScreen.toolbar(this, getString(R.string.title_gallery, extras.getStringExtra("projectName")));

        // The same list backs the adapter and the click listener, so a clicked position indexes
        // the group shown in that row.
        final List<Group> groups = new ArrayList<>();
        final ArrayAdapter<Group> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, groups);
        ListView list = findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(CategoryGalleryActivity.this, ProjectGalleryActivity.class)
                        .putExtra(ProjectGalleryActivity.GROUP_GALLERY_REF, groups.get(position).groupGalleryRef)
                        .putExtra(ProjectGalleryActivity.GROUP_GALLERY_NAME, groups.get(position).groupGalleryName)
                        .putExtra(ProjectGalleryActivity.DBMASTER_REF, extras.getStringExtra("dbMasterRef"))
                        .putExtra(ProjectGalleryActivity.PROJECT_REF, extras.getStringExtra("projectRef"))
                        .putExtra(ProjectGalleryActivity.PROJECT_NAME, extras.getStringExtra("projectName")));
            }
        });
        // The trailing arguments are sent as name and value pairs.
        ListRequest.post(this, WebService.getListGroupGallery(), Group[].class, new ListRequest.Done<Group>() {
            @Override
            public void onList(List<Group> list) {
                // Appends to the adapter's backing list in place, and the adapter must then be
                // notified or the rows stay stale.
                groups.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }, "dbMasterRef", extras.getStringExtra("dbMasterRef"), "projectRef", extras.getStringExtra("projectRef"));
    }
}
