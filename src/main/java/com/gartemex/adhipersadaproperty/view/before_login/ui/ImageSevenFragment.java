/*
 * Shows the seventh intro page, position 6 in the adapter, by inflating fragment_image_seven;
 * attachToRoot is false because the pager adds the returned view itself.
 */
package com.gartemex.adhipersadaproperty.view.before_login.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartemex.adhipersadaproperty.R;

public class ImageSevenFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //Inflate the layout for this fragment
        return inflater.inflate(
                R.layout.fragment_image_seven, container, false);
    }

}
