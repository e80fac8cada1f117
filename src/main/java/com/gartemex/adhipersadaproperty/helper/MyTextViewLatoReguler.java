/*
 * Every constructor calls init() after super, so the Lato Regular typeface is applied whether the
 * text view is built in code or inflated from a layout, with or without a style.
 */
package com.gartemex.adhipersadaproperty.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in the app's font, fonts/Lato-Regular.ttf from the assets.
 */
public class MyTextViewLatoReguler extends AppCompatTextView {

    public MyTextViewLatoReguler(Context context) {
        super(context);
        init();
    }

    public MyTextViewLatoReguler(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTextViewLatoReguler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The font file is loaded from the assets again for every view that is built.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Lato-Regular.ttf"));
    }
}
