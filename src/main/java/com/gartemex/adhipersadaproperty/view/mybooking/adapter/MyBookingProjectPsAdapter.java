/*
 * Binds a list of booking records to list rows, each showing the booking code, property, cluster,
 * block, unit and customer name, plus exactly one of three action buttons picked from the record's
 * payment and clearance flags. Row widgets are cached in a holder kept as the view's tag, so
 * recycled rows skip lookups. Each button's click handler copies identifiers from the record at
 * its position into instance fields and adds them as extras to an Intent for a payment,
 * verification or info screen. It then saves the member-customer reference in the "pref" shared
 * preferences and starts that screen.
 */
package com.gartemex.adhipersadaproperty.view.mybooking.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.booking.ui.BookingPaymentMethodActivity;
import com.gartemex.adhipersadaproperty.view.mybooking.model.MyBookingModel;
import com.gartemex.adhipersadaproperty.view.mybooking.ui.MyBookingInfoActivity;
import com.gartemex.adhipersadaproperty.view.mybooking.ui.MyBookingInfoProjectPsActivity;

import java.util.List;

/**
 * Backs a list view with a caller-owned List of MyBookingModel; the adapter keeps that list and
 * only reads it, so changes the caller makes show up on the next bind.
 */
public class MyBookingProjectPsAdapter extends BaseAdapter {

    /**
     * Reassigned on every getView call, so it only ever holds the widgets of the row bound most
     * recently.
     */
    private ListMyBookingHolder holder;
    private List<MyBookingModel> list;
    private Context context;
    SharedPreferences sharedPreferences;
    /**
     * Parsed flags of the row being bound; overwritten per row, so they are only meaningful inside
     * one getView call.
     */
    int isPayment, clearDate;
    /**
     * Scratch values filled by the click handlers just before building an Intent; they carry no
     * state between clicks.
     */
    String dbMasterRef, projectRef, categoryRef, clusterRef, productRef, unitRef, termRef,
            termNo, bookingRef, projectName, projectBookingRef, linkDownload, memberCustomerRef;
    Typeface font;

    /**
     * PREF_NAME names the shared preferences file; the other strings are Intent extra keys, and
     * receiving activities must read extras under these same strings.
     */
    public static final String
            PREF_NAME = "pref",
            DBMASTER_REF = "dbMasterRef",
            PROJECT_REF = "projectRef",
            CATEGORY_REF = "categoryRef",
            CLUSTER_REF = "clusterRef",
            PRODUCT_REF = "productRef",
            UNIT_REF = "unitRef",
            TERM_REF = "termRef",
            TERM_NO = "termNo",
            BOOKING_REF = "bookingRef",
            PROJECT_NAME = "projectName",
            TYPE_PAYMENT = "typePayment",
            PROJECT_BOOKING_REF = "projectBookingRef",
            MEMBER_CUSTOMER_REF = "memberCustomerRef";


