/*
 * A fragment that only supplies its layout, fragment_second, and does no setup in init.
 */
package com.cyreto.tourguide.fragment;

import android.os.Bundle;
import android.view.View;

import com.cyreto.tourguide.R;

public class SecondFragment extends BaseFragment {


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_second;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {

    }
}
