/*
 * Lets a user pay a NUP order by bank transfer. It shows the project's receiving accounts and a
 * spinner of sender banks, collects the sender's account name and number, and takes a receipt
 * image from the camera or the gallery. onCreate reads the order from the launching Intent and
 * asks the presenter for the project accounts. onResume restores the last chosen bank from the
 * "pref" preferences and asks for the bank list, and the presenter answers through the
 * show…Results and show…Failure methods. Confirming sends the form and the receipt, as Base64
 * JPEG, through the presenter, and a status 200 reply opens NupFinishActivity.
 */
package com.gartemex.adhipersadaproperty.view.nup.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.jaredrummler.android.device.DeviceName;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.ServiceRetrofit;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.MyListView;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.gartemex.adhipersadaproperty.view.booking.model.SaveBookingModel;
import com.gartemex.adhipersadaproperty.view.nup.adapter.AccountBankAdapter;
import com.gartemex.adhipersadaproperty.view.nup.adapter.BankAdapter;
import com.gartemex.adhipersadaproperty.view.nup.model.AccountBankModel;
import com.gartemex.adhipersadaproperty.view.nup.model.BankModel;
import com.gartemex.adhipersadaproperty.view.nup.presenter.NupBankTransferPresenter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class NupBankTransferActivity extends AppCompatActivity {
    public static final String TAG = "NupBankTransferActivity";
    public  static final String PROJECT_REF = "projectRef";
    public  static final String TOTAL = "total";
    public  static final String NUP_ORDER_REF = "nupOrderRef";
    public static final String PROJECT_NAME= "projectName";
    public  static final String DBMASTER_REF = "dbMasterRef";
    public static final String PREF_NAME = "pref";
    /**
     * Key under which onCreate reads rxCallInWorks back from a saved instance state.
     */
    private static final String EXTRA_RX = "EXTRA_RX";

    ImageView imgLogo;
    TextView title;
    Typeface font, fontLight;
    TextView txtProjectName, txtTotal;
    MyListView listView;
    Spinner bankList;
    EditText accountName, accountNumber;
    Button btnConfirmPayment;
    ImageView imgPayment;
    LinearLayout linearLayout;
    Toolbar toolbar;

    /**
     * False unless onCreate finds a saved value under EXTRA_RX.
     */
    boolean rxCallInWorks = false;

    /**
     * bankRef follows the spinner selection and is also persisted as "isBankRef"; the confirm
     * check treats the value "0" as no bank chosen.
     */
    String memberRef,dbMasterRef,bankRef, projectName, projectRef,paymentType, nupOrderRef, total;
    private AccountBankAdapter adapterAccountbank;
    private BankAdapter adapterBank;

    private List<AccountBankModel> listAccountBank = new ArrayList<>();
    private List<BankModel> listBank = new ArrayList<>();

    SharedPreferences sharedPreferences;

    ProgressDialog progressDialog;

    //image
    private Bitmap bitmap;
    /**
     * Read from the launching Intent only to be forwarded to NupFinishActivity on success.
     */
    private boolean mylistNup;
    String mTmpGalleryPicturePath, manufacturer;
    Uri selectedImage, uri;
    /**
     * Uri of the file the camera app writes to. onSaveInstanceState and onRestoreInstanceState
     * keep it under "picUri", so onActivityResult can still find the photo if the activity is
     * recreated while the camera is open.
     */
    Uri file;
    /**
     * Each value serves both as a permission request code and as an activity request code, so
     * onRequestPermissionsResult and onActivityResult route on the same numbers.
     */
    int REQUEST_CAMERA = 0,SELECT_FILE = 1;
    /**
     * cekImg stays "" until a receipt image is shown and becomes "1" afterwards, and the confirm
     * button requires that. pathPayment is the file path that getStringImage decodes when the form
     * is sent.
     */
    String fileName = "", cekImg = "", pathPayment = "", filePath, extension;


    NupBankTransferPresenter presenter;
    ServiceRetrofit service;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nup_bank_transfer);

        // The presenter gets this activity so that it can call back the public show… methods when
        // requests finish.
        service = ((BaseApplication) getApplication()).getNetworkService();
        presenter = new NupBankTransferPresenter(this,service);

        if (savedInstanceState != null) {
            rxCallInWorks = savedInstanceState.getBoolean(EXTRA_RX);
        }

        // permitAll stops strict mode from flagging disk and network work on the main thread,
        // where the cursor queries and the image encoding here run.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        // Null when the key was never stored; it is sent as is in confirmPayment.
        memberRef = sharedPreferences.getString("isMemberRef",null);

        Intent intent = getIntent();

        dbMasterRef = intent.getStringExtra(DBMASTER_REF);
        projectRef = intent.getStringExtra(PROJECT_REF);
        nupOrderRef = intent.getStringExtra(NUP_ORDER_REF);
        projectName = intent.getStringExtra(PROJECT_NAME);
        total = intent.getStringExtra(TOTAL);
        paymentType = intent.getStringExtra("paymentType");
        mylistNup = intent.getBooleanExtra("mylistNup",false);

        initWidget();

        Log.d(TAG, "paymentType " + paymentType);

        // The total is shown exactly as the string passed in, with no formatting.
        txtTotal.setText(total);

        imgPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stores the current bank before another activity takes over, so onResume can
                // reselect it on return. commit writes synchronously, so the value is saved before
                // selectImage starts the camera or gallery.
                SharedPreferences preferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("isBankRef", bankRef);
                editor.commit();
                Log.d("isBankRef",""+bankRef);


                selectImage();
            }


        });

        // The project accounts load once per creation, while the bank list reloads on every
        // resume.
        requestAccountBank();

        btnConfirmPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String accName = accountName.getText().toString();
                String accNumber = accountNumber.getText().toString();
                // No bank is chosen yet while the bank list has not loaded (or failed to).
                String bank = bankRef == null ? "0" : bankRef;

                // Every field is checked and its error set or cleared, but only one toast appears,
                // with the bank message taking precedence. For example, an empty name with bank
                // "0" and no image marks the name field and shows only "Bank must be filld".
                if(accName.isEmpty() || accNumber.isEmpty() || bank.equals("0") || cekImg.equals("")){

                    if(accName.isEmpty()){
                        accountName.setError("Account name must be filld");
                    }else {
                        accountName.setError(null);
                    }

                    if(accNumber.isEmpty()){
                        accountNumber.setError("Account number must be filld");
                    }else {
                        accountNumber.setError(null);
                    }

                    if(bank.equals("0")){
                        Toast.makeText(NupBankTransferActivity.this, "Bank must be filld", Toast.LENGTH_LONG).show();
                    }else if(cekImg.equals("")){
                        Toast.makeText(NupBankTransferActivity.this, "You must upload receipt", Toast.LENGTH_LONG).show();
                    }

                }else {
                    confirmPayment();
                }

            }
        });

    }

    private void initWidget(){


        toolbar = findViewById(R.id.toolbar);

        // The cast requires the toolbar's title view to be a MyTextViewLatoReguler; any other view
        // type throws a ClassCastException here.
        title = (MyTextViewLatoReguler) toolbar.findViewById(R.id.title);
        title.setText("Bank Transfer");

        font = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
        fontLight = Typeface.createFromAsset(getAssets(), "fonts/Lato-Light.ttf");

        setSupportActionBar(toolbar);
        // After setSupportActionBar, getSupportActionBar returns this toolbar's action bar, so the
        // calls below configure it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        imgLogo = findViewById(R.id.img_logo_project);

        txtProjectName = findViewById(R.id.txt_project_name);
        txtProjectName.setText(projectName);
        // The logo URL is the WebService project image base followed by dbMasterRef and projectRef
        // as query values.
        Glide.with(this)
                .load(WebService.getProjectImage()+dbMasterRef+"&pr="+projectRef)
                .into(imgLogo);

        final RelativeLayout rPage = findViewById(R.id.rPage);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        Integer width = size.x;
        // The page height is derived from the screen width by a fixed ratio. For example, a width
        // of 1080 gives 875.67; intValue truncates this to 875 for the layout, while the log shows
        // the rounded 876.
        Double height = width / 1.233333333333333;

        Log.d("screen width",height.toString()+"--"+Math.round(height));

        ViewGroup.LayoutParams params = rPage.getLayoutParams();
        params.width = width;
        params.height = height.intValue();
        rPage.setLayoutParams(params);
        rPage.requestLayout();

        txtTotal = findViewById(R.id.txt_total);
        listView = findViewById(R.id.list_account_bank);
        bankList = findViewById(R.id.list_bank_tranfer);
        accountName = findViewById(R.id.edit_account_name);
        accountNumber = findViewById(R.id.edit_account_number);
        btnConfirmPayment = findViewById(R.id.btn_confirm);

        btnConfirmPayment.setTypeface(font);

        imgPayment = findViewById(R.id.img_receipt);
        linearLayout = findViewById(R.id.linearLayout);





    }

    @Override
    protected void onResume() {
        super.onResume();

        sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        // After a successful save or a back press this value is "0", and before any save it is
        // null. The bank list that requestBank loads selects it again.
        bankRef = sharedPreferences.getString("isBankRef",null);

        // Runs on every resume, including the return from the camera or gallery, so the spinner
        // adapter is rebuilt each time.
        requestBank();

        bankList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // bankRef is taken from listBank at the same index, so listBank must be the list
                // the current adapter shows.
                bankRef = listBank.get(position).getBankRef();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void requestBank(){
        presenter.getListBankSvc();
    }

    private void requestAccountBank(){
        presenter.getProjectAccountBank(dbMasterRef, projectRef);
    }

    /**
     * Replaces listBank before building the adapter, keeping the positions used by onItemSelected
     * in step with the rows shown. The new adapter starts at position 0, so the bank chosen before
     * (bankRef) is selected again. An HTTP error (no body) is left as a failure is.
     */
    public void showListBankResults(Response<ArrayList<BankModel>> response) {
        if (response.body() == null) {
            return;
        }
        listBank = response.body();
        adapterBank = new BankAdapter(this, listBank);
        bankList.setAdapter(adapterBank);
        for (int i = 0; i < listBank.size(); i++) {
            if (listBank.get(i).getBankRef().equals(bankRef)) {
                bankList.setSelection(i);
            }
        }
    }

    public void showListProjectAccountBankResults(Response<ArrayList<AccountBankModel>> response) {
        if (response.body() == null) {
            return;
        }
        // The field is replaced by the response body, so the adapter and listAccountBank refer to
        // the same list.
        listAccountBank = response.body();
        adapterAccountbank = new AccountBankAdapter(this, listAccountBank);
        listView.setAdapter(adapterAccountbank);
        listView.setExpanded(true);
    }

    /**
     * Failures leave the previous list and spinner unchanged, and the user is not told.
     */
    public void showListBankFailure(Throwable t) {

    }

    public void showListProjectAccountBankFailure(Throwable t) {

    }

    //------------------------------ upload image --------------------------------------------//
    private void selectImage() {
        // The labels double as identifiers: the click handler compares against these exact
        // strings.
        final CharSequence[] items = {"Take Photo", "Use Existing Foto"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    // checkCameraPermission returns true when the permission is missing. Camera
                    // and storage permissions are then requested together, and the reply comes to
                    // onRequestPermissionsResult with REQUEST_CAMERA.
                    if(checkCameraPermission()) {
                        ActivityCompat.requestPermissions(NupBankTransferActivity.this,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                REQUEST_CAMERA);
                    }else {
                        openIntentCamera();
                    }

                } else if (items[item].equals("Use Existing Foto")) {
                    // Unlike checkCameraPermission, this check returns true when the permission is
                    // already granted.
                    if(checkWriteExternalPermission()) {
                        openIntentFile();
                    }else {
                        ActivityCompat.requestPermissions(NupBankTransferActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, SELECT_FILE);
                    }
                }
            }
        });
        builder.show();
    }

    // true when the camera permission still has to be requested
    public boolean checkCameraPermission()
    {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        return result != PackageManager.PERMISSION_GRANTED;
    }

    public boolean checkWriteExternalPermission()
    {
        String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        // Checks the permission through the literal permission string rather than the Manifest
        // constant; for a call made from this app, the grant checked is this app's own.
        int res = checkCallingOrSelfPermission(permission);
        return res == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which for the camera request is CAMERA. An empty
        // array, which a cancelled request produces, or any denial shows the storage message, even
        // for the camera request.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            if (requestCode == SELECT_FILE) {
                openIntentFile();

            } else if (requestCode == REQUEST_CAMERA) {
                openIntentCamera();
            }
        }
        else
        {
            proceedAfterPermissionDeny();
        }
    }

    private void proceedAfterPermissionDeny()
    {
        Toast.makeText(getBaseContext(), "We don't have the Storage Permission", Toast.LENGTH_LONG).show();
    }

    private void openIntentFile() {
        // Picks from the external MediaStore images inside a chooser; the chosen Uri returns to
        // onActivityResult under SELECT_FILE.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    private void openIntentCamera() {
        Intent takePhotoIntent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
        // The camera writes the photo to this file Uri rather than returning it in the result
        // Intent, so onActivityResult reads the image back from the file field. Without a folder
        // to write it to, no photo can be taken.
        File photo = getOutputMediaFile();
        if (photo == null) {
            proceedAfterPermissionDeny();
            return;
        }
        file = Uri.fromFile(photo);
        takePhotoIntent.putExtra( MediaStore.EXTRA_OUTPUT, file);
        startActivityForResult( takePhotoIntent, REQUEST_CAMERA );
    }

    private static File getOutputMediaFile() {
        // Uses a subfolder of the public Pictures directory and returns null if that folder cannot
        // be created.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES),
                "gartemex");
        /**Create the storage directory if it does not exist*/
        if (!mediaStorageDir.exists()){
            if (!mediaStorageDir.mkdirs()){
                return null;
            }
        }

        /**Create a media file name*/
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile;
        // The name is IMG_ followed by the yyyyMMdd_HHmmss time and .jpg, so two photos taken
        // within the same second map to the same file.
        mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+ timeStamp + ".jpg");

        return mediaFile;
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Keeps the pending camera Uri across recreation; onRestoreInstanceState reads it back
        // under the same key.
        savedInstanceState.putParcelable("picUri", file);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        file = savedInstanceState.getParcelable("picUri");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks fall through and leave any earlier receipt and path in place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE){
                // Before KitKat, the gallery Uri is resolved through a CursorLoader lookup; from
                // KitKat on, handleGalleryResult19 also tries the document-id lookup.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                    handleGalleryResult18(data);
                else
                    handleGalleryResult19(data);

            } else if (requestCode == REQUEST_CAMERA) {
                cekImg = "1";
                // The camera path is the file Uri's encoded path, and the full-size image is
                // decoded straight into the ImageView.
                imgPayment.setImageBitmap(BitmapFactory.decodeFile(file.getEncodedPath()));
                pathPayment = file.getEncodedPath();
            }
        }
    }

    private void handleGalleryResult18(Intent data)
    {
        // The MediaStore DATA column supplies the path. If that is null, the Uri's own path is
        // used after confirming the Uri can be opened, and an empty path shows "Upload failed".
        Uri imageUri = data.getData();
        String picturePath = getRealPathFromURI_API11to18(this, imageUri);
        Log.d(TAG, "mTmpGalleryPicturePath " + picturePath);
        if(!"".equals(picturePath)){
            if (picturePath != null)
            {
                imgPayment.setImageBitmap(BitmapFactory.decodeFile(picturePath));
                cekImg = "1";
                pathPayment = picturePath;
            }
            else
            {
                try
                {
                    // The returned stream is used only to test that the Uri resolves; a
                    // FileNotFoundException skips setting the receipt, and cekImg stays unchanged.
                    getContentResolver().openInputStream(imageUri);
                    String uriPath = imageUri.getPath();
                    imgPayment.setImageBitmap(BitmapFactory.decodeFile(uriPath));
                    cekImg = "1";
                    pathPayment = uriPath;
                }
                catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                }
            }

        }else {
            Snackbar.make(linearLayout, "Upload failed", Snackbar.LENGTH_LONG).show();
        }
    }

    public static String getRealPathFromURI_API11to18(Context context, Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        String result = null;

        // loadInBackground is called directly, so the query runs synchronously on the calling
        // thread.
        CursorLoader cursorLoader = new CursorLoader(context, contentUri, proj, null, null, null);
        Cursor cursor = cursorLoader.loadInBackground();

        // With a cursor, the DATA value of the first row is returned; with no cursor the result
        // stays null.
        if(cursor != null){
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            result = cursor.getString(column_index);
        }
        return result;
    }




    @SuppressLint("NewApi")
    private void handleGalleryResult19(Intent data)
    {

        // Kept in fields because the path lookup runs later, inside the DeviceName callback.
        uri = selectedImage = data.getData();

        // All gallery handling happens in this asynchronous callback, so the receipt image and
        // cekImg update only after the device info request finishes.
        DeviceName.with(this).request(new DeviceName.Callback() {
            @Override public void onFinished(DeviceName.DeviceInfo info, Exception error) {
                manufacturer = info.manufacturer;

                // The content query comes first. When it yields null, the document-id lookup in
                // getPath supplies the path, which can be "" if that lookup fails.
                mTmpGalleryPicturePath = getRealPathFromURI(NupBankTransferActivity.this, uri);
                if (mTmpGalleryPicturePath == null) {
                    mTmpGalleryPicturePath = getPath(selectedImage);
                    // A lookup that fails ("") keeps the receipt chosen before.
                    if (!mTmpGalleryPicturePath.equals("")) {
                        pathPayment = mTmpGalleryPicturePath;
                    }
                }

                Log.d(TAG, "mTmpGalleryPicturePath " + mTmpGalleryPicturePath);
                if(!mTmpGalleryPicturePath.equals("")){
                    if (mTmpGalleryPicturePath != null)
                    {
                        imgPayment.setImageBitmap(BitmapFactory.decodeFile(mTmpGalleryPicturePath));
                        cekImg = "1";
                        pathPayment = mTmpGalleryPicturePath;
                        mTmpGalleryPicturePath.substring(mTmpGalleryPicturePath.lastIndexOf("/")+1);
                    }
                    else
                    {
                        try
                        {
                            getContentResolver().openInputStream(selectedImage);
                            mTmpGalleryPicturePath = selectedImage.getPath();

                            Log.d(TAG, "mTmpGalleryPicturePath " + mTmpGalleryPicturePath);

                            imgPayment.setImageBitmap(BitmapFactory.decodeFile(mTmpGalleryPicturePath));
                            cekImg = "1";
                            pathPayment = mTmpGalleryPicturePath;
                            mTmpGalleryPicturePath.substring(mTmpGalleryPicturePath.lastIndexOf("/")+1);
                        }
                        catch (FileNotFoundException e)
                        {
                            e.printStackTrace();
                        }
                    }

                }else {
                    Snackbar.make(linearLayout, "Upload failed", Snackbar.LENGTH_LONG).show();
                }
            }
        });


    }

    /**
     * Reads the DATA column from the first row of the Uri's query. The finally block closes the
     * cursor even when reading throws, but a null cursor from query throws before any path is
     * returned.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri,
                    proj, null, null, null);
            int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private String getPath(Uri uri) {

        String filePath = "";
        try {
            // A document id such as "image:42" is split at the colon to get "42", and then
            // MediaStore images are searched by _ID for that row's file path.
            String wholeID = DocumentsContract.getDocumentId(uri);

            // Split at colon, use second item in the array
            String id = wholeID;
            // The colon split takes precedence over the semicolon. An id with neither separator is
            // used whole as the _ID.
            if (wholeID.indexOf(":") > -1) {
                id = wholeID.split(":")[1];
            } else if (wholeID.indexOf(";") > -1) {
                id = wholeID.split(";")[1];
            }

            String[] column = {MediaStore.Images.Media.DATA};

            // where id is equal to
            String sel = MediaStore.Images.Media._ID + "=?";

            Cursor cursor = getContentResolver().
                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            column, sel, new String[]{id}, null);

            int columnIndex = cursor.getColumnIndex(column[0]);

            if (cursor.moveToFirst()) {
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
        } catch (Exception e) {
            return "";
        }

        // Stays "" when no image row has the matching _ID.
        return filePath;

    }

    private void confirmPayment(){

        Log.d("param save bank", dbMasterRef+"-"+projectRef+"-"+nupOrderRef+"-"+memberRef+"-"+bankRef+"-"+accountName.getText().toString()+"-"+accountNumber.getText().toString()+"-"+fileName);

        Map<String, String> params = new HashMap<>();
        // dbMasterRef is sent with "#1" appended, while projectRef and nupOrderRef go unchanged.
        params.put("dbMasterRef", dbMasterRef+"#1");
        params.put("projectRef", projectRef);
        params.put("nupOrderRef", nupOrderRef);
        params.put("memberRef", memberRef);
        // The image is decoded, compressed and encoded here on the main thread, before the
        // progress dialog appears.
        params.put("image", getStringImage(pathPayment));
        params.put("bankRef", bankRef);
        params.put("accName", accountName.getText().toString());
        params.put("accNumber", accountNumber.getText().toString());
        params.put("fileName", fileName);

        // The dialog stays up until the presenter calls showSaveNupResults or showSaveNupFailure,
        // which are the only places that dismiss it.
        progressDialog = ProgressDialog.show(this, "", "Please Wait...", true);
        presenter.savePaymentBankTransferSvc(params);
    }



    // convert image to string
    public String getStringImage(String path) {
        // The path must name a decodable image file: decodeFile returns null otherwise, and the
        // compress call would then throw.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The image is re-encoded as JPEG at quality 50. Base64.DEFAULT wraps the output with line
        // breaks, and the server receives it in that form.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    public void showSaveNupResults(Response<SaveBookingModel> response) {

        progressDialog.dismiss();

        // The status inside the response body decides the outcome. A status other than 200 only
        // logs the message, and the user stays on this screen, as after an HTTP error (no body).
        if (response.body() == null) {
            return;
        }
        int status = response.body().getStatus();
        String message = response.body().getMessage();

        if(status==200){

            Intent intent = new Intent(NupBankTransferActivity.this,NupFinishActivity.class);

            intent.putExtra(DBMASTER_REF, dbMasterRef);
            intent.putExtra(PROJECT_REF, projectRef);
            intent.putExtra("nupOrderRef", nupOrderRef);
            intent.putExtra("paymentType", paymentType);
            intent.putExtra("mylistNup",mylistNup);

            SharedPreferences preferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // Clears the stored customer reference and resets the bank to "0", so the next visit's
            // onResume selects spinner position 0.
            editor.putString("isMemberCostumerRef", "");
            editor.putString("isBankRef", "0");
            editor.commit();

            // This activity is not finished, so it stays on the back stack beneath
            // NupFinishActivity.
            startActivity(intent);

            Log.d("cek result", " "+message);

        }else {
            Log.d("cek result", " "+message);
        }

    }

    public void showSaveNupFailure(Throwable t) {
        // A transport failure only closes the dialog; the form keeps its values so the user can
        // retry.
        progressDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The Up button goes through onBackPressed, so it also resets the stored bank.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed(){
        // super finishes the activity first; the synchronous commit then resets "isBankRef" to "0"
        // so a later visit does not reselect this bank.
        super.onBackPressed();

        SharedPreferences preferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("isBankRef", "0");
        editor.commit();

    }

}
