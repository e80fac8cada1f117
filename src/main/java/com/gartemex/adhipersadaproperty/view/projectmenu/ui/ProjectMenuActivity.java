/*
 * Opens a project's feature menu. onCreate reads the project refs from its intent, stores the
 * logged-in member ref from shared preferences in the ProjectVareable singleton, and asks
 * ProjectMenuPresenter for the project detail while a loader shows. The presenter answers through
 * showProjectDetailResults or showProjectDetailFailure. Only a body with status 200 is saved
 * through SessionManager.sessionProject and turned into a three-column grid of eleven tiles. The
 * tile adapter is given the refs from the intent, not those in the answer.
 */
package com.gartemex.adhipersadaproperty.view.projectmenu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.General;
import com.gartemex.adhipersadaproperty.config.SessionManager;
import com.gartemex.adhipersadaproperty.helper.LoadingBar;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.gartemex.adhipersadaproperty.view.project.model.DetailStatusModel;
import com.gartemex.adhipersadaproperty.view.projectmenu.adapter.ProjectMenuAdapter;
import com.gartemex.adhipersadaproperty.view.projectmenu.model.ProjectMenuModel;
import com.gartemex.adhipersadaproperty.view.projectmenu.model.ProjectVareable;
import com.gartemex.adhipersadaproperty.view.projectmenu.presenter.ProjectMenuPresenter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * A project's menu: loads the project, keeps it as the project session that the tiles read, and
 * shows the grid of the project's features (ProjectMenuAdapter).
 */
public class ProjectMenuActivity extends AppCompatActivity {
    /**
     * These fields keep the intent values so that the grid, which is built later in the callback,
     * can pass the same refs to the adapter.
     */
    private long dbMasterRef;
    private String projectRef;
    private String projectName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((MyTextViewLatoReguler) toolbar.findViewById(R.id.title)).setText(R.string.title_project_menu);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // A missing dbMasterRef extra reads as 0, which then reaches the presenter as "0".
        dbMasterRef = getIntent().getLongExtra("dbMasterRef", 0);
        projectRef = getIntent().getStringExtra("projectRef");
        projectName = getIntent().getStringExtra("projectName");
        ((TextView) findViewById(R.id.txt_header)).setText(projectName);

        // A member with no stored ref passes null both to ProjectVareable and to the detail
        // request.
        String memberRef = getSharedPreferences(General.PREF_NAME, MODE_PRIVATE).getString(General.IS_MEMBER_REF, null);
        // The member is stored before the detail request is made, so screens opened from the menu
        // can read it from the singleton.
        ProjectVareable.getInstance().setUserRef(memberRef);
        LoadingBar.startLoader(this);
        // The presenter is not kept in a field; its Retrofit callback holds this activity and
        // calls back on it when the answer arrives.
        new ProjectMenuPresenter(this, ((BaseApplication) getApplication()).getNetworkServiceProject())
                .getProjectDtl(memberRef, String.valueOf(dbMasterRef), projectRef);
    }

    /**
     * Called for every HTTP answer, including error statuses. response.body() is null when the
     * status is not successful or the body could not be read as a DetailStatusModel.
     */
    public void showProjectDetailResults(Response<DetailStatusModel> response) {
        LoadingBar.stopLoader();
        DetailStatusModel d = response.body();
        // In both cases the grid stays empty: a null body shows the connection message, and a
        // status other than 200 shows the server's message.
        if (d == null || d.status != 200) {
            Toast.makeText(this, d == null ? getString(R.string.error_connection) : d.message, Toast.LENGTH_LONG).show();
            return;
        }
        // The whole detail is saved to the project session before the grid is built, so tiles
        // opened from it read this project. The arguments are positional, so their order must
        // match the parameter order of sessionProject.
        new SessionManager(this).sessionProject(d.dbMasterRef, d.projectRef, d.projectName, d.countCategory,
                d.countCluster, d.clusterRef, d.salesStatus, d.isBooking, d.isNUP, d.isShowAvailableUnit,
                d.latitude, d.longitude, d.nupAmt, d.linkDetail, d.urlVideo, d.imageLogo, d.bookingContact,
                d.downloadProjectInfo, d.clusterName, d.categoryRef, d.priceRange, d.projectWA, d.projectEmail,
                d.projectPhone, d.websiteURL);

        // titles, names and icons are parallel arrays, and index i of each forms one tile. For
        // example, index 3 pairs General.PROJECT_NUP with the fourth menu name and ic_project_nup.
        String[] titles = {General.PROJECT_INFORMASI, General.PROJECT_SEARCH_UNIT, General.PROJECT_DOWNLOAD,
                General.PROJECT_NUP, General.PROJECT_BOOKING, General.PROJECT_GALLERY, General.PROJECT_NEWS,
                General.PROJECT_PROMO, General.PROJECT_LOOK_BOOK, General.PROJECT_REPORT, General.PROJECT_KOMISI};
        // The loop runs over titles.length, so project_menu_names needs at least eleven entries;
        // otherwise names[i] throws ArrayIndexOutOfBoundsException.
        String[] names = getResources().getStringArray(R.array.project_menu_names);
        int[] icons = {R.drawable.ic_project_informasi, R.drawable.ic_project_search_unit, R.drawable.ic_project_download,
                R.drawable.ic_project_nup, R.drawable.ic_project_booking, R.drawable.ic_project_gallery,
                R.drawable.ic_project_news, R.drawable.ic_project_promo, R.drawable.ic_project_logbook,
                R.drawable.ic_project_report, R.drawable.ic_project_komisi};
        List<ProjectMenuModel> menus = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            menus.add(new ProjectMenuModel(names[i], icons[i], titles[i]));
        }
        RecyclerView list = findViewById(R.id.list_menu);
        // With three columns, the eleven tiles fill four rows, and the last row holds two.
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(new ProjectMenuAdapter(this, menus, getWindowManager().getDefaultDisplay(),
                dbMasterRef, projectRef, projectName));
    }

    /**
     * A transport or parse failure only shows a toast; the screen keeps its header and an empty
     * grid.
     */
    public void showProjectDetailFailure(Throwable t) {
        LoadingBar.stopLoader();
        Toast.makeText(this, getString(R.string.error_connection), Toast.LENGTH_LONG).show();
    }

    /** The notice for a member who has not joined the project (or waits for approval). */
    public void dialogNotJoin(String message) {
        // The view is inflated with a null parent because the dialog supplies the window. Its text
        // view carries the given message, while the dialog's own message slot holds the fixed
        // heading.
        View view = getLayoutInflater().inflate(R.layout.dialog_special_enquiries, null);
        ((TextView) view.findViewById(R.id.txt_specialEnquiries)).setText(message);
        new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setMessage("Notifikasi")
                .setView(view)
                .setPositiveButton("OK", null)
                .show();
    }
}
