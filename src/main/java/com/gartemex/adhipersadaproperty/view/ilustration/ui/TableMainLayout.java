/*
 * Builds a scrollable grid of units: block names down the left, unit names across the top, and one
 * cell per unit in each block row. The constructor reads query values from the hosting Activity's
 * intent and asks the presenter for the unit mapping. The unit result is stored and triggers the
 * block-mapping request behind a progress dialog, and the block result builds the whole grid. The
 * grid has four panes: corner A, header row B in a horizontal scroller, block column C in a
 * vertical scroller, and body D in a vertical scroller wrapping a horizontal one. Paired scrollers
 * copy each other's offsets, and tapping a cell opens a floor plan or a payment term screen or
 * shows a toast.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.ServiceRetrofit;
import com.gartemex.adhipersadaproperty.view.ilustration.model.ListBlockDiagramModel;
import com.gartemex.adhipersadaproperty.view.ilustration.model.ListUnitMappingModel;
import com.gartemex.adhipersadaproperty.view.ilustration.presenter.TableMainPresenter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class TableMainLayout extends RelativeLayout {
    public final String TAG = "TableMainLayout.java";
    TableLayout tableA, tableB, tableC, tableD, tableX;
    HorizontalScrollView horizontalScrollViewB, horizontalScrollViewD;
    ScrollView scrollViewC, scrollViewD;
    /**
     * Measured widths of the header row: slot 0 holds the corner cell and then one slot per unit
     * name. It is sized in initHeader and stays null if the unit list never arrived.
     */
    int[] headerCellsWidth;
    TextView textViewHeader, textViewBlock;
    List<SampleObject> sampleObjects;
    Context context;
    /**
     * Query values copied from the launching intent; most are forwarded unchanged as extras when a
     * cell opens another screen.
     */
    String dbMasterRef, projectRef, clusterRef, categoryRef, memberRef, productRefIntent, projectName, isBooking, isShowAvailableUnit;
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;
    private TableMainPresenter presenter;
    private List<ListUnitMappingModel> listUnitMappingModels = new ArrayList<>();
    private List<ListBlockDiagramModel> listBlockDiagramModels = new ArrayList<>();
    /**
     * Parallel lists filled by initRows, where index i in each list belongs to block row i. Every
     * entry except the block name is a comma-separated string with one field per unit column.
     */
    List<String> rowsHeader = new ArrayList<>();
    List<String> unitMapingRows = new ArrayList<>();
    List<String> productRefList = new ArrayList<>();
    List<String> unitStatusList = new ArrayList<>();
    List<String> unitRefList = new ArrayList<>();
    List<String> productNameList = new ArrayList<>();
    List<String> colorList = new ArrayList<>();
    /**
     * Unit names for the header row, in the order received; its size sets the column count of
     * every body row.
     */
    List<String> headers = new ArrayList<>();
    List<String> viewFloorPlan = new ArrayList<>();
    List<String> viewFloorPlanUrl = new ArrayList<>();
    String color1, color2, unitRef;
    private ServiceRetrofit service;

    public TableMainLayout(Context context) {
        super(context);
        // The context must be an Activity, because the query values are read from its launching
        // intent.
        Intent intent = ((Activity) context).getIntent();
        dbMasterRef = intent.getStringExtra("dbMasterRef");
        projectRef = intent.getStringExtra("projectRef");
        categoryRef = intent.getStringExtra("categoryRef");
        clusterRef = intent.getStringExtra("clusterRef");
        productRefIntent = intent.getStringExtra("productRef");
        projectName = intent.getStringExtra("projectName");
        isBooking = intent.getStringExtra("isBooking");
        isShowAvailableUnit = intent.getStringExtra("isShowAvailableUnit");
        // A missing product filter becomes empty so the equals checks in taleRowForTableD can run
        // on it; empty means no filtering.
        if (productRefIntent == null) {
            productRefIntent = "";
        }

        sharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // This is null when the preference was never stored, and it is passed as is to the
        // block-mapping request.
        memberRef = sharedPreferences.getString("isMemberRef",null);
        service = ((BaseApplication) context.getApplicationContext()).getNetworkService();
        presenter = new TableMainPresenter(this, service);
        // The first request starts here, so nothing is drawn in the constructor and the grid is
        // built only from network results.
        requestUnitMapping();
        this.context = context;
    }

    public void requestUnitMapping() {
        presenter.getUnitMapping(
                dbMasterRef,
                projectRef,
                categoryRef,
                clusterRef
        );
    }

    public void requestBlockMapping() {
        // The dialog is created only when none is visible, so a repeated request does not stack a
        // second one.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(context, "",
                    "Please Wait...", true);
        }
        // The fifth argument is always sent empty from this class.
        presenter.getBlockMapping(
                dbMasterRef,
                projectRef,
                categoryRef,
                clusterRef,
                "",
                memberRef
        );
    }

    public void showUnitMappingResults(Response<List<ListUnitMappingModel>> body) {
        // Storing the list before asking for block mapping lets initHeader read it later. A null
        // body is kept as is and reported by initHeader.
        listUnitMappingModels = body.body();
        requestBlockMapping();
    }

    public void showUnitMappingFailure(Throwable error) {
        // Only a toast is shown; no block request follows, so the layout stays empty.
        Toast.makeText(context,
                getResources().getString(R.string.error_connection),
                Toast.LENGTH_LONG).show();
    }

    public void showBlockMappingResults(Response<List<ListBlockDiagramModel>> body) {
        // The dialog is closed before any building starts, so it is gone even if a step below
        // throws.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        listBlockDiagramModels = body.body();
        // initRows must run before sampleObjects, which creates one object per entry in
        // rowsHeader.
        initRows();
        // The headers come from listUnitMappingModels, which arrived before the block request was
        // sent.
        initHeader();
        sampleObjects = sampleObjects();
        initComponents();
        // Ids must be set before addComponentToMainLayout, whose RelativeLayout rules refer to
        // them.
        setComponentsId();
        // Tags must be in place before any scroll, since both scroll-view subclasses pick their
        // partner by tag.
        setScrollViewAndHorizontalScrollViewTag();

        horizontalScrollViewB.addView(tableB);
        scrollViewC.addView(tableC);

        // The body nests a horizontal scroller inside a vertical one so it can move on both axes,
        // with each axis mirrored by a different partner.
        scrollViewD.addView(horizontalScrollViewD);
        horizontalScrollViewD.addView(tableD);

        addTableRowToTableX();
        addComponentToMainLayout();

        /** Setting the Background color of the RelativeLayout. */
        this.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        addComponentToTableX();
        addTableRowToTableA();
        // The header row in tableB must exist before generateTableC_AndTable_B, because each body
        // row takes its column count from it.
        addTableRowToTableB();

        // The resize steps come last because they measure rows that must already hold their cells.
        resizeHeaderHeight();
        getTableRowHeaderCellWidth();
        generateTableC_AndTable_B();
        resizeBodyTableRowHeight();
    }

    public void showBlockMappingFailure(Throwable error) {
        // Only the dialog is closed; no message is shown and no grid is built.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void initHeader() {
        // A null body leaves headers empty and headerCellsWidth null, and
        // getTableRowHeaderCellWidth then hides the corner cell.
        if (listUnitMappingModels != null) {
            for (int i = 0; i < listUnitMappingModels.size(); i++) {
                // With headers empty on entry, add(i, ...) appends, so the names keep the response
                // order.
                headers.add(i, listUnitMappingModels.get(i).getUnitName());
            }
            // One extra slot is kept for the corner cell, so 4 unit names give an array of 5.
            headerCellsWidth = new int[headers.size() + 1];
        } else {
            Toast.makeText(context,"Terjadi kesalahan",Toast.LENGTH_LONG).show();
        }
    }

    protected void initRows() {
        // Each block model adds one entry to every list at the same index, which lets
        // generateTableC_AndTable_B read a row's fields with a single counter.
        if (listBlockDiagramModels != null) {
            for (int i = 0; i < listBlockDiagramModels.size(); i++) {
                rowsHeader.add(i, listBlockDiagramModels.get(i).getBlockName());
                unitMapingRows.add(i, listBlockDiagramModels.get(i).getUnitMaping());
                productRefList.add(i, listBlockDiagramModels.get(i).getProductRefList());
                unitStatusList.add(i, listBlockDiagramModels.get(i).getUnitStatusList());
                unitRefList.add(i, listBlockDiagramModels.get(i).getUnitRefList());
                productNameList.add(i, listBlockDiagramModels.get(i).getProductNameList());
                colorList.add(i, listBlockDiagramModels.get(i).getColor());
                viewFloorPlan.add(i, listBlockDiagramModels.get(i).getViewFloorPlan());
                viewFloorPlanUrl.add(i, listBlockDiagramModels.get(i).getViewFloorPlanUrl());
            }
        } else {
            Toast.makeText(context,"Terjadi kesalahan",Toast.LENGTH_LONG).show();
        }
    }

    List<SampleObject> sampleObjects() {
        List<SampleObject> all = new ArrayList<SampleObject>();
        // The loop runs from 1 to size, so there is one object per block row: 3 blocks give 3
        // objects.
        for (int i = 1; i <= rowsHeader.size(); i++) {
            // Each object is built from the full list of block names, and row i later reads its
            // label at position i.
            all.add(new SampleObject(rowsHeader));
        }
        return all;
    }

    private void initComponents() {
        tableX = new TableLayout(context);
        tableA = new TableLayout(context);
        tableB = new TableLayout(context);
        tableC = new TableLayout(context);
        tableD = new TableLayout(context);
        // The custom scroll classes are used so that scrolling one pane moves its partner.
        horizontalScrollViewB = new MyHorizontalScrollView(context);
        horizontalScrollViewD = new MyHorizontalScrollView(context);
        scrollViewC = new MyScrollView(context);
        scrollViewD = new MyScrollView(context);

        tableA.setBackgroundColor(getResources().getColor(R.color.colorHeaderDiagramMatic));
        horizontalScrollViewB.setBackgroundColor(Color.LTGRAY);

    }

    private void setComponentsId() {
        // RelativeLayout rules reference views by id. tableX and tableD get none because no rule
        // names them.
        tableA.setId(1);
        horizontalScrollViewB.setId(2);
        scrollViewC.setId(3);
        scrollViewD.setId(4);
    }

    private void setScrollViewAndHorizontalScrollViewTag() {
        horizontalScrollViewB.setTag("horizontal scroll view b");
        horizontalScrollViewD.setTag("horizontal scroll view d");
        scrollViewC.setTag("scroll view c");
        scrollViewD.setTag("scroll view d");
    }

    private void addComponentToMainLayout() {
        // B goes right of the corner, C below it, and D right of C and below B. This gives a
        // two-by-two grid with the corner fixed.
        LayoutParams componentB_Parameters = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        componentB_Parameters.addRule(RelativeLayout.RIGHT_OF, this.tableA.getId());
        LayoutParams componentC_Parameters = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        componentC_Parameters.addRule(RelativeLayout.BELOW, this.tableA.getId());
        LayoutParams componentD_Parameters = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        componentD_Parameters.addRule(RelativeLayout.RIGHT_OF, scrollViewC.getId());
        componentD_Parameters.addRule(RelativeLayout.BELOW, this.horizontalScrollViewB.getId());

        // tableA is added without a rule, so it stays at the top left.
        this.addView(tableA);
        this.addView(horizontalScrollViewB, componentB_Parameters);
        this.addView(scrollViewC, componentC_Parameters);
        this.addView(scrollViewD, componentD_Parameters);
    }

    private void addTableRowToTableX(){
        tableX.addView(componentXTableRow());
    }

    private void addTableRowToTableA(){
            tableA.addView(componentATableRow());
    }

    private void addTableRowToTableB(){
            tableB.addView(componentBTableRow());
    }

    TableRow componentXTableRow() {
        TableRow tableRow = new TableRow(context);
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(500, 150);
        layoutParams.setMargins(0, 2, 0, 0);

        tableRow.addView(headerTextView("INI TABLE X"), layoutParams);
        return tableRow;
    }

    TableRow componentATableRow() {
        TableRow tableRow = new TableRow(context);
        // The fixed 150 by 150 size matches the block cells in table C, so the corner lines up
        // with that column.
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(150, 150);
        layoutParams.setMargins(0, 2, 0, 0);
        textViewHeader = headerTextView("          ");
        textViewHeader.setBackground(getResources().getDrawable(R.drawable.ic_diagrammatic));
        // The listener body is empty, so a tap on the corner has no effect.
        textViewHeader.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tableRow.addView(textViewHeader, layoutParams);
        return tableRow;
    }

    TableRow componentBTableRow() {
        TableRow tableRow = new TableRow(context);
        TextView textView;
        int size = headers.size();
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(150, 150);
        // The 2-pixel left margin separates header cells and matches the left margin of body
        // cells, so columns stay aligned.
        layoutParams.setMargins(2, 0, 0, 0);

        // One cell per unit name; this count drives every body row.
        for (int i = 0; i < size; i++) {
            textView = headerTextView(headers.get(i));
            textView.setLayoutParams(layoutParams);
            textView.setBackgroundColor(getResources().getColor(R.color.colorHeaderDiagramMatic));
            textView.setTextColor(getResources().getColor(R.color.colorWhite));
            tableRow.addView(textView);
        }

        return tableRow;
    }

    private void addComponentToTableX(){
    }

    private void generateTableC_AndTable_B() {
        int headerCellIndex = 0;

        // This loop only logs each measured width at verbose level; the widths size nothing here.
        for (headerCellIndex = 0; headerCellsWidth != null && headerCellIndex < headerCellsWidth.length; headerCellIndex++) {
            Log.v(TAG, headerCellsWidth[headerCellIndex] + "");
        }

        int count = 0;
        // Row index count picks the matching entry from every parallel list. This holds because
        // sampleObjects and the lists all get their size from the same block list in initRows.
        for (SampleObject item : sampleObjects) {
            String isUnitMapping = unitMapingRows.get(count);
            String isProducRef = productRefList.get(count);
            String isUnitStatus = unitStatusList.get(count);
            String isUnitRef = unitRefList.get(count);
            String isProductName = productNameList.get(count);
            String isColor = colorList.get(count);
            String isViewFloorPlan = viewFloorPlan.get(count);
            String isViewFloorPlanUrl = viewFloorPlanUrl.get(count);
            final TableRow tableRowForTableC = tableRowForTableC(item, count, isViewFloorPlanUrl);
            final TableRow taleRowForTableD = taleRowForTableD(item, isUnitMapping, isProducRef, isUnitStatus, isUnitRef, isProductName, isColor);
            // The grey row background shows through the 2-pixel cell margins as grid lines.
            tableRowForTableC.setBackgroundColor(Color.LTGRAY);
            taleRowForTableD.setBackgroundColor(Color.LTGRAY);
            tableC.addView(tableRowForTableC);
            tableD.addView(taleRowForTableD);

            count++;
        }
    }

    TableRow tableRowForTableC(SampleObject sampleObject, int i, final String viewFloor) {
        /** Creating TableRow parameter for tableRow. */
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(150, 150);
        layoutParams.setMargins(0, 2, 0, 0);

        TableRow tableRow = new TableRow(context);

        // The label is entry i of hdrStr, so with 3 rows the calls read entries 0, 1 and 2.
        if (sampleObject.hdrStr.length > 0) {
            textViewBlock = bodyTextView(sampleObject.hdrStr[i]);
            textViewBlock.setBackgroundColor(getResources().getColor(R.color.colorBlockDiagramMatic));
            textViewBlock.setTextColor(getResources().getColor(R.color.colorWhite));
            tableRow.addView(textViewBlock, layoutParams);
        }
        // The listener goes on the field textViewBlock, which holds the cell created just above
        // when hdrStr is non-empty.
        textViewBlock.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A URL that is blank after trimming counts as no floor plan, and only a short
                // toast is shown.
                if (!viewFloor.trim().equals("")) {
                    Intent intent = new Intent(context, FloorPlanUrlActivity.class);
                    intent.putExtra("dbMasterRef", dbMasterRef);
                    intent.putExtra("projectRef", projectRef);
                    intent.putExtra("clusterRef", clusterRef);
                    intent.putExtra("categoryRef", categoryRef);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("isBooking", isBooking);
                    intent.putExtra("viewFloorPlanUrl", viewFloor);
                    // The product filter is forwarded as received, and it is empty when none was
                    // given.
                    intent.putExtra("productRef", productRefIntent);
                    context.startActivity(intent);
                } else {
                    Toast.makeText(getContext(), context.getString(R.string.floor_plan_not_found), Toast.LENGTH_SHORT).show();
                }
            }
        });

        return tableRow;
    }

    TableRow taleRowForTableD(SampleObject sampleObject, String isUnitMapping, String isProductRef, final String isUnitStatus, final String isUnitRef, String isProductName, String isColor) {
        TableRow tableRow = new TableRow(context);

        // The column count comes from the header row already added to tableB. Every comma-split
        // array below must have at least that many entries. The limit -1 keeps trailing empty
        // fields, so a value ending in commas still has one entry per column.
        int columnCount = ((TableRow) tableB.getChildAt(0)).getChildCount();
        String[] dataTableBContent = headers.toArray(new String[0]);
        // With 3 header cells, "A1,A2," splits into ["A1", "A2", ""], which is one entry per
        // column; the empty field shows as a blank line.
        String[] dataUnitMaping = isUnitMapping.split(",", -1);
        String[] dataProductRef = isProductRef.split(",", -1);
        final String[] dataUnitStatus = isUnitStatus.split(",", -1);
        final String[] dataUnitRef = isUnitRef.split(",", -1);
        String[] dataProductName = isProductName.split(",", -1);
        String[] dataColor = isColor.split(",", -1);

        /** TableRow parameter for content TextView (cells of TableRow). */
        for (int i = 0; i < columnCount; i++) {
            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(150, 150);
            layoutParams.setMargins(2, 2, 0, 0);
            // The cell shows the unit name from the mapping on the first line and the product name
            // on the second.
            TextView textView = bodyTextView(dataUnitMaping[i] + "\n" + dataProductName[i]);
            textView.setTextSize(12);
            // With a product filter, only coloured cells are tested. A coloured cell whose product
            // differs is swapped for a fresh blank white cell, while cells without a colour keep
            // their text.
            if (!productRefIntent.equals("")) {
                if (!dataColor[i].trim().equals("")) {
                    // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                    // IllegalArgumentException on anything else, so each colour field must hold a
                    // valid colour string.
                    textView.setBackgroundColor(Color.parseColor(dataColor[i].trim()));
                    if (!dataProductRef[i].equals(productRefIntent)) {
                        textView = bodyTextView("\n");
                        // The blanked cell is disabled, so taps on it do not fire the listener
                        // attached below.
                        textView.setEnabled(false);
                    }
                }
            } else {
                if (!dataColor[i].trim().equals("")) {
                    textView.setBackgroundColor(Color.parseColor(dataColor[i].trim()));
                }
            }

            /** onClick listener, so we can later can take action when one of the cell is clicked. */
            final int finalIndex = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status A opens the payment term screen for this unit. S shows the sold
                    // message with @unit replaced by the unit name, such as A1. Any other
                    // non-blank status shows the not-available message, and a blank status does
                    // nothing.
                    if (dataUnitStatus[finalIndex].equals("A")) {
                        Intent intent = new Intent(getContext(), IlustrationPaymentTermActivity.class);
                        intent.putExtra("dbMasterRef", dbMasterRef);
                        intent.putExtra("projectRef", projectRef);
                        intent.putExtra("clusterRef", clusterRef);
                        intent.putExtra("categoryRef", categoryRef);
                        intent.putExtra("projectName", projectName);
                        // Product and unit come from this cell, not from the filter received in
                        // the intent.
                        intent.putExtra("productRef", dataProductRef[finalIndex]);
                        intent.putExtra("unitRef", dataUnitRef[finalIndex]);
                        intent.putExtra("isBooking", isBooking);
                        context.startActivity(intent);
                    } else if (dataUnitStatus[finalIndex].equals("S")) {
                        Toast.makeText(getContext(),
                                getContext().getString(R.string.unit_sold).replace("@unit", dataUnitMaping[finalIndex]),
                                Toast.LENGTH_SHORT).show();
                    } else if (!dataUnitStatus[finalIndex].trim().equals("")){
                        Toast.makeText(getContext(),
                                getContext().getString(R.string.unit_not_available),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });

            /** Add the TextView (cell) into the TableRow. */
            tableRow.addView(textView, layoutParams);
        }

        return tableRow;
    }

    /**
     * Body and header cells share the same white, centred style with 5-pixel padding; callers then
     * change the colour, size or text.
     */
    TextView bodyTextView(String content){
        TextView textView = new TextView(context);
        textView.setBackgroundColor(Color.WHITE);
        textView.setText(content);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(5, 5, 5, 5);

        return textView;
    }

    TextView headerTextView(String content){
        TextView textView = new TextView(context);
        textView.setBackgroundColor(Color.WHITE);
        textView.setText(content);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(5, 5, 5, 5);

        return textView;
    }

    /**
     * Each header row is measured on its own, and the shorter one is stretched to the taller
     * height so the corner and the header line up. When the heights are equal, row B is picked and
     * set to its own height.
     */
    void resizeHeaderHeight() {
        TableRow tableRowA = (TableRow) tableA.getChildAt(0);
        TableRow tableRowB = (TableRow) tableB.getChildAt(0);
        int rowAHeight = viewHeight(tableRowA);
        int rowBHeight = viewHeight(tableRowB);
        TableRow tableRow = (rowAHeight < rowBHeight) ? tableRowA : tableRowB;
        matchLayoutHeight(tableRow, rowAHeight > rowBHeight ? rowAHeight : rowBHeight);
    }

    /**
     * Slot 0 takes the width of the corner cell and slot i takes header cell i - 1. With 5 headers
     * that makes 1 + 5 = 6 slots, matching the array length.
     */
    void getTableRowHeaderCellWidth() {
        int rowACells = ((TableRow) tableA.getChildAt(0)).getChildCount();
        int rowBCells = ((TableRow) tableB.getChildAt(0)).getChildCount();
        for (int i = 0; i < rowACells + rowBCells; i++) {
            if (headerCellsWidth != null && headerCellsWidth.length != 0) {
                headerCellsWidth[i] = (i == 0)
                        ? viewWidth(((TableRow) tableA.getChildAt(0)).getChildAt(i))
                        : viewWidth(((TableRow) tableB.getChildAt(0)).getChildAt(i - 1));
            } else {
                textViewHeader.setVisibility(GONE);
            }
        }
    }

    /**
     * Rows in C and D are paired by index, since generateTableC_AndTable_B adds one row to each
     * per block. Each pair is evened out the same way as the header.
     */
    void resizeBodyTableRowHeight() {
        int tableC_ChildCount = tableC.getChildCount();
        for (int x = 0; x < tableC_ChildCount; x++) {
            TableRow tableRow = (TableRow) tableC.getChildAt(x);
            TableRow tableRowD = (TableRow) tableD.getChildAt(x);
            int rowAHeight = viewHeight(tableRow);
            int rowBHeight = viewHeight(tableRowD);
            tableRow = (rowAHeight < rowBHeight) ? tableRow : tableRowD;
            matchLayoutHeight(tableRow, rowAHeight > rowBHeight ? rowAHeight : rowBHeight);
        }
    }

    private void matchLayoutHeight(TableRow tableRow, int height) {
        int tableRowChildCount = tableRow.getChildCount();
        // A single-cell row, such as a block label, is resized directly. The height excludes
        // vertical margins, so 154 with a top margin of 2 gives 152.
        if (tableRow.getChildCount() == 1) {
            View view = tableRow.getChildAt(0);
            TableRow.LayoutParams params = (TableRow.LayoutParams) view.getLayoutParams();
            params.height = height - (params.bottomMargin + params.topMargin);
            return;
        }
        // In a multi-cell row, only the first cell that is not the tallest is resized, and the
        // loop then returns.
        for (int x = 0; x < tableRowChildCount; x++) {
            View view = tableRow.getChildAt(x);
            TableRow.LayoutParams params = (TableRow.LayoutParams) view.getLayoutParams();
            if (!isTheHeighestLayout(tableRow, x)) {
                params.height = height - (params.bottomMargin + params.topMargin);
                return;
            }
        }
    }

    /**
     * Returns whether skipIndex is the first child with the greatest measured height. On ties the
     * earlier child wins, and if every child measures 0 no index matches.
     */
    private boolean isTheHeighestLayout(TableRow tableRow, int skipIndex) {
        int tableRowChildCount = tableRow.getChildCount();
        int heighestViewPosition = -1;
        int viewHeight = 0;
        for (int x = 0; x < tableRowChildCount; x++) {
            View view = tableRow.getChildAt(x);
            int height = viewHeight(view);
            if (viewHeight < height) {
                heighestViewPosition = x;
                viewHeight = height;
            }
        }
        return heighestViewPosition == skipIndex;
    }

    private int viewHeight(View view) {
        // An UNSPECIFIED spec measures the natural size without parent limits, which works on
        // views that have not been laid out yet.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredHeight();
    }

    private int viewWidth(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredWidth();
    }

    /**
     * Mirrors vertical scrolling between the block column and the body so each block label stays
     * beside its row.
     */
    class MyScrollView extends ScrollView {

        public MyScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            // The partner is chosen by the tag set in setScrollViewAndHorizontalScrollViewTag: C
            // moves D, and any other tag moves C. The echo back ends because scrolling a view to
            // the offset it already has reports no change.
            String tag = (String) getTag();
            if (tag.equalsIgnoreCase("scroll view c")) {
                scrollViewD.scrollTo(0, t);
            } else {
                scrollViewC.scrollTo(0, t);
            }
        }

    }

    /**
     * Does the same for horizontal scrolling between the header row and the body, keeping unit
     * names over their columns.
     */
    class MyHorizontalScrollView extends HorizontalScrollView {

        public MyHorizontalScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            String tag = (String) getTag();
            // B moves D and any other tag moves B; only the horizontal offset is copied.
            if (tag.equalsIgnoreCase("horizontal scroll view b")) {
                horizontalScrollViewD.scrollTo(l, 0);
            } else {
                horizontalScrollViewB.scrollTo(l, 0);
            }
        }

    }
}
