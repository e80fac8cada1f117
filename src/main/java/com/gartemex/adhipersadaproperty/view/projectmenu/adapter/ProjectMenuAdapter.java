/*
 * Shows the project menu as a grid of tiles in a RecyclerView and opens the matching screen when a
 * tile's icon is tapped. Each bind reloads the project details from SessionManager's project
 * session, the NUP flags from the "pref" SharedPreferences and the user reference from
 * ProjectVareable into fields shared by the whole adapter, so a click handler reads whatever the
 * most recent bind stored. Icon height is set from the Display width so each icon is one third of
 * the screen tall. The search-unit and booking tiles use the stored category and cluster counts to
 * pick a product, cluster or category screen through the private methods at the end of the class.
 */
package com.gartemex.adhipersadaproperty.view.projectmenu.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.General;
import com.gartemex.adhipersadaproperty.config.SessionManager;
import com.gartemex.adhipersadaproperty.view.gallery.ui.CategoryGalleryActivity;
import com.gartemex.adhipersadaproperty.view.ilustration.ui.IlustrationCategoryActivity;
import com.gartemex.adhipersadaproperty.view.ilustration.ui.IlustrationClusterActivity;
import com.gartemex.adhipersadaproperty.view.ilustration.ui.IlustrationProductActivity;
import com.gartemex.adhipersadaproperty.view.logbook.ui.LogBookSectionActivity;
import com.gartemex.adhipersadaproperty.view.nup.ui.NupTermActivity;
import com.gartemex.adhipersadaproperty.view.project.ui.CategoryActivity;
import com.gartemex.adhipersadaproperty.view.project.ui.ClusterActivity;
import com.gartemex.adhipersadaproperty.view.project.ui.CommisionProjectActivity;
import com.gartemex.adhipersadaproperty.view.project.ui.DownloadActivity;
import com.gartemex.adhipersadaproperty.view.project.ui.NewsProjectActivity;
import com.gartemex.adhipersadaproperty.view.project.ui.ProductActivity;
import com.gartemex.adhipersadaproperty.view.project.ui.ProjectDetailActivity;
import com.gartemex.adhipersadaproperty.view.projectmenu.model.ProjectMenuModel;
import com.gartemex.adhipersadaproperty.view.projectmenu.model.ProjectVareable;
import com.gartemex.adhipersadaproperty.view.projectmenu.ui.ProjectMenuActivity;
import com.gartemex.adhipersadaproperty.view.report.ui.ReportProjectActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Each tile's action depends on its ProjectMenuModel menu title, and the values sent to the opened
 * screen come from the adapter fields filled in during binding.
 */
public class ProjectMenuAdapter extends RecyclerView.Adapter<ProjectMenuAdapter.MainMenuHolder> {

    /**
     * Used to inflate rows, read preferences and start activities; the NUP tile casts it to
     * ProjectMenuActivity, so the adapter must be created with that activity when NUP is enabled.
     */
    public Context context;
    private List<ProjectMenuModel> listMenu;
    private String projectName;
    private String countCategory;
    private String countCluster;
    private Display display;
    /**
     * Read from the "pref" SharedPreferences on every bind; a missing key reads as an empty
     * string.
     */
    private String isWaiting;
    private String isJoin;
    /**
     * Set by the constructor, then replaced on every bind by the session's "dbMasterRef" value.
     */
    private long dbMasterRef;
    private String projectRef;
    private String linkDetail;
    private String latitude;
    private String longitude;
    private String urlVideo;
    private String downloadProjectInfo;
    private String clusterRef;
    private String categoryRef;
    /**
     * These flags stay as the session's strings and are passed on unchanged to the unit and
     * booking screens.
     */
    private String isShowAvailableUnit;
    private String isNUP;
    private String nupAmt;
    private String imageLogo;
    private String clusterImage;
    private String clusterName;
    private String userRef;
    private String projectWA;
    private String projectEmail;
    private String projectPhone;
    private String websiteURL;
    private String isBooking;
    /**
     * Each bind reopens the preferences and the session instead of caching them once.
     */
    private SharedPreferences sharedPreferences;
    SessionManager sessionManager;

