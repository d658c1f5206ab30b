/*
 * Saves the car row's switch position to the server. Each toggle first moves the switch and sets
 * the row text at once, then sends status 0 for on or 1 for off with setCarStatus. On success the
 * same value goes into sUserInfo, so later binds and buildMenuItems() agree with it. Failures show
 * the ret 2 dialog, the server message or a network error, and the switch stays where it was
 * moved.
 */
package com.cyreto.tourguide.activity;

import ch.ielse.view.SwitchView;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.BaseModel;
import com.cyreto.tourguide.utils.Toast;

class MeItemSwitchStateListener implements SwitchView.OnStateChangedListener {
    final MeItemAdapter adapter;
    final MeActivity.ViewHolder holder;

    MeItemSwitchStateListener(MeItemAdapter adapter, MeActivity.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void toggleToOn(SwitchView view) {
        // The switch and text change before the reply arrives. The request's outcome only decides
        // whether sUserInfo is updated.
        view.toggleSwitch(true);
        holder.tv_info.setText(R.string.have);
        TourGuideAPI
                .setCarStatus(SPHelp.getUid(), SPHelp.getSid(), 0)
                .compose(adapter.owner.rxDestroy())
                .subscribe(this::onCarOnResult, this::onCarOnError);
    }

    void onCarOnResult(BaseModel baseModel) {
        adapter.owner.dismissProgress();
        if (baseModel.isOK()) {
            // Status 0 is the value that buildMenuItems() and bindItem treat as having a car in
            // service.
            BaseActivity.sUserInfo.setCar_status(0);
        } else {
            if (baseModel.getRet() == 2) {
                adapter.owner.showParamExceptionDialog();
            } else {
                Toast.show(baseModel.getMsg());
            }
        }
    }

    /**
     * The switch is not moved back, so it can show on while the server and sUserInfo keep the old
     * status.
     */
    void onCarOnError(Throwable error) {
        adapter.owner.dismissProgress();
        adapter.owner.toast(adapter.owner.getString(R.string.net_error));
    }

    @Override
    public void toggleToOff(SwitchView view) {
        view.toggleSwitch(false);
        holder.tv_info.setText(R.string.not_have);
        TourGuideAPI
                .setCarStatus(SPHelp.getUid(), SPHelp.getSid(), 1)
                .compose(adapter.owner.rxDestroy())
                .subscribe(this::onCarOffResult, this::onCarOffError);
    }

    void onCarOffResult(BaseModel baseModel) {
        adapter.owner.dismissProgress();
        if (baseModel.isOK()) {
            // Any non-zero status makes bindItem show the switch closed, and 1 is the value sent
            // for off.
            BaseActivity.sUserInfo.setCar_status(1);
        } else {
            if (baseModel.getRet() == 2) {
                adapter.owner.showParamExceptionDialog();
            } else {
                Toast.show(baseModel.getMsg());
            }
        }
    }

    /**
     * As with turning on, the switch keeps its new position even though the status was not saved.
     */
    void onCarOffError(Throwable error) {
        adapter.owner.dismissProgress();
        adapter.owner.toast(adapter.owner.getString(R.string.net_error));
    }
}