    /**
     * The context inflates rows, loads the font asset, opens preferences and starts activities, so
     * it must stay valid while the list is shown.
     */
    public MyBookingProjectPsAdapter(Context context, List<MyBookingModel> list){
        this.context = context;
        this.list = list;

        // Loaded once here rather than per row, because creating a Typeface from assets on every
        // bind would repeat file reads.
        font = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Regular.ttf");

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay with a record if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
        // A null view means no recycled row is available, so the layout is inflated and its
        // widgets looked up once.
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_list_my_booking_project_ps, null);
            holder = new ListMyBookingHolder();
            holder.bookingCode = (TextView) view.findViewById(R.id.txt_booking_code);
            holder.projectName = (TextView) view.findViewById(R.id.txt_property);
            holder.clusterName = (TextView) view.findViewById(R.id.txt_cluster_name);
            holder.blockName = (TextView) view.findViewById(R.id.txt_block_name);
            holder.unitName = (TextView) view.findViewById(R.id.txt_unit_no);
            holder.btnBookingFee = (Button) view.findViewById(R.id.btn_pending_booking);
            holder.btnBookingInfo = (Button) view.findViewById(R.id.btn_booking_info);
            holder.btnWaitingVarification = (Button) view.findViewById(R.id.btn_waiting_verification);
            holder.linearItem = (LinearLayout) view.findViewById(R.id.linear_item_list_my_booking);
            holder.costumerName = (TextView) view.findViewById(R.id.txt_costumer_name);
            // Storing the holder as the tag lets the else branch recover the same widget
            // references when Android hands this row back for reuse.
            view.setTag(holder);
        }else{
            holder = (ListMyBookingHolder) view.getTag();
        }

        // Text is set on every bind, recycled or not, so a reused row never shows the previous
        // record's values.
        final MyBookingModel data = list.get(position);
        holder.bookingCode.setText(data.getBookingCode());
        holder.projectName.setText(data.getProjectName());
        holder.clusterName.setText(data.getClusterName());
        holder.blockName.setText(data.getBlockName());
        holder.unitName.setText(data.getUnitName());
        holder.costumerName.setText(data.getCustomerName());

        isPayment = Integer.valueOf(list.get(position).getIsPayment());
        clearDate = Integer.valueOf(list.get(position).getClearDate());

        // Choice of button, traced: isPayment 0 shows the booking-fee button; isPayment 1 with
        // clearDate 5 shows booking info; isPayment 1 with clearDate 0 shows waiting-verification.
        if (isPayment==0){
            holder.btnBookingFee.setVisibility(View.VISIBLE);
            holder.btnBookingInfo.setVisibility(View.GONE);
            holder.btnWaitingVarification.setVisibility(View.GONE);
        }else {
            // Each branch sets all three visibilities explicitly, because a recycled row may still
            // carry the visibility set for another record.
            if (clearDate!=0){
                holder.btnBookingFee.setVisibility(View.GONE);
                holder.btnBookingInfo.setVisibility(View.VISIBLE);
                holder.btnWaitingVarification.setVisibility(View.GONE);
            }else {
                holder.btnBookingFee.setVisibility(View.GONE);
                holder.btnBookingInfo.setVisibility(View.GONE);
                holder.btnWaitingVarification.setVisibility(View.VISIBLE);
            }
        }

        holder.btnBookingFee.setTypeface(font);
        // Listeners are replaced on each bind, so a recycled button always opens the record at its
        // current position, not the one it showed before.
        holder.btnBookingFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The record is looked up at click time through the captured position, so it
                // reflects whatever the list holds at that index when tapped.
                dbMasterRef = list.get(position).getDbMasterRef();
                projectRef = list.get(position).getProjectRef();
                categoryRef = list.get(position).getCategoryRef();
                clusterRef = list.get(position).getClusterRef();
                productRef = list.get(position).getProductRef();
                unitRef = list.get(position).getUnitRef();
                termRef = list.get(position).getTermRef();
                termNo = list.get(position).getTermNo();
                bookingRef = list.get(position).getBookingRef();
                projectName = list.get(position).getProjectName();
                projectBookingRef = list.get(position).getProjectBookingRef();
                memberCustomerRef = list.get(position).getMemberCostumerRef();

                // The payment screen receives the full set of references for the unit and term,
                // while the other two screens get only the booking-level ones.
                Intent i = new Intent(context, BookingPaymentMethodActivity.class);
                i.putExtra(DBMASTER_REF, dbMasterRef);
                i.putExtra(PROJECT_REF, projectRef);
                i.putExtra(CATEGORY_REF, categoryRef);
                i.putExtra(CLUSTER_REF, clusterRef);
                i.putExtra(PRODUCT_REF, productRef);
                i.putExtra(UNIT_REF, unitRef);
                i.putExtra(TERM_REF, termRef);
                i.putExtra(TERM_NO, termNo);
                i.putExtra(BOOKING_REF, bookingRef);
                i.putExtra(PROJECT_NAME, projectName);
                // The payment type is fixed at 1 for launches from this list.
                i.putExtra(TYPE_PAYMENT, 1);
                i.putExtra(PROJECT_BOOKING_REF, projectBookingRef);

                // commit() writes synchronously, so the member-customer reference is stored before
                // the next activity starts and reads it.
                SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit();
                editor.putString("isMemberCostumerRef", memberCustomerRef);
                editor.commit();

                context.startActivity(i);
            }
        });

        holder.btnWaitingVarification.setTypeface(font);
        // Shown only when the booking is paid but clearDate is 0.
        holder.btnWaitingVarification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dbMasterRef = list.get(position).getDbMasterRef();
                projectRef = list.get(position).getProjectRef();
                bookingRef = list.get(position).getBookingRef();
                memberCustomerRef = list.get(position).getMemberCostumerRef();
                projectBookingRef = list.get(position).getProjectBookingRef();

                Intent i = new Intent(context, MyBookingInfoProjectPsActivity.class);
                i.putExtra(BOOKING_REF, bookingRef);
                // The flag is 1 here and 0 from the info button, which tells the opened screen
                // which state the booking is in.
                i.putExtra("waitingVerification", 1);
                i.putExtra(DBMASTER_REF, dbMasterRef);
                i.putExtra(PROJECT_REF, projectRef);
                i.putExtra(PROJECT_BOOKING_REF, projectBookingRef);

                SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit();
                editor.putString("isMemberCostumerRef", memberCustomerRef);
                editor.commit();

                context.startActivity(i);
            }
        });

        holder.btnBookingInfo.setTypeface(font);
        // Shown only when the booking is paid and clearDate is non-zero; it alone passes the
        // download link.
        holder.btnBookingInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dbMasterRef = list.get(position).getDbMasterRef();
                projectRef = list.get(position).getProjectRef();
                bookingRef = list.get(position).getBookingRef();
                memberCustomerRef = list.get(position).getMemberCostumerRef();
                projectBookingRef = list.get(position).getProjectBookingRef();
                linkDownload = list.get(position).getLinkDownload();

                Intent i = new Intent(context, MyBookingInfoActivity.class);
                i.putExtra(BOOKING_REF, bookingRef);
                i.putExtra("waitingVerification", 0);
                i.putExtra("linkDownload", linkDownload);
                i.putExtra(DBMASTER_REF, dbMasterRef);
                i.putExtra(PROJECT_REF, projectRef);
                i.putExtra(PROJECT_BOOKING_REF, projectBookingRef);

                SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit();
                editor.putString("isMemberCostumerRef", memberCustomerRef);
                editor.commit();

                context.startActivity(i);
            }
        });

        return view;
    }

    /**
     * Plain field bag with no logic; one instance per inflated row, attached through setTag.
     */
    private class ListMyBookingHolder{
        TextView bookingCode, projectName, clusterName, blockName, unitName, costumerName;
        LinearLayout linearItem;
        Button btnBookingInfo, btnBookingFee, btnWaitingVarification;
    }
}
