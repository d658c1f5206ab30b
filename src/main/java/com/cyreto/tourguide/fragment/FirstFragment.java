/*
 * Shows the fragment_first layout with no setup of its own.
 */
package com.cyreto.tourguide.fragment;

import android.os.Bundle;
import android.view.View;

import com.cyreto.tourguide.R;

public class FirstFragment extends BaseFragment {

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_first;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {

    }
}
