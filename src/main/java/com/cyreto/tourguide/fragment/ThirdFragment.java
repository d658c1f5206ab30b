/*
 * Same as SecondFragment but with the fragment_third layout and no setup beyond choosing it.
 */
package com.cyreto.tourguide.fragment;

import android.os.Bundle;
import android.view.View;

import com.cyreto.tourguide.R;

public class ThirdFragment extends BaseFragment {
    @Override
    protected int getLayoutID() {
        return R.layout.fragment_third;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {

    }
}