    public static final String TAG = "ProjectMenuAdapter";

    /**
     * The list is stored by reference, so changes to it take effect only after the adapter is
     * notified; dbMasterRef, projectRef and projectName are overwritten by session values at the
     * first bind.
     */
    public ProjectMenuAdapter(Context context,
                              List<ProjectMenuModel> listMenu,
                              Display display,
                              long dbMasterRef,
                              String projectRef,
                              String projectName) {
        this.context = context;
        this.listMenu = listMenu;
        this.display = display;
        this.dbMasterRef = dbMasterRef;
        this.projectRef = projectRef;
        this.projectName = projectName;
    }

    @NonNull
    @Override
    public MainMenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item layout root's own layout_ size attributes are
        // not applied here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_project_menu,null);
        return new MainMenuHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainMenuHolder holder, int position) {
        // All binding work, including the click wiring, happens in the holder with the model at
        // this position.
        holder.onBindHolder(listMenu.get(position),position);
    }

    @Override
    public int getItemCount() {
        // The item count equals the list size, so an empty list shows no tiles.
        return listMenu.size();
    }

    /**
     * Holds one tile's views and sets them up on each bind; as an inner class it writes straight
     * into the adapter's fields.
     */
    class MainMenuHolder extends RecyclerView.ViewHolder {

        RelativeLayout menuLayout;
        ImageView menuIcon;
        TextView name;
        /**
         * Screen width and derived button sizes are computed again on every bind, not once per
         * holder.
         */
        Integer width;
        Double result;
        Double heightButton;
        Double widthButton;

        public MainMenuHolder(View view) {
            super(view);
            menuIcon = (ImageView) view.findViewById(R.id.btn_main_menu);
            menuLayout = (RelativeLayout) view.findViewById(R.id.main_menu_layout_item);
            name = (TextView) view.findViewById(R.id.name);
        }

        /**
         * Refreshes the shared adapter state before the click listener is attached, because every
         * branch of the listener and every launch method reads these fields rather than values
         * taken from the model.
         */
        public void onBindHolder(final ProjectMenuModel projectMenuModel, int position) {

            sharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
            // isWaiting and isJoin together decide which NUP message is shown or whether the NUP
            // screen opens.
            isWaiting = sharedPreferences.getString("isWaiting", "");
            isJoin = sharedPreferences.getString("isJoin", "");

            sessionManager = new SessionManager(context);
            HashMap<String, String> projectSession = sessionManager.getProjectSession();
            // Long.parseLong throws NumberFormatException if the session has no "dbMasterRef"
            // entry or it is not a whole number.
            dbMasterRef = Long.parseLong(projectSession.get("dbMasterRef"));
            projectRef = projectSession.get("projectRef");
            projectName = projectSession.get("projectName");
            linkDetail = projectSession.get("linkDetail");
            Log.d("TAG", "latitude "+projectSession.get("latitude")+" longitude "+projectSession.get("longitude"));
            latitude = projectSession.get("latitude");
            longitude = projectSession.get("longitude");
            urlVideo = projectSession.get("urlVideo");
            downloadProjectInfo = projectSession.get("downloadProjectInfo");
            clusterRef = projectSession.get("clusterRef");
            categoryRef = projectSession.get("categoryRef");
            isShowAvailableUnit = projectSession.get("isShowAvailableUnit");
            isBooking = projectSession.get("isBooking");
            isNUP = projectSession.get("isNUP");
            nupAmt = projectSession.get("nupAmt");
            imageLogo = projectSession.get("imageLogo");
            countCategory = projectSession.get("countCategory");
            countCluster = projectSession.get("countCluster");
            clusterName = projectSession.get("clusterName");
            projectWA = projectSession.get("projectWA");
            projectEmail = projectSession.get("projectEmail");
            projectPhone = projectSession.get("projectPhone");
            websiteURL = projectSession.get("websiteURL");

            // userRef is passed only to the report screen.
            userRef = ProjectVareable.getInstance().getUserRef();

            Point point = new Point();
            // The display width in pixels drives the icon size; for example, a width of 1080 gives
            // widthButton 360.0.
            display.getSize(point);
            width = point.x;
            result = width / 1.233333333333333;
            widthButton = point.x / 3.0;

            // Dividing by 1 makes the height equal to the width value, so on a 1080-pixel screen
            // the icon height becomes 360.
            heightButton = widthButton / 1;

            //set height imageView
            ViewGroup.LayoutParams layoutParams = menuIcon.getLayoutParams();
            // intValue truncates, so a width of 1000 gives 333.33 and a height of 333 pixels.
            layoutParams.height = heightButton.intValue();
            menuIcon.setLayoutParams(layoutParams);
            menuIcon.requestLayout();
            name.setText(projectMenuModel.getMenuName());
            // getMenuIcon must return a drawable resource id; it becomes the icon's background,
            // not its image source.
            menuIcon.setBackground(context.getResources().getDrawable( projectMenuModel.getMenuIcon()));

            // Only the icon reacts to taps; the layout and the label have no click handler.
            menuIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each case is one of General's menu titles, and a title that matches no case
                    // does nothing on tap.
                    switch (projectMenuModel.getMenuTitle()){
                        case General.PROJECT_INFORMASI :

                            // The detail screen gets dbMasterRef as a long, while gallery, news,
                            // report and other screens get it as a String, so each receiver must
                            // read it with the matching type.
                            Intent intent = new Intent(context, ProjectDetailActivity.class);
                            intent.putExtra("projectRef", projectRef);
                            intent.putExtra("dbMasterRef", dbMasterRef);
                            intent.putExtra("projectName", projectName);
                            intent.putExtra("linkDetail", linkDetail);
                            intent.putExtra("latitude", latitude);
                            intent.putExtra("longitude", longitude);
                            intent.putExtra("urlVideo", urlVideo);
                            intent.putExtra("downloadProjectInfo", downloadProjectInfo);
                            intent.putExtra("projectWA", projectWA);
                            intent.putExtra("projectEmail", projectEmail);
                            intent.putExtra("projectPhone", projectPhone);
                            intent.putExtra("websiteURL", websiteURL);
                            context.startActivity(intent);
                            break;

                        case General.PROJECT_SEARCH_UNIT:

                            // A null countCategory leaves the tap without effect. With
                            // countCategory "1" and countCluster "1" the product screen opens;
                            // with "1" and "2" the cluster screen opens; with "3" the category
                            // screen opens whatever countCluster holds.
                            if (countCategory != null){

                                if (countCategory.equals("1")){
                                    if (countCluster.equals("1")){
                                        intentToProduct();
                                    }else{
                                        intentToCluster();
                                    }
                                }else {
                                    intentToCategory();
                                }
                            }

                            break;

                        case General.PROJECT_DOWNLOAD:

                            Intent download = new Intent(context, DownloadActivity.class);
                            download.putExtra("projectRef", projectRef);
                            download.putExtra("dbMasterRef", dbMasterRef);
                            download.putExtra("projectName", projectName);
                            download.putExtra("imageLogo", imageLogo);
                            context.startActivity(download);
                            break;

                        case General.PROJECT_NUP:

                            // An isNUP of "0" ignores the tap. An isJoin of "0" shows a dialog
                            // instead of opening NUP, with the waiting message when isWaiting is
                            // "1". A missing isJoin reads as "", which is not "0", so it opens
                            // NupTermActivity.
                            if (!isNUP.equals("0")){

                                if (isJoin.equals("0")){

                                    if (isWaiting.equals("1")){
                                        // The string resource holds the "@projectName"
                                        // placeholder, which is replaced with the current project
                                        // name.
                                        String messageWaiting = context.getString(R.string.waitingJoinNup).replace("@projectName", projectName);
                                        ((ProjectMenuActivity)context).dialogNotJoin(messageWaiting);
                                    }else {
                                        String messageNonJoin = context.getString(R.string.notJoinNup).replace("@projectName", projectName);
                                        ((ProjectMenuActivity)context).dialogNotJoin(messageNonJoin);
                                    }
                                }else {
                                    Intent nup = new Intent(context, NupTermActivity.class);
                                    nup.putExtra("projectRef", projectRef);
                                    // NupTermActivity receives dbMasterRef as a String.
                                    nup.putExtra("dbMasterRef", String.valueOf(dbMasterRef));
                                    nup.putExtra("projectName", projectName);
                                    nup.putExtra("nupAmt", nupAmt);
                                    nup.putExtra("imageLogo", imageLogo);
                                    context.startActivity(nup);
                                }

                            }
                            break;

                        case General.PROJECT_BOOKING:
                            // Booking uses the same count rules as search unit but opens the
                            // illustration screens.
                            bookingAvailable();
                            break;

                        case General.PROJECT_GALLERY:
                            Intent gallery = new Intent(context, CategoryGalleryActivity.class);
                            gallery.putExtra("projectRef", projectRef);
                            gallery.putExtra("dbMasterRef", String.valueOf(dbMasterRef));
                            gallery.putExtra("projectName", projectName);
                            gallery.putExtra("imageLogo", imageLogo);
                            context.startActivity(gallery);
                            break;

                        case General.PROJECT_NEWS:
                            Intent news = new Intent(context, NewsProjectActivity.class);
                            news.putExtra("projectRef", projectRef);
                            news.putExtra("dbMasterRef", String.valueOf(dbMasterRef));
                            news.putExtra("projectName", projectName);
                            news.putExtra("imageLogo", imageLogo);
                            context.startActivity(news);

                            break;

                        case General.PROJECT_PROMO:

                            // Promo reuses NewsProjectActivity and tells it apart from the news
                            // tile with the projectPromo extra set to true.
                            Intent promo = new Intent(context, NewsProjectActivity.class);
                            promo.putExtra("projectRef", projectRef);
                            promo.putExtra("dbMasterRef", String.valueOf(dbMasterRef));
                            promo.putExtra("projectName", projectName);
                            promo.putExtra("imageLogo", imageLogo);
                            promo.putExtra("projectPromo", true);
                            context.startActivity(promo);

                            break;

                        case General.PROJECT_LOOK_BOOK:
                            // The log book screen gets only the two references, with no name or
                            // logo.
                            Intent logbook = new Intent(context, LogBookSectionActivity.class);
                            logbook.putExtra("projectRef", projectRef);
                            logbook.putExtra("dbMasterRef", String.valueOf(dbMasterRef));
                            context.startActivity(logbook);
                            break;

                        case General.PROJECT_REPORT:

                            Intent report = new Intent(context, ReportProjectActivity.class);
                            report.putExtra("projectRef", projectRef);
                            report.putExtra("dbMasterRef", String.valueOf(dbMasterRef));
                            report.putExtra("projectName", projectName);
                            // The report screen is the only one that receives the user reference
                            // read from ProjectVareable.
                            report.putExtra("userRef", userRef);
                            context.startActivity(report);

                            break;

                        case General.PROJECT_KOMISI:
                            Intent komisi = new Intent(context, CommisionProjectActivity.class);
                            komisi.putExtra("projectRef", projectRef);
                            // The commission screen receives dbMasterRef as a long, like the
                            // detail screen.
                            komisi.putExtra("dbMasterRef", dbMasterRef);
                            komisi.putExtra("projectName", projectName);
                            komisi.putExtra("imageLogo", imageLogo);
                            context.startActivity(komisi);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Opened when the project has one category and one cluster, so both refs are passed as strings
     * and the unit list can be shown right away.
     */
    private void intentToProduct(){
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra("projectRef", projectRef);
        intent.putExtra("dbMasterRef", dbMasterRef);
        intent.putExtra("categoryRef", categoryRef);
        intent.putExtra("clusterRef", clusterRef);
        intent.putExtra("projectName", projectName);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("isShowAvailableUnit", isShowAvailableUnit);
        intent.putExtra("isNUP", isNUP);
        intent.putExtra("isBooking", isBooking);
        intent.putExtra("nupAmt", nupAmt);
        intent.putExtra("imageLogo", imageLogo);
        intent.putExtra("clusterName", clusterName);
        context.startActivity(intent);
    }

    /**
     * Opened for one category with several clusters; categoryRef is sent as a long, and
     * Long.parseLong throws NumberFormatException if it is null or not numeric.
     */
    private void intentToCluster(){
        Intent intent = new Intent(context, ClusterActivity.class);
        intent.putExtra("projectRef", projectRef);
        intent.putExtra("dbMasterRef", dbMasterRef);
        intent.putExtra("categoryRef", Long.parseLong(categoryRef));
        intent.putExtra("clusterRef", clusterRef);
        intent.putExtra("projectName", projectName);
        intent.putExtra("isNUP", isNUP);
        intent.putExtra("isBooking", isBooking);
        intent.putExtra("isShowAvailableUnit", isShowAvailableUnit);
        intent.putExtra("nupAmt", nupAmt);
        intent.putExtra("imageLogo", imageLogo);
        context.startActivity(intent);
    }

    /**
     * Opened when there is more than one category, so neither a category nor a cluster reference
     * is passed and the chosen screen lets the user pick one.
     */
    private void intentToCategory(){
        Intent intent = new Intent(context, CategoryActivity.class);
        intent.putExtra("projectRef", projectRef);
        intent.putExtra("dbMasterRef", dbMasterRef);
        intent.putExtra("projectName", projectName);
        intent.putExtra("isShowAvailableUnit", isShowAvailableUnit);
        intent.putExtra("isNUP", isNUP);
        intent.putExtra("isBooking", isBooking);
        intent.putExtra("nupAmt", nupAmt);
        intent.putExtra("imageLogo", imageLogo);
        context.startActivity(intent);
    }

    /**
     * Applies the same decision as the search-unit tile: a null countCategory does nothing, "1"
     * with countCluster "1" opens the product illustration, "1" with another count opens the
     * cluster illustration, and any other count opens the category illustration.
     */
    private void bookingAvailable(){
        if (countCategory != null){
            if (countCategory.equals("1")){
                if (countCluster.equals("1")){
                    // Along with the one category and cluster, an empty productRef extra is sent.
                    Intent intent = new Intent(context, IlustrationProductActivity.class);
                    intent.putExtra("projectRef", projectRef);
                    intent.putExtra("dbMasterRef", dbMasterRef);
                    intent.putExtra("categoryRef", categoryRef);
                    intent.putExtra("clusterRef", clusterRef);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("isNUP", isNUP);
                    intent.putExtra("isBooking", isBooking);
                    intent.putExtra("isShowAvailableUnit", isShowAvailableUnit);
                    intent.putExtra("nupAmt", nupAmt);
                    intent.putExtra("productRef", "");
                    intent.putExtra("imageLogo", imageLogo);
                    intent.putExtra("clusterName", clusterName);
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, IlustrationClusterActivity.class);
                    intent.putExtra("projectRef", projectRef);
                    intent.putExtra("dbMasterRef", dbMasterRef);
                    // As in intentToCluster, categoryRef is parsed to a long before it is sent,
                    // with the same NumberFormatException on a non-numeric value.
                    intent.putExtra("categoryRef", Long.parseLong(categoryRef));
                    intent.putExtra("clusterRef", clusterRef);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("isNUP", isNUP);
                    intent.putExtra("isBooking", isBooking);
                    intent.putExtra("isShowAvailableUnit", isShowAvailableUnit);
                    intent.putExtra("nupAmt", nupAmt);
                    intent.putExtra("imageLogo", imageLogo);
                    context.startActivity(intent);
                }
            }else {
                // No category or cluster reference is sent, since the category illustration screen
                // starts from the full category list.
                Intent intent = new Intent(context, IlustrationCategoryActivity.class);
                intent.putExtra("projectRef", projectRef);
                intent.putExtra("dbMasterRef", dbMasterRef);
                intent.putExtra("projectName", projectName);
                intent.putExtra("isNUP", isNUP);
                intent.putExtra("isBooking", isBooking);
                intent.putExtra("isShowAvailableUnit", isShowAvailableUnit);
                intent.putExtra("nupAmt", nupAmt);
                intent.putExtra("imageLogo", imageLogo);
                context.startActivity(intent);
            }
        }
    }
}
