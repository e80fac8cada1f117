/*
 * Builds the logged-in home screen: a header with the member's stored name and type, and a
 * three-column grid of menu entries. onCreate registers each entry through addMenu, which fills
 * two structures kept in step by key: the ordered menus list that the inner adapter draws, and the
 * targets map from key to screen class. A tap on an entry's icon hands its key to open, which
 * either logs out or starts the mapped activity. onCreate also starts GCMRegistrationIntentService
 * each time it runs.
 */
package com.gartemex.adhipersadaproperty.view.mainmenu.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.General;
import com.gartemex.adhipersadaproperty.config.PrefUtils;
import com.gartemex.adhipersadaproperty.gcm.GCMRegistrationIntentService;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.gartemex.adhipersadaproperty.view.before_login.ui.ViewpagerActivity;
import com.gartemex.adhipersadaproperty.view.kpr.ui.CalculationActivity;
import com.gartemex.adhipersadaproperty.view.menukalkulator.ui.KalkulatorActivity;
import com.gartemex.adhipersadaproperty.view.mybooking.ui.MyBookingActivity;
import com.gartemex.adhipersadaproperty.view.mynup.ui.MyNupActivity;
import com.gartemex.adhipersadaproperty.view.profile.ui.SectionProfileActivity;
import com.gartemex.adhipersadaproperty.view.project.ui.MyListingActivity;
import com.gartemex.adhipersadaproperty.view.project.ui.ProjectActivity;
import com.gartemex.adhipersadaproperty.view.projectmenu.model.ProjectMenuModel;
import com.gartemex.adhipersadaproperty.view.scanQRCode.ui.ScanQRDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The logged-in home: a grid of menu entries, each opening its screen, and logout. On start it
 * registers the device for push messages.
 */
public class MainMenuActivity extends AppCompatActivity {
    public static boolean OFF_LINE_MODE;

    /**
     * These keys share the targets map with the General.MENU_* keys, so each must differ from all
     * of those, or one entry's target is replaced.
     */
    public static final String MENU_PROFILE = "menuProfile";
    public static final String MENU_CALCULATION = "menuCalculation";
    public static final String MENU_LOGOUT = "menuLogout";

    /**
     * Entries in display order; a position in this list is the adapter position, so the order of
     * the addMenu calls decides the grid layout.
     */
    private final List<ProjectMenuModel> menus = new ArrayList<>();
    /**
     * Maps each key to an activity class; the logout entry maps to null because open handles that
     * key before any lookup.
     */
    private final Map<String, Class<?>> targets = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((MyTextViewLatoReguler) toolbar.findViewById(R.id.title)).setText(R.string.app_name);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        SharedPreferences pref = getSharedPreferences(General.PREF_NAME, MODE_PRIVATE);
        ((TextView) findViewById(R.id.txt_header)).setText(pref.getString("isName", "") + "\n" + pref.getString("isMemberType", ""));

        addMenu(General.MENU_ALL_PROJECT, R.string.menu_all_project, R.drawable.ic_menu_all_project, ProjectActivity.class);
        addMenu(General.MENU_PROJECT, R.string.menu_my_project, R.drawable.ic_menu_project, MyListingActivity.class);
        addMenu(MENU_PROFILE, R.string.menu_profile, R.drawable.ic_menu_profile, SectionProfileActivity.class);
        addMenu(General.MENU_KALKULATOR, R.string.menu_kalkulator, R.drawable.ic_menu_kalkulator, KalkulatorActivity.class);
        addMenu(MENU_CALCULATION, R.string.menu_calculation, R.drawable.ic_menu_calculation, CalculationActivity.class);
        addMenu(General.MENU_SCAN_QR, R.string.menu_scan_qr, R.drawable.ic_menu_scan_qr, ScanQRDetailActivity.class);
        addMenu(General.MENU_MY_NUP, R.string.menu_my_nup, R.drawable.ic_menu_my_nup, MyNupActivity.class);
        addMenu(General.MENU_MY_BOOKING, R.string.menu_my_booking, R.drawable.ic_menu_my_booking, MyBookingActivity.class);
        addMenu(MENU_LOGOUT, R.string.menu_logout, R.drawable.ic_menu_logout, null);

        RecyclerView list = findViewById(R.id.list_menu);
        // Three columns, so the nine entries added above fill three full rows.
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(new MenuAdapter());

        // Runs on every onCreate, including recreation after a configuration change, so the
        // registration service is started again each time.
        startService(new Intent(this, GCMRegistrationIntentService.class));
    }

    /** An entry of the menu: its key (General.MENU_*), name, icon and the screen it opens. */
    private void addMenu(String key, int name, int icon, Class<?> target) {
        // The key goes in as the model's third argument; the adapter reads it back through
        // getMenuTitle to find the entry's target.
        menus.add(new ProjectMenuModel(getString(name), icon, key));
        // A repeated key would keep both menu entries but only one target, the last one put.
        targets.put(key, target);
    }

    private void open(String key) {
        // Logout is tested first because its targets value is null and it must not start an
        // activity.
        if (MENU_LOGOUT.equals(key)) {
            logout();
        } else {
            startActivity(new Intent(this, targets.get(key)));
        }
    }

    /** Clears what login stored and returns to onboarding. */
    private void logout() {
        // commit writes synchronously, so the cleared preferences are in place before the
        // onboarding screen starts and reads them.
        getSharedPreferences(General.PREF_NAME, MODE_PRIVATE).edit().clear().commit();
        PrefUtils.clearCurrentUser(this);
        Intent intent = new Intent(this, ViewpagerActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity of the task, so Back from onboarding
        // cannot reach the logged-in screens; finish also ends this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around the
            // inflated item_project_menu row.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_project_menu, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final ProjectMenuModel menu = menus.get(position);
            ((TextView) holder.itemView.findViewById(R.id.name)).setText(menu.getMenuName());
            ImageView icon = holder.itemView.findViewById(R.id.btn_main_menu);
            icon.setImageResource(menu.getMenuIcon());
            // Only the icon takes taps, not the whole cell; the listener captures this position's
            // model, so a rebound cell gets a fresh listener.
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(menu.getMenuTitle());
                }
            });
        }

        @Override
        public int getItemCount() {
            return menus.size();
        }
    }
}
