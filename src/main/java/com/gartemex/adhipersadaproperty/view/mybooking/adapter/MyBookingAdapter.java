/*
 * Shows a user's bookings as list rows and turns each row into the entry point for that booking's
 * next step. getView binds the row text, then shows exactly one of three buttons based on the
 * model's isPayment and clearDate values. Each button's click handler copies values from the
 * clicked row into the adapter's String fields, puts them into Intent extras under the public key
 * constants or literal keys, and writes the member customer ref to the "pref" SharedPreferences
 * file. It then starts either the payment-method screen or the booking info screen.
 */
package com.gartemex.adhipersadaproperty.view.mybooking.adapter;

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
import com.gartemex.adhipersadaproperty.config.SessionManager;
import com.gartemex.adhipersadaproperty.view.booking.ui.BookingPaymentMethodActivity;
import com.gartemex.adhipersadaproperty.view.mybooking.model.MyBookingModel;
import com.gartemex.adhipersadaproperty.view.mybooking.ui.MyBookingInfoActivity;

import java.util.List;

public class MyBookingAdapter extends BaseAdapter {
    private Context context;
    private List<MyBookingModel> list;
    /**
     * Parsed from the row's model on every getView call, so these fields hold only the flags of
     * the row bound most recently.
     */
    int isPayment;
    int clearDate;
    /**
     * Loaded once from the app assets in the constructor and applied to all three buttons on every
     * bind, so the asset is not reopened per row.
     */
    Typeface font;
    private ListMyBookingHolder holder;
    public static final String TAG = "MyBookingAdapter";
    SharedPreferences sharedPreferences;
    SessionManager sessionManager;
    /**
     * Same file name as the literal "pref" used in the click handlers, so every write below lands
     * in one preferences file.
     */
    public static final String PREF_NAME = "pref";
    public static final String PRODUCT_REF = "productRef";
    public static final String PROJECT_NAME = "projectName";
    public static final String PROJECT_REF = "projectRef";
    public static final String PROJECT_BOOKING_REF = "projectBookingRef";
    public static final String DBMASTER_REF = "dbMasterRef";
    public static final String CLUSTER_REF = "clusterRef";
    public static final String CATEGORY_REF = "categoryRef";
    public static final String UNIT_REF = "unitRef";
    public static final String TERM_REF = "termRef";
    public static final String TERM_NO = "termNo";
    public static final String BOOKING_REF = "bookingRef";
    public static final String MEMBER_CUSTOMER_REF = "memberCustomerRef";
    public static final String TYPE_PAYMENT = "typePayment";

    /**
     * Shared scratch values that a click handler overwrites from the clicked row just before
     * building its Intent. Between clicks they keep whatever the last click stored.
     */
    String memberCustomerRef;
    String dbMasterRef;
    String projectRef;
    String categoryRef;
    String clusterRef;
    String productRef;
    String unitRef;
    String termRef;
    String termNo;
    String bookingRef;
    String projectName;
    String projectBookingRef;
    String linkDownload;
    String linkPdf;
    String bookingCode;
    String linkOR;
    String linkDownloadOR;
    String bookCode;
    String bookDate;
    String bookingFeeAmt;
    String priceIncVAT;
    String discRoomPrice;
    String netPriceAmt;
    String termName;


    public MyBookingAdapter(Context context, List<MyBookingModel> list) {
        this.context = context;
        this.list = list;
        // Runs in the constructor, so the adapter can only be built with a context whose assets
        // contain this font file.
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Re-fetched on every bind. The SessionManager built here is the one the booking-fee click
        // handler later writes through.
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        sessionManager = new SessionManager(context);
        // Inflation and view lookup happen only for a fresh view. A recycled view supplies its
        // cached holder through its tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_list_my_booking, null);

            holder = new ListMyBookingHolder();
            holder.bookingCode = (TextView) convertView.findViewById(R.id.txt_booking_code);
            holder.projectName = (TextView) convertView.findViewById(R.id.txt_property);
            holder.clusterName = (TextView) convertView.findViewById(R.id.txt_cluster_name);
            holder.blockName = (TextView) convertView.findViewById(R.id.txt_block_name);
            holder.unitName = (TextView) convertView.findViewById(R.id.txt_unit_no);
            holder.btnBookingFee = (Button) convertView.findViewById(R.id.btn_pending_booking);
            holder.btnBookingInfo = (Button) convertView.findViewById(R.id.btn_booking_info);
            holder.btnWaitingVarification = (Button) convertView.findViewById(R.id.btn_waiting_verification);
            holder.linearItem = (LinearLayout) convertView.findViewById(R.id.linear_item_list_my_booking);
            holder.costumerName = (TextView) convertView.findViewById(R.id.txt_costumer_name);
            convertView.setTag(holder);
        } else {
            holder = (ListMyBookingHolder) convertView.getTag();
        }

        MyBookingModel model = list.get(position);
        holder.bookingCode.setText(model.getBookingCode());
        holder.projectName.setText(model.getProjectName());
        holder.clusterName.setText(model.getClusterName());
        holder.blockName.setText(model.getBlockName());
        holder.unitName.setText(model.getUnitName());
        holder.costumerName.setText(model.getCustomerName());

        // Both values are Strings parsed with Integer.valueOf. A null or non-numeric string throws
        // NumberFormatException and aborts the bind for that row.
        isPayment = Integer.valueOf(list.get(position).getIsPayment());
        clearDate = Integer.valueOf(list.get(position).getClearDate());

