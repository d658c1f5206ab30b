/*
 * Binds and handles MeActivity's menu rows. The base adapter's bindView and onItemClick forward to
 * bindItem and onMenuItemClick, and getViewHolder creates the activity's inner ViewHolder.
 * bindItem sets each row's spacing, title, info and type-specific views from its MenuItem. It then
 * sets the car switch from the shared sUserInfo and attaches one of two listener pairs depending
 * on whether car info exists. Clicks are dispatched by the row's title resource to other screens,
 * the update check or invite sharing.
 */
package com.cyreto.tourguide.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.utils.ABTextUtil;

class MeItemAdapter extends BaseRecyclerViewAdapter<MeActivity.MenuItem, MeActivity.ViewHolder> {
    /**
     * The owning activity, used as a Context, to start screens and by the switch listeners for
     * rxDestroy(), progress and toasts.
     */
    final MeActivity owner;

    MeItemAdapter(MeActivity owner, int itemLayoutId, int clickViewId) {
        super(itemLayoutId, clickViewId);
        this.owner = owner;
    }

    @Override
    protected void bindView(MeActivity.ViewHolder viewHolder, MeActivity.MenuItem item, int position, int viewType) {
        bindItem(viewHolder, item, position, viewType);
    }

    @Override
    protected void onItemClick(View v, MeActivity.MenuItem item, int position) {
        onMenuItemClick(v, item, position);
    }

    @Override
    protected MeActivity.ViewHolder getViewHolder(View itemView, int viewType) {
        // ViewHolder is an inner class of MeActivity, so it needs the owner instance to be
        // constructed.
        return owner.new ViewHolder(itemView);
    }

    protected void bindItem(MeActivity.ViewHolder viewHolder, MeActivity.MenuItem item, int position, int viewType) {
        // Holders are never recycled, so the negative margins set below for types 2 and 3 can
        // never carry over to a row of another type.
        viewHolder.setIsRecyclable(false);
        viewHolder.v_space.setVisibility(item.showSpace ? View.VISIBLE : View.GONE);
        viewHolder.v_line.setVisibility(item.showLine ? View.VISIBLE : View.GONE);
        viewHolder.tv_name.setText(item.titleRes);
        viewHolder.tv_info.setText(item.info);

        // Type 1 is the car row, and only it shows the switch. Other rows hide the switch as
        // INVISIBLE, which keeps its space, and show iv_image instead.
        if (item.type == 1) //车辆信息
        {
            //togglebutton
            viewHolder.sv_switch.setVisibility(View.VISIBLE);
            viewHolder.iv_image.setVisibility(View.GONE);
        } else {
            viewHolder.sv_switch.setVisibility(View.INVISIBLE);
            viewHolder.iv_image.setVisibility(View.VISIBLE);
        }
        // The invite row also shows tv_jiang.
        if (item.type == 2) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.tv_info.getLayoutParams();
            // A right margin of -20 dp lets tv_info extend 20 dp into the space to its right.
            layoutParams.rightMargin = ABTextUtil.dip2px(owner, -20);
            viewHolder.tv_info.setLayoutParams(layoutParams);
            viewHolder.tv_jiang.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_jiang.setVisibility(View.GONE);
        }

        if (item.type == 3) {
            // The update badge follows SPHelp.NeedUpdate() at bind time, and onResume()'s refresh
            // reads it again.
            if (SPHelp.NeedUpdate()) {
                viewHolder.iv_update.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_update.setVisibility(View.GONE);
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.tv_info.getLayoutParams();
            layoutParams.rightMargin = ABTextUtil.dip2px(owner, -20);
            viewHolder.tv_info.setLayoutParams(layoutParams);
        }

        // This runs for every row, so every holder's switch gets listeners. With car info, the
        // switch shows opened for status 0 and closed otherwise, and toggles go to
        // MeItemSwitchStateListener, which saves the status. Without car info, a tap offers to add
        // a car, and MeItemNoCarSwitchListener keeps the switch off.
        if (!TextUtils.isEmpty(BaseActivity.sUserInfo.getCar_info())) {
            if (BaseActivity.sUserInfo.getCar_status() == 0) {
                viewHolder.sv_switch.setOpened(true);
            } else {
                viewHolder.sv_switch.setOpened(false);
            }
            viewHolder.sv_switch.setClickable(true);
            viewHolder.sv_switch.
                    setOnClickListener(new MeItemSwitchClickListener(this, viewHolder));
            viewHolder.sv_switch.setOnStateChangedListener(
                    new MeItemSwitchStateListener(this, viewHolder));
        } else {
            viewHolder.sv_switch.setOpened(false);
            viewHolder.sv_switch.setOnClickListener(new MeItemAddCarClickListener(this));
            viewHolder.sv_switch.setOnStateChangedListener(
                    new MeItemNoCarSwitchListener(this, viewHolder));
        }
    }

    /**
     * Rows are matched by titleRes, not by type. The car row has no case here, because its switch
     * handles it.
     */
    protected void onMenuItemClick(View v, MeActivity.MenuItem item, int position) {
        if (item.titleRes == R.string.personal_data) {
            owner.startActivity(new Intent(owner, PersonalDataActivity.class));
        } else if (item.titleRes == R.string.account_withdrawal) {
            owner.startActivity(new Intent(owner, AccountWithdrawalActivity.class));
        } else if (item.titleRes == R.string.change_password) {
            owner.startActivity(new Intent(owner, ResetPwdActivity.class));
        } else if (item.titleRes == R.string.service_specifications) {
            owner.startActivity(new Intent(owner, ServiceStandardActivity.class));
        } else if (item.titleRes == R.string.check_updates) {
            // The update check receives these six fixed arguments, the same on every click.
            owner.checkUpdate(true, false, false, false, true, 998);
        } else if (item.titleRes == R.string.invite_friend) {
            owner.shareInvite();
        }
    }
}
