/*
 * Lists downloadable attachments and lets the user share one that is already saved on the device.
 * Each row shows the file name and one of three type icons chosen from the extension. It also logs
 * the server download URL built from the model's references. The share button rebuilds the
 * expected local path under Downloads/gartemex from the file name and extension. If that file
 * exists, the button sends it through a FileProvider content URI in an ACTION_SEND chooser, typed
 * as an image or as a PDF. If the file is missing, the user is told to download it first.
 */
package com.gartemex.adhipersadaproperty.view.project.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.project.model.DownloadModel;

import java.io.File;
import java.util.List;

public class DownloadAdapter extends BaseAdapter {
    /**
     * Reassigned on each getView call, so it refers to the row bound most recently, not
     * necessarily the row whose button is clicked later.
     */
    private ListDownloadHolder holder;
    private Context context;
    private List<DownloadModel> list;
    /**
     * These three are written from the clicked row's model each time a share button is pressed, so
     * they hold the values of the last click.
     */
    private String fileRef;
    private String filename;
    private String extension;

    public DownloadAdapter(Context context, List<DownloadModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A new row gets its views looked up once and cached in the tag; a recycled row reads them
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_download, null);
            holder = new ListDownloadHolder();
            holder.fileName = (TextView) convertView.findViewById(R.id.txt_fileName);
            holder.fileJPG = (ImageView) convertView.findViewById(R.id.ic_file_jpg);
            holder.filePNG = (ImageView) convertView.findViewById(R.id.ic_file_png);
            holder.filePDF = (ImageView) convertView.findViewById(R.id.ic_file_pdf);
            holder.shared = (ImageView) convertView.findViewById(R.id.ic_action_shared);
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout);
            convertView.setTag(holder);
        } else {
            holder = (ListDownloadHolder) convertView.getTag();
        }
        DownloadModel downloadModel = list.get(position);
        holder.fileName.setText(downloadModel.getFileName());

        // The extension is lower-cased before comparing, so "JPG" or "Pdf" also match. Each branch
        // sets all three icons, because a recycled row may still show the icon of its previous
        // file.
        if (downloadModel.getExtension().toLowerCase().equals("jpg")) {
            holder.fileJPG.setVisibility(View.VISIBLE);
            holder.filePNG.setVisibility(View.GONE);
            holder.filePDF.setVisibility(View.GONE);
        } else if (downloadModel.getExtension().toLowerCase().equals("png")) {
            holder.fileJPG.setVisibility(View.GONE);
            holder.filePNG.setVisibility(View.VISIBLE);
            holder.filePDF.setVisibility(View.GONE);
        } else if (downloadModel.getExtension().toLowerCase().equals("pdf")) {
            holder.fileJPG.setVisibility(View.GONE);
            holder.filePNG.setVisibility(View.GONE);
            holder.filePDF.setVisibility(View.VISIBLE);
        } else {
            holder.fileJPG.setVisibility(View.GONE);
            holder.filePNG.setVisibility(View.GONE);
            holder.filePDF.setVisibility(View.INVISIBLE);
        }

        // Builds the attachment URL from the database, project and file references, with spaces in
        // the file name written as %20 and the extension prefixed with a dot. It is only logged
        // here.
        Log.d("urldAdapter", "https://www.property-portal.example/services/Assets/support/displayAttachment.aspx?is=fileDownload&dr=" + downloadModel.getDbMasterRef().toString()
                + "&pr=" + downloadModel.getProjectRef().toString() + "&fr=" + downloadModel.getFileRef().toString()
                + "&fn=" + downloadModel.getFileName().toString().replace(" ", "%20") + "&ex=." + downloadModel.getExtension().toString());

        // A new listener is set on every bind, so a recycled row's button always shares the file
        // of the row's current model.
        holder.shared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fileRef = downloadModel.getFileRef();
                filename = downloadModel.getFileName();
                extension = downloadModel.getExtension();

                //replace character
                String safeName = filename.replaceAll("\\s", "%20");
                // Example: file name "Site Plan/A" with extension "pdf" becomes "Site%20Plan_A",
                // so the expected path ends in Downloads/gartemex/Site%20Plan_A.pdf.
                safeName = safeName.replaceAll("/", "_");

                String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()
                        + "/gartemex/" + safeName + "." + extension.toString();
                File file = new File(filePath);

                // Sharing only works for a file already in Downloads/gartemex; otherwise the
                // user is told to download it first.
                if (file.exists()) {
                    // Like the icon choice above, the extension is matched in any case.
                    if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg") || extension.equalsIgnoreCase("png")) {
                        try {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/*");
                            String sharePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                                    + "/gartemex/" + safeName + "." + downloadModel.getExtension();
                            File shareFile = new File(sharePath);
                            // The authority is the app's package name plus ".provider".
                            // getUriForFile throws IllegalArgumentException for a file outside the
                            // provider's configured paths, and the catch below turns that into a
                            // toast.
                            Uri contentUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", shareFile);
                            shareIntent.setDataAndType(contentUri, "image/*");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                            // The chooser lets the user pick the receiving app; any exception
                            // while building or starting the intent is caught and shown as a
                            // toast.
                            context.startActivity(Intent.createChooser(shareIntent, "Share Image!"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "File tidak bisa dibagikan", Toast.LENGTH_SHORT).show();
                        }

                    } else if (extension.equalsIgnoreCase("pdf")) {
                        try {
                            // Unlike the image branch, no separate setType call is made here;
                            // setDataAndType supplies the application/pdf type together with the
                            // content URI.
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            String sharePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                                    + "/gartemex/" + safeName + "." + downloadModel.getExtension();
                            File shareFile = new File(sharePath);
                            Uri contentUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", shareFile);
                            shareIntent.setDataAndType(contentUri, "application/pdf");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                            context.startActivity(Intent.createChooser(shareIntent, "Share Document!"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "File tidak bisa dibagikan", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The file exists but its extension is none of the shareable types, so
                        // only a toast is shown.
                        Toast.makeText(context, "File tidak bisa dibuka", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // On Android 11 and later the message appears as a Snackbar anchored to the
                    // holder's layout; on older versions it appears as a Toast.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Snackbar.make(holder.linearLayout, "File harus didownload terlebih dahulu", Snackbar.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(context, "File harus didownload terlebih dahulu", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        return convertView;
    }

    private class ListDownloadHolder {
        TextView fileName;
        ImageView fileJPG;
        ImageView filePNG;
        ImageView filePDF;
        ImageView shared;
        TextView extension;
        LinearLayout linearLayout;
    }
}
