/*
 * Shows one product image full screen with its title. onCreate reads the wanted index from the
 * POSISION extra and posts dbMasterRef, projectRef and productRef to the product-image list
 * service. When the list arrives, it takes the item at that index, sets the item's title and has
 * Glide load the image from a URL built from the item's four references. An index equal to or past
 * the list size leaves the screen without a title or image.
 */
package com.gartemex.adhipersadaproperty.view.project.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.General;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.ListRequest;
import com.gartemex.adhipersadaproperty.helper.PlainScreen;

import java.util.List;

/**
 * One image of a unit type, full screen: the product's images are loaded and the one at the
 * position sent ("posision") is shown, with its title.
 */
public class ProductDetailImageActivity extends AppCompatActivity {

    /** An image of a product as getListProductImageSvc gives it. */
    static class Image {
        /**
         * Filled by ListRequest from each item of the answer; the title is shown and the four
         * references build the image URL.
         */
        String dbMasterRef, projectRef, productRef, dbMasterProjectProductFileRef, title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_image);
        // The toolbar title is left empty; the item's title goes into the layout's own title view
        // instead.
        PlainScreen.toolbar(this, "");
        // Defaults to the first image when the extra is absent.
        final int position = getIntent().getIntExtra(General.POSISION, 0);
        ListRequest.post(this, WebService.getListProductImage(), Image[].class, new ListRequest.Done<Image>() {
            @Override
            public void onList(List<Image> list) {
                // Guards the index against the list size; for example, position 3 with a two-item
                // list shows nothing.
                if (position < list.size()) {
                    Image image = list.get(position);
                    ((TextView) findViewById(R.id.title)).setText(image.title);
                    // dr, pr, pd and fr carry dbMasterRef, projectRef, productRef and the file
                    // reference, in that order. The values are joined into the URL as they are,
                    // without URL encoding.
                    Glide.with(ProductDetailImageActivity.this).load(WebService.getProductImageDetail() + "?is=productdetail&dr="
                            + image.dbMasterRef + "&pr=" + image.projectRef + "&pd=" + image.productRef
                            + "&fr=" + image.dbMasterProjectProductFileRef)
                            .into((ImageView) findViewById(R.id.img_product_detail));
                }
            }
        }, "dbMasterRef", getIntent().getStringExtra("dbMasterRef"), "projectRef", getIntent().getStringExtra("projectRef"),
                "productRef", getIntent().getStringExtra("productRef"));
    }
}
