/*
 * Lets the user crop a photo of a document and upload it as a base64 JPEG to the order-image
 * service, then forwards the customer data it was given, plus the returned file code and URL, to
 * NupInformasiCustomerActivity. onCreate copies the intent extras into fields and loads a
 * down-sampled bitmap from the image path into the crop view. The upload button crops the image,
 * hides the controls and calls uploadImage. That method posts a Volley request whose getParams
 * encodes the cropped bitmap. A 200 response opens the next screen; other outcomes show the
 * controls again, with a toast or a log.
 */
package com.gartemex.adhipersadaproperty.view.nup.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NupNpwpActivity extends AppCompatActivity {
    /**
     * PREF_NAME names the shared-preferences file; the other constants are intent extra keys used
     * both to read this activity's intent and to write the outgoing one, so changing a value
     * affects both screens.
     */
    public static final String PREF_NAME = "pref";
    public static final String DBMASTER_REF = "dbMasterRef";
    public static final String PROJECT_REF = "projectRef";
    public static final String NUP_AMT = "nupAmt";
    public static final String PROJECT_NAME = "projectName";
    public static final String FILE_CODE_KTP = "fileCodeKtp";
    public static final String FILE_CODE_NPWP = "fileCodeNpwp";
    public static final String URL_DOC_KTP = "urlDocKtp";
    public static final String URL_DOC_NPWP = "urlDocNpwp";
    public static final String PHONE = "phone";
    public static final String ADDRESS = "address";
    public static final String KTP_ID = "ktpId";
    public static final String ISEDITNUPAMT = "isEditNUPAmt";
    private String KEY_MEMBERREF = "memberRef";
    /**
     * Form field name under which the base64 image is sent in the POST body.
     */
    private String KEY_IMAGE = "Image";
    /**
     * Cropped image, null until the upload button is clicked; getParams encodes it when Volley
     * builds the request body, so it must be set before uploadImage runs.
     */
    private Bitmap bitmap;
    /**
     * File path read from the "pathImage" extra and decoded once in onCreate.
     */
    private String imagePath;
    private String dbMasterRef;
    private String projectRef;
    private String projectName;
    private String nupAmt;
    private String fullname;
    private String mobile;
    private String birthdate;
    private String email;
    private String address;
    private String phone;
    private String ktpId;
    private String npwp;
    private String fileCodeKtp, fileCodeNpwp, urlDocKtp, urlDocNpwp;
    private String noNpwp;
    private String clusterName;
    private String isEditNUPAmt;
    private String flaq;
    private String statusList;
    private String clusterRef;
    private String productRef;
    private String isShowAvailableUnit;
    private String categoryRef;
    private String nupOrderRef;
    private String nupOrderDetailRef;
    private String ktpRef;
    private String npwpRef;

    CropImageView cropImageView;
    SharedPreferences sharedPreferences;
    String memberCostumerRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_npwp_image);
        Toolbar toolbar =  findViewById(R.id.toolbar);
        MyTextViewLatoReguler title = (MyTextViewLatoReguler) toolbar.findViewById(R.id.title);
        title.setText("Edit Npwp");
        Typeface typeFaceLato = Typeface.createFromAsset(getAssets(),
                "fonts/Lato-Regular.ttf");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        cropImageView = (CropImageView) findViewById(R.id.CropImageView);
        final Button upload = (Button) findViewById(R.id.btn_upload);

        sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Normalised to an empty string when the preference is missing, so it is never null after
        // onCreate.
        memberCostumerRef = sharedPreferences.getString("isMemberCostumerRef", null);
        if(memberCostumerRef == null){
            memberCostumerRef = "";
        }

        Intent intent = getIntent();
        byte[] byteArray = getIntent().getByteArrayExtra("Image");
        dbMasterRef = intent.getStringExtra(DBMASTER_REF);
        projectRef = intent.getStringExtra(PROJECT_REF);
        nupAmt = intent.getStringExtra(NUP_AMT);
        projectName = intent.getStringExtra(PROJECT_NAME);
        imagePath = intent.getStringExtra("pathImage");
        fullname = intent.getStringExtra("fullname");
        birthdate = intent.getStringExtra("birthdate");
        mobile = intent.getStringExtra("mobile");
        phone = intent.getStringExtra(PHONE);
        email = intent.getStringExtra("email");
        address = intent.getStringExtra(ADDRESS);
        ktpId = intent.getStringExtra(KTP_ID);
        npwp = intent.getStringExtra("npwp");
        nupOrderRef = intent.getStringExtra("nupOrderRef");
        nupOrderDetailRef = intent.getStringExtra("nupOrderDetailRef");
        statusList = intent.getStringExtra("status");
        fileCodeKtp = intent.getStringExtra(FILE_CODE_KTP);
        fileCodeNpwp = intent.getStringExtra(FILE_CODE_NPWP);
        urlDocKtp = intent.getStringExtra(URL_DOC_KTP);
        urlDocNpwp = intent.getStringExtra(URL_DOC_NPWP);
        isEditNUPAmt = intent.getStringExtra(ISEDITNUPAMT);

        // The NPWP file code and document URL default to empty strings when not passed in; a
        // successful upload response overwrites both.
        if(fileCodeNpwp == null || fileCodeNpwp.equals("")){
            fileCodeNpwp = "";
        }

        if(urlDocNpwp == null || urlDocNpwp.equals("")){
            urlDocNpwp = "";
        }

        ktpRef = intent.getStringExtra("ktpref");
        npwpRef = intent.getStringExtra("npwpref");
        flaq = intent.getStringExtra("flaq");
        categoryRef = intent.getStringExtra("categoryRef");
        clusterRef = intent.getStringExtra("clusterRef");
        productRef = intent.getStringExtra("productRef");
        isShowAvailableUnit = intent.getStringExtra("isShowAvailableUnit");
        clusterName = intent.getStringExtra("clusterName");

        // The crop frame keeps a fixed ratio. The 3:2 ratio is posted to the main thread's looper
        // and applied half a second after onCreate, so until then the view uses its default ratio.
        cropImageView.setFixedAspectRatio(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cropImageView.setAspectRatio(3, 2);
            }
        }, 500);
        // Decodes at reduced resolution so a large photo is not loaded in full; if the path cannot
        // be decoded, decodeFile yields null and the view gets no image.
        cropImageView.setImageBitmap(decodeSampledBitmapFromResource(imagePath, 500, 500));

        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the cropped area sized for 500x500. When cropping gives null (no image
                // could be read from the path) nothing is uploaded and the upload fails at once.
                // The view and button are hidden before uploading, so the button cannot be pressed
                // again while a request is running; a failed upload shows them again.
                bitmap = cropImageView.getCroppedImage(500, 500);
                if (bitmap == null) {
                    Toast.makeText(NupNpwpActivity.this, "Upload Failed", Toast.LENGTH_LONG).show();
                    return;
                }
                cropImageView.setImageBitmap(bitmap);
                cropImageView.setVisibility(View.GONE);
                upload.setVisibility(View.GONE);

                uploadImage();
            }
        });
    }

    /**
     * Two-pass decode. The first pass only fills outWidth and outHeight without allocating pixels,
     * then the sample size is computed from them. The second pass decodes the pixels at that
     * reduced size.
     */
    public static Bitmap decodeSampledBitmapFromResource(String imageUri, int reqWidth, int reqHeight){
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageUri, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(imageUri,options);
    }

    /**
     * Returns a power of two that keeps both halved dimensions above the requested size. Example:
     * 4000x3000 with 500x500 gives halves 2000x1500. The loop goes 1→2 (2000>500, 1500>500), 2→4
     * (1000>500, 750>500), then stops because 500 is not greater than 500. The result is 4, so the
     * decoded image is 1000x750. An image already within either limit gets 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight){
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if(height > reqHeight || width > reqWidth){
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth){
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Compresses at full JPEG quality. Base64.DEFAULT output includes line breaks, so the encoded
     * string is multi-line.
     */
    public String getStringImage (Bitmap bmp){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes , Base64.DEFAULT);
        return encodedImage;
    }

    private void uploadImage() {
        // Passing false for cancelable means the user cannot dismiss the dialog; both the success
        // and error listeners dismiss it.
        final ProgressDialog loading = ProgressDialog.show(this, "Uploading...", "Please wait...", false, false);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, WebService.getUpdateImageOrderSvc(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("TAG", "Upload image " + response);
                        loading.dismiss();
                        try {
                            // fileCode and urlDoc are read before the status check. If either key
                            // is absent, getString throws and control lands in the catch, which
                            // reports the upload as failed.
                            JSONObject obj = new JSONObject(response);
                            int status = obj.getInt("status");
                            fileCodeNpwp = obj.getString("fileCode");
                            urlDocNpwp = obj.getString("urlDoc");
                            if (status == 200) {
                                // Only on status 200 does the screen advance, passing the carried
                                // values together with the new NPWP file code and URL. finish()
                                // then removes this screen from the back stack.
                                Intent intent = new Intent(NupNpwpActivity.this, NupInformasiCustomerActivity.class);
                                intent.putExtra(DBMASTER_REF, dbMasterRef);
                                intent.putExtra(PROJECT_REF, projectRef);
                                intent.putExtra(NUP_AMT, nupAmt);
                                intent.putExtra(PROJECT_NAME, projectName);
                                intent.putExtra("fullname", fullname);
                                intent.putExtra("birthdate", birthdate);
                                intent.putExtra("mobile", mobile);
                                intent.putExtra(PHONE, phone);
                                intent.putExtra("email", email);
                                intent.putExtra(ADDRESS, address);
                                intent.putExtra(KTP_ID, ktpId);
                                intent.putExtra("npwp", npwp);
                                intent.putExtra(FILE_CODE_KTP, fileCodeKtp);
                                intent.putExtra(FILE_CODE_NPWP, fileCodeNpwp);
                                intent.putExtra(URL_DOC_KTP, urlDocKtp);
                                intent.putExtra(URL_DOC_NPWP, urlDocNpwp);
                                intent.putExtra(ISEDITNUPAMT, isEditNUPAmt);

                                startActivity(intent);
                                finish();
                                Toast.makeText(NupNpwpActivity.this, "Upload NPWP Succes", Toast.LENGTH_LONG).show();
                            } else {
                                // Any other status shows a toast and the crop view and button
                                // again, so the upload can be tried once more.
                                Toast.makeText(NupNpwpActivity.this, "Upload Failed", Toast.LENGTH_LONG).show();
                                showUpload();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(NupNpwpActivity.this, "Upload Failed", Toast.LENGTH_LONG).show();
                            showUpload();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                        showUpload();

                        // networkResponse is null when no HTTP response arrived, for example on a
                        // timeout, so the status code is logged only when one exists.
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            // Print Error!
                            Log.d("Volley", "Error. HTTP Status Code:"+networkResponse.statusCode);
                        }
                        // Only timeouts and missing connections reach the user as toasts; the
                        // other kinds are just logged. In Volley NoConnectionError is a subclass
                        // of NetworkError, so it must be tested before the NetworkError branch to
                        // get its own message.
                        if (error instanceof TimeoutError) {
                            // Time out error
                            Toast.makeText(NupNpwpActivity.this, getString(R.string.time_out), Toast.LENGTH_LONG).show();
                            Log.d("Volley", "TimeoutError");
                        } else if (error instanceof NoConnectionError) {
                            Toast.makeText(NupNpwpActivity.this, getString(R.string.error_connection), Toast.LENGTH_LONG).show();
                            Log.d("Volley", "NoConnectionError");
                        } else if (error instanceof AuthFailureError) {
                            Log.d("Volley", "AuthFailureError");
                        } else if (error instanceof ServerError) {
                            Log.d("Volley", "ServerError");
                        } else if (error instanceof NetworkError) {
                            Log.d("Volley", "NetworkError");
                        } else if (error instanceof ParseError) {
                            Log.d("Volley", "ParseError");
                        }
                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                String upload = getStringImage(bitmap);

                Map<String, String> params = new Hashtable<String, String>();
                params.put(KEY_IMAGE, upload);
                // The document type sent for this screen is always "4".
                params.put("docType","4");
                Log.d("Param", memberCostumerRef);
                return params;
            }
        };

        // Sent on the application's one request queue, as the other screens' requests are.
        BaseApplication.getInstance().addToRequestQueue(stringRequest, "uploadImage");
    }

    /** Shows the crop view and the upload button the upload hid, after a failed upload. */
    private void showUpload() {
        cropImageView.setVisibility(View.VISIBLE);
        findViewById(R.id.btn_upload).setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Inflates the menu that supplies the rotate action handled below.
        inflater.inflate(R.menu.menu_rotate, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_rotate:
                // Each tap turns the image another 90 degrees, so four taps bring it back to its
                // starting orientation.
                cropImageView.rotateImage(90);
                return true;
            case android.R.id.home:
                // The toolbar's up arrow behaves exactly like the back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