        // With isPayment 0, only the booking-fee button shows, whatever clearDate is. For example,
        // isPayment "1" with clearDate "0" shows waiting verification, and isPayment "1" with
        // clearDate "5" shows booking info. All three visibilities are set on every branch because
        // a recycled row still holds the previous row's state.
        if (isPayment == 0){
            holder.btnBookingFee.setVisibility(View.VISIBLE);
            holder.btnBookingInfo.setVisibility(View.GONE);
            holder.btnWaitingVarification.setVisibility(View.GONE);
        }else {
            if (clearDate != 0){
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
        // Listeners are replaced on each bind so a recycled button acts on the current position.
        // The handler captures the final position and reads the list when clicked, not when bound.
        holder.btnBookingFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memberCustomerRef = list.get(position).getMemberCostumerRef();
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
                discRoomPrice = list.get(position).getBookingDisc();
                netPriceAmt = list.get(position).getNetPriceAmt();

                // Opens the payment-method screen with the row's reference values. Each key is one
                // of the public constants declared above.
                Intent intent = new Intent(context, BookingPaymentMethodActivity.class);
                intent.putExtra(DBMASTER_REF, dbMasterRef);
                intent.putExtra(PROJECT_REF, projectRef);
                intent.putExtra(CATEGORY_REF, categoryRef);
                intent.putExtra(CLUSTER_REF, clusterRef);
                intent.putExtra(PRODUCT_REF, productRef);
                intent.putExtra(UNIT_REF, unitRef);
                intent.putExtra(TERM_REF, termRef);
                intent.putExtra(TERM_NO, termNo);
                intent.putExtra(BOOKING_REF, bookingRef);
                intent.putExtra(PROJECT_NAME, projectName);
                // Put as an int, unlike the other extras, which are all Strings.
                intent.putExtra(TYPE_PAYMENT, 1);
                intent.putExtra(PROJECT_BOOKING_REF, projectBookingRef);
                // The discount and net price travel through SessionManager under literal keys
                // instead of as Intent extras.
                sessionManager.setStringToSP("discRoomPrice", discRoomPrice);
                sessionManager.setStringToSP("netPriceInVat", netPriceAmt);
                // commit writes synchronously, so the member customer ref is already stored when
                // the next activity starts.
                SharedPreferences preferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("isMemberCostumerRef", memberCustomerRef);
                editor.commit();
                context.startActivity(intent);
            }
        });
        holder.btnWaitingVarification.setTypeface(font);
        // Opens the booking info screen in its waiting-verification mode. It sends only the
        // booking, db master, project and project booking refs.
        holder.btnWaitingVarification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memberCustomerRef = list.get(position).getMemberCostumerRef();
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
                Intent intent = new Intent(context, MyBookingInfoActivity.class);
                intent.putExtra(BOOKING_REF, bookingRef);
                // The value 1 here and 0 in the booking-info handler are the only extras that tell
                // the two entries into MyBookingInfoActivity apart.
                intent.putExtra("waitingVerification", 1);
                intent.putExtra(DBMASTER_REF, dbMasterRef);
                intent.putExtra(PROJECT_REF, projectRef);
                intent.putExtra(PROJECT_BOOKING_REF, projectBookingRef);
                SharedPreferences preferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("isMemberCostumerRef", memberCustomerRef);
                editor.commit();
                context.startActivity(intent);
            }
        });
        holder.btnBookingInfo.setTypeface(font);
        // Opens the same info screen with waitingVerification 0. It adds the row's document links
        // and booking summary values as extras under literal keys.
        holder.btnBookingInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memberCustomerRef = list.get(position).getMemberCostumerRef();
                linkDownload = list.get(position).getLinkDownload();
                linkPdf = list.get(position).getLinkPdf();
                bookingCode = list.get(position).getBookingCode();
                linkOR = list.get(position).getLinkOR();
                linkDownloadOR = list.get(position).getLinkDownloadOR();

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
                // Read from the same getter as bookingCode above, so the "bookingCode" and
                // "bookCode" extras carry identical values.
                bookCode = list.get(position).getBookingCode();
                bookDate = list.get(position).getBookingDate();
                bookingFeeAmt = list.get(position).getBookingFeeAmt();
                priceIncVAT = list.get(position).getPriceIncVAT();
                termName = list.get(position).getTermName();

                Intent intent = new Intent(context, MyBookingInfoActivity.class);
                intent.putExtra(BOOKING_REF, bookingRef);
                intent.putExtra("waitingVerification", 0);
                intent.putExtra(DBMASTER_REF, dbMasterRef);
                intent.putExtra(PROJECT_REF, projectRef);
                intent.putExtra(PROJECT_BOOKING_REF, projectBookingRef);
                intent.putExtra("bookingCode", bookingCode);
                intent.putExtra("linkDownload", linkDownload);
                intent.putExtra("linkPdf", linkPdf);
                intent.putExtra("linkOR", linkOR);
                intent.putExtra("linkDownloadOR", linkDownloadOR);
                intent.putExtra("bookCode", bookCode);
                intent.putExtra("bookDate", bookDate);
                // The extra key is "bookingFee", not the field name, so the receiver has to read
                // that key.
                intent.putExtra("bookingFee", bookingFeeAmt);
                intent.putExtra("priceIncVAT", priceIncVAT);
                intent.putExtra("termName", termName);
                SharedPreferences preferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("isMemberCostumerRef", memberCustomerRef);
                editor.commit();
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Caches one row's views and is stored as that row's tag. getView reads it back instead of
     * repeating the findViewById lookups.
     */
    private class ListMyBookingHolder {
        TextView bookingCode;
        TextView clusterName;
        TextView blockName;
        TextView projectName;
        TextView unitName;
        Button btnBookingFee;
        Button btnBookingInfo;
        Button btnWaitingVarification;
        LinearLayout linearItem;
        TextView costumerName;
    }
}
