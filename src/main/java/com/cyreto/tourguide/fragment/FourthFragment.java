/*
 * Shows the fragment_fourth layout. A tap on its open image, wired through ButterKnife's OnClick,
 * ends the host activity and starts LoginActivity.
 */
package com.cyreto.tourguide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.activity.LoginActivity;

public class FourthFragment extends BaseFragment {
    @BindView(R.id.open)
    ImageView open;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_fourth;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {

    }

    @OnClick(R.id.open)
    void open() {
        // finish only asks for the activity to end, so getActivity still returns it to launch
        // LoginActivity on the next line.
        getActivity().finish();
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }
}
