/*
 * Lists a project's files and downloads the one the user taps. onCreate attaches DownloadAdapter
 * to a ListView over the shared files list. It then posts the project's dbMasterRef and projectRef
 * to the download-list service, appends the items it gets back and refreshes the adapter. A tap
 * hands the item to download, which streams the file on a background thread into a gartemex folder
 * under the public Downloads directory. It then shows a success or connection-error toast on the
 * UI thread.
 */
package com.gartemex.adhipersadaproperty.view.project.ui;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.ListRequest;
import com.gartemex.adhipersadaproperty.helper.PlainScreen;
import com.gartemex.adhipersadaproperty.view.project.adapter.DownloadAdapter;
import com.gartemex.adhipersadaproperty.view.project.model.DownloadModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The project's files (DownloadAdapter): a tap on a file downloads it into Downloads/gartemex,
 * where the adapter's share action finds it.
 */
public class DownloadActivity extends AppCompatActivity {
    /**
     * Shared with DownloadAdapter and never replaced, being final; each change to it must be
     * followed by notifyDataSetChanged.
     */
    private final List<DownloadModel> files = new ArrayList<>();
    private DownloadAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        PlainScreen.toolbar(this, getString(R.string.title_download, getIntent().getStringExtra("projectName")));

        adapter = new DownloadAdapter(this, files);
        ListView list = findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes files directly because the adapter is built on this same list.
                download(files.get(position));
            }
        });
        // dbMasterRef arrives as a long extra and is sent as text, so a missing extra sends "0".
        ListRequest.post(this, WebService.getListDownload(), DownloadModel[].class, new ListRequest.Done<DownloadModel>() {
            @Override
            public void onList(List<DownloadModel> list) {
                // Items are appended rather than replacing the list; this is the only place that
                // fills it, so the list starts empty.
                files.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }, "dbMasterRef", String.valueOf(getIntent().getLongExtra("dbMasterRef", 0)),
                "projectRef", getIntent().getStringExtra("projectRef"));
    }

    /** Saves the file under the name the adapter's share action looks for. */
    private void download(final DownloadModel file) {
        // Builds the saved file name: every whitespace character becomes %20 and every slash
        // becomes an underscore. For example, the file name "Price List 1/2" with the extension
        // "pdf" is saved as "Price%20List%201_2.pdf".
        final String name = file.getFileName().replaceAll("\\s", "%20").replaceAll("/", "_") + "." + file.getExtension();
        // The network and file work runs on a plain thread, because Android refuses to open
        // network connections on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int message = R.string.downloaded;
                // If the folder is missing and cannot be made, the FileOutputStream below throws
                // and the catch reports error_connection.
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "gartemex");
                folder.mkdirs();
                // The fn parameter replaces only plain spaces with %20 and keeps slashes, unlike
                // the saved name; the extension is sent with a leading dot.
                try (InputStream in = new URL(WebService.URL_DOWNLOAD + "?is=fileDownload&dr=" + file.getDbMasterRef()
                        + "&pr=" + file.getProjectRef() + "&fr=" + file.getFileRef()
                        + "&fn=" + file.getFileName().replace(" ", "%20") + "&ex=." + file.getExtension()).openStream();
                     OutputStream out = new FileOutputStream(new File(folder, name))) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the stream, so the loop stops at any count of
                    // zero or less. Each pass writes only the n bytes just read, so a short last
                    // chunk is written at its real length.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    // Any I/O failure, whether opening the URL, creating the file or copying,
                    // switches the toast to the connection error.
                    message = R.string.error_connection;
                }
                // Both message strings take the file name as their format argument.
                final String text = getString(message, file.getFileName());
                // A toast must be shown from the UI thread, so the text is built here and the
                // toast is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DownloadActivity.this, text, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }).start();
    }
}
