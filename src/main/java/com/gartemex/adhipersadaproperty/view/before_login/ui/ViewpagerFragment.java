/*
 * Hosts the seven-page intro pager, with a row of seven circle indicators and a logo. Once the
 * view exists, setUpView attaches the adapter and looks up the indicator views. setTab then keeps
 * the indicators in step with swipes, and onCircleButtonClick lets each circle jump to its page.
 * The order matters because the last two steps use fields that initButton fills inside setUpView.
 * The logo is hidden on the first page and shown on all the others.
 */
package com.gartemex.adhipersadaproperty.view.before_login.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.before_login.adapter.ImageViewPagerAdapter;

public class ViewpagerFragment extends Fragment {

    private ViewPager _mViewPager;
    private ImageViewPagerAdapter _adapter;
    /**
     * _btn1 through _btn7 stand for pages 0 through 6; fill_circle marks the current page and
     * holo_circle marks the rest.
     */
    private ImageView _btn1, _btn2, _btn3, _btn4, _btn5, _btn6, _btn7, logo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // fragment_main must contain the pager, the seven circle views and the logo, because they
        // are looked up by id later.
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUpView();
        setTab();
        onCircleButtonClick();
    }

    /**
     * Tapping circle n fills it and moves the pager to page n-1. When the page actually changes,
     * onPageSelected also resets every circle and refills the matching one. For example, tapping
     * _btn3 selects page 2 and shows the logo.
     */
    private void onCircleButtonClick() {
        _btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _btn1.setImageResource(R.drawable.fill_circle);
                _mViewPager.setCurrentItem(0);
                // Page 0 is the only page without the logo, which matches case 0 in btnAction.
                logo.setVisibility(View.INVISIBLE);
            }
        });
        _btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _btn2.setImageResource(R.drawable.fill_circle);
                _mViewPager.setCurrentItem(1);
                logo.setVisibility(View.VISIBLE);
            }
        });
        _btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _btn3.setImageResource(R.drawable.fill_circle);
                _mViewPager.setCurrentItem(2);
                logo.setVisibility(View.VISIBLE);
            }
        });
        _btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _btn4.setImageResource(R.drawable.fill_circle);
                _mViewPager.setCurrentItem(3);
                logo.setVisibility(View.VISIBLE);
            }
        });
        _btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _btn5.setImageResource(R.drawable.fill_circle);
                _mViewPager.setCurrentItem(4);
                logo.setVisibility(View.VISIBLE);
            }
        });
        _btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _btn6.setImageResource(R.drawable.fill_circle);
                _mViewPager.setCurrentItem(5);
                logo.setVisibility(View.VISIBLE);
            }
        });
        _btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _btn7.setImageResource(R.drawable.fill_circle);
                _mViewPager.setCurrentItem(6);
                logo.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setUpView() {
        // Works because this runs from onViewCreated, when getView() already returns the inflated
        // layout.
        _mViewPager = (ViewPager) getView().findViewById(R.id.imageviewPager);
        // The page fragments are managed through this fragment's own FragmentManager.
        _adapter = new ImageViewPagerAdapter(
                getActivity(), getFragmentManager());

        _mViewPager.setAdapter(_adapter);
        _mViewPager.setCurrentItem(0);
        initButton();

    }


    private void setTab() {
        _mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            // Clears all seven indicators first so only the current page's circle stays filled.
            // For example, swiping from page 0 to page 1 empties _btn1 and fills _btn2.
            @Override
            public void onPageSelected(int position) {
                _btn1.setImageResource(R.drawable.holo_circle);
                _btn2.setImageResource(R.drawable.holo_circle);
                _btn3.setImageResource(R.drawable.holo_circle);
                _btn4.setImageResource(R.drawable.holo_circle);
                _btn5.setImageResource(R.drawable.holo_circle);
                _btn6.setImageResource(R.drawable.holo_circle);
                _btn7.setImageResource(R.drawable.holo_circle);
                btnAction(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Maps a page index to its indicator and sets the logo visibility; an index outside 0–6 leaves
     * every circle hollow and the logo unchanged.
     */
    private void btnAction(int i) {
        switch (i) {
            case 0:
                _btn1.setImageResource(R.drawable.fill_circle);
                logo.setVisibility(View.INVISIBLE);
                break;
            case 1:
                _btn2.setImageResource(R.drawable.fill_circle);
                logo.setVisibility(View.VISIBLE);
                break;
            case 2:
                _btn3.setImageResource(R.drawable.fill_circle);
                logo.setVisibility(View.VISIBLE);
                break;
            case 3:
                _btn4.setImageResource(R.drawable.fill_circle);
                logo.setVisibility(View.VISIBLE);
                break;
            case 4:
                _btn5.setImageResource(R.drawable.fill_circle);
                logo.setVisibility(View.VISIBLE);
                break;
            case 5:
                _btn6.setImageResource(R.drawable.fill_circle);
                logo.setVisibility(View.VISIBLE);
                break;
            case 6:
                _btn7.setImageResource(R.drawable.fill_circle);
                logo.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Must run before setTab and onCircleButtonClick, which use these fields. _btn1 is filled here
     * directly because page 0 is shown first and its indicator isn't set through onPageSelected.
     */
    private void initButton() {
        _btn1 = (ImageView) getView().findViewById(R.id.btn1);
        _btn1.setImageResource(R.drawable.fill_circle);
        _btn2 = (ImageView) getView().findViewById(R.id.btn2);
        _btn3 = (ImageView) getView().findViewById(R.id.btn3);
        _btn4 = (ImageView) getView().findViewById(R.id.btn4);
        _btn5 = (ImageView) getView().findViewById(R.id.btn5);
        _btn6 = (ImageView) getView().findViewById(R.id.btn6);
        _btn7 = (ImageView) getView().findViewById(R.id.btn7);
        logo = (ImageView) getView().findViewById(R.id.logo);
    }

    /**
     * Applies the width, then the height, both in pixels, and then the label to the given button.
     */
    private void setButton(Button button, String title, int height, int width) {
        button.setWidth(width);
        button.setHeight(height);
        button.setText(title);
    }

}
