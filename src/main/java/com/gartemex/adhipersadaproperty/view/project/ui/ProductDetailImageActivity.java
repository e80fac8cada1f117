package com.gartemex.adhipersadaproperty.view.project.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.General;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.LoadingBar;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One image of a unit type, full screen: the product's images are loaded and the one at the
 * position sent ("posision") is shown, with its title.
 */
public class ProductDetailImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_image);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        requestImages(getIntent().getIntExtra(General.POSISION, 0),
                (MyTextViewLatoReguler) toolbar.findViewById(R.id.title), (ImageView) findViewById(R.id.img_product_detail));
    }

    private void requestImages(final int position, final MyTextViewLatoReguler title, final ImageView image) {
        LoadingBar.startLoader(this);
        StringRequest request = new StringRequest(Request.Method.POST, WebService.getListProductImage(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LoadingBar.stopLoader();
                        try {
                            JSONObject file = new JSONArray(response).getJSONObject(position);
                            title.setText(file.getString("title"));
                            Glide.with(ProductDetailImageActivity.this).load(WebService.getProductImageDetail()
                                    + "?is=productdetail&dr=" + file.getString("dbMasterRef") + "&pr=" + file.getString("projectRef")
                                    + "&pd=" + file.getString("productRef") + "&fr=" + file.getString("dbMasterProjectProductFileRef"))
                                    .into(image);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingBar.stopLoader();
                Toast.makeText(ProductDetailImageActivity.this, getString(R.string.error_connection), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                for (String key : new String[]{"dbMasterRef", "projectRef", "productRef"}) {
                    params.put(key, getIntent().getStringExtra(key));
                }
                return params;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request, "productImage");
    }
}
