/*
 * Supplies the seven intro image pages to a ViewPager, creating a new page fragment for each
 * position from 0 to 6. getCount reads the shared static totalPage. getItem maps each index to its
 * own fragment class, and each of those classes inflates one image layout.
 */
package com.gartemex.adhipersadaproperty.view.before_login.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import androidx.legacy.app.FragmentPagerAdapter;

import com.gartemex.adhipersadaproperty.view.before_login.ui.ImageFiveFragment;
import com.gartemex.adhipersadaproperty.view.before_login.ui.ImageFourFragment;
import com.gartemex.adhipersadaproperty.view.before_login.ui.ImageOneFragment;
import com.gartemex.adhipersadaproperty.view.before_login.ui.ImageSevenFragment;
import com.gartemex.adhipersadaproperty.view.before_login.ui.ImageSixFragment;
import com.gartemex.adhipersadaproperty.view.before_login.ui.ImageThreeFragment;
import com.gartemex.adhipersadaproperty.view.before_login.ui.ImageTwoFragment;

public class ImageViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Static and public, so changing it alters getCount for every adapter instance. getItem only
     * has cases 0 through 6, so any larger value produces empty pages.
     */
    public static int totalPage = 7;
    private Context _context;

    public ImageViewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        _context = context;
    }

    @Override
    public int getCount() {
        return totalPage;
    }

    @Override
    public Fragment getItem(int position) {

        // Fallback for positions outside 0–6: a bare Fragment is returned instead of null, so an
        // unexpected index shows an empty page rather than failing.
        Fragment fragment = new Fragment();
        switch (position) {
            case 0 : {
                fragment = new ImageOneFragment();
                break;
            }
            case 1 : {
                fragment = new ImageTwoFragment();
                break;
            }
            case 2 : {
                fragment = new ImageThreeFragment();
                break;
            }
            case 3 : {
                fragment = new ImageFourFragment();
                break;
            }
            case 4 : {
                fragment = new ImageFiveFragment();
                break;
            }
            case 5 : {
                fragment = new ImageSixFragment();
                break;
            }
            case 6 : {
                fragment = new ImageSevenFragment();
                break;
            }

        }
        return fragment;
    }

}
