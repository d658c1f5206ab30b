/*
 * Hosts a three-page ViewPager of child fragments under three tab labels, with a user header, a
 * looping frame animation and a bottom line of reward text filled from a broadcast. init fills the
 * page list, wires the pager and calls setView, which sets up the animation and the header click
 * targets. onResume refreshes the header from the shared BaseActivity.sUserInfo. Tab clicks and
 * page swipes both recolor the labels so the selected one is orange, but only the tab clicks start
 * or stop the animation. The receiver is registered in onCreateView, unregistered in onDestroy,
 * and reads the reward list held by the middle page.
 */
package com.cyreto.tourguide.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.activity.BaseActivity;
import com.cyreto.tourguide.activity.MeActivity;
import com.cyreto.tourguide.activity.SettingAvatarActivity;
import com.cyreto.tourguide.models.RewardModel;
import com.cyreto.tourguide.utils.DisplayOptions;

import java.util.ArrayList;
import java.util.List;

public class HomepageFragment extends BaseFragment {
    /**
     * Static flag shared across instances: onResume sets it true and onPause sets it false, so it
     * holds the result of whichever of those two calls ran last.
     */
    public static boolean isForeground = false;
    public static final String KEY_EXTRAS = "extras";
    /**
     * Name of the string extra whose value must be "OK" for onReceive to rebuild the bottom text.
     */
    public static final String KEY_MESSAGE = "paomadeng";
    public static final String REGISTRATION = "cn.jpush.android.intent.REGISTRATION";
    /**
     * Only this action is acted on in onReceive; the other registered actions arrive but change
     * nothing.
     */
    public static final String MESSAGE_RECEIVED_ACTION_ONE = "cn.znz.tourguide.MESSAGE_RECEIVED";
    public static final String MESSAGE_RECEIVED_ACTION_TWO = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    @BindView(R.id.vp)
    ViewPager mVP;
    @BindView(R.id.v_header)
    ImageView civHeader;
    @BindView(R.id.v_fitsSystemWindows)
    LinearLayout llHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_rob)
    TextView tv_rob;
    @BindView(R.id.tv_come_money)
    TextView tv_come_money;
    @BindView(R.id.tv_schedule)
    TextView tv_schedule;
    @BindView(R.id.rich_man)
    ImageView rich_man;
    @BindView(R.id.tv_bottom)
    TextView tv_bottom;
    /**
     * The order sets the page index: 0 is robOrderFragment, 1 comeMoneyFragment and 2
     * scheduleFragment, matching the tab handlers and the onPageSelected switch.
     */
    List<BaseFragment> fragments = new ArrayList<>();
    RobOrderFragment robOrderFragment = new RobOrderFragment();
    /**
     * Held as a field so the receiver can read its rewardList directly.
     */
    ComeMoneyFragment comeMoneyFragment = new ComeMoneyFragment();
    ScheduleFragment scheduleFragment = new ScheduleFragment();
    /**
     * Frames are added once in setView; come_money starts it and the other two tab handlers stop
     * it.
     */
    AnimationDrawable anim = new AnimationDrawable();
    private MessageReceiver mMessageReceiver;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_homepage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens here rather than in init and is undone only in onDestroy, so the
        // receiver stays live across onPause and onResume.
        registerMessageReceiver();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void init(View v, Bundle savedInstanceState) {
        fragments.add(robOrderFragment);
        fragments.add(comeMoneyFragment);
        fragments.add(scheduleFragment);
        // The child fragment manager is used because the pages are nested inside this fragment.
        // FragmentPagerAdapter keeps each page's fragment once it has been added and calls getItem
        // only for a page it does not yet hold.
        mVP.setAdapter(new CommonFragementPagerAdapter(getChildFragmentManager()));
        mVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Swipe path: it only recolors the labels and leaves the animation as it was; a
            // position outside 0 to 2 changes nothing.
            public void onPageSelected(int position) {
                switch (position) {
                    case 0: {
                        tv_rob.setTextColor(getResources().getColor(R.color.orange));
                        tv_come_money.setTextColor(getResources().getColor(R.color.text_grey_light));
                        tv_schedule.setTextColor(getResources().getColor(R.color.text_grey_light));
                        break;
                    }
                    case 1: {
                        tv_rob.setTextColor(getResources().getColor(R.color.text_grey_light));
                        tv_come_money.setTextColor(getResources().getColor(R.color.orange));
                        tv_schedule.setTextColor(getResources().getColor(R.color.text_grey_light));
                        break;
                    }
                    case 2: {
                        tv_rob.setTextColor(getResources().getColor(R.color.text_grey_light));
                        tv_come_money.setTextColor(getResources().getColor(R.color.text_grey_light));
                        tv_schedule.setTextColor(getResources().getColor(R.color.orange));
                        break;
                    }
                }
            }

            public void onPageScrollStateChanged(int state) {

            }
        });
        // With three pages, a limit of 3 keeps every page within range of any other, so no page is
        // destroyed when switching between them.
        mVP.setOffscreenPageLimit(3);
        // Opens on the middle page, which is the page whose tab starts the animation.
        mVP.setCurrentItem(1);
        setView();
    }

    /**
     * Needs an attached activity, because getActivity() supplies the context that the receiver is
     * registered on. The priority only affects delivery order for ordered broadcasts.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION_ONE);
        filter.addAction(MESSAGE_RECEIVED_ACTION_TWO);
        filter.addAction(NOTIFICATION_OPENED);
        getActivity().registerReceiver(mMessageReceiver, filter);
    }

    @Override
    public void onResume() {
        isForeground = true;
        super.onResume();
        // The header is re-read from sUserInfo on every resume, so a change to that shared object
        // appears when this fragment returns to the front.
        setUserInfo();
    }

    @Override
    public void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreateView; unregisterReceiver throws
        // IllegalArgumentException if this receiver is not registered at that point.
        getActivity().unregisterReceiver(mMessageReceiver);
    }

    /**
     * Reads BaseActivity.sUserInfo, which must be non-null here. An empty name leaves tvName as it
     * was. An empty avatar falls back to the bundled portrait, while a non-empty one loads
     * getShowAvatar() rather than the raw avatar value.
     */
    private void setUserInfo() {
        if (!TextUtils.isEmpty(BaseActivity.sUserInfo.getName())) {
            tvName.setText(BaseActivity.sUserInfo.getName());
        }

        if (!TextUtils.isEmpty(BaseActivity.sUserInfo.getAvatar())) {
            ImageLoader.getInstance().displayImage(BaseActivity.sUserInfo.getShowAvatar(), civHeader, DisplayOptions.DEFAULT);
        } else {
            civHeader.setImageResource(R.drawable.ic_homepage_head_portrait);
        }
        // Levels 0 to 3 map to the copper, silver, gold and diamond images. Any other level leaves
        // ivLevel unchanged; for example, level 4 keeps whatever image was shown before.
        int level = BaseActivity.sUserInfo.getLevel();
        switch (level) {
            case 0:
                ivLevel.setImageResource(R.drawable.ic_copper_medal);
                break;
            case 1:
                ivLevel.setImageResource(R.drawable.ic_silver_medal);
                break;
            case 2:
                ivLevel.setImageResource(R.drawable.ic_gold_medal);
                break;
            case 3:
                ivLevel.setImageResource(R.drawable.ic_diamond);
                break;
        }
    }

    private void setView() {
        // The header row opens MeActivity, while the avatar inside it has its own listener and
        // opens SettingAvatarActivity instead.
        llHeader.setOnClickListener(view -> startActivity(new Intent(getActivity(), MeActivity.class)));
        civHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SettingAvatarActivity.class));
            }
        });

        // A TextView ellipsized as a marquee scrolls only while it is selected, and the reward
        // text set in onReceive can be longer than the view.
        tv_bottom.setSelected(true);
        // Build the looping animation from drawables richman1..richman9
        for (int i = 1; i <= 9; i++) {
            String name = "richman" + i;
            // getIdentifier returns 0 for a missing name, and getDrawable then throws, so all nine
            // drawables must exist. At 200 ms per frame, one loop lasts 9 × 200 = 1800 ms.
            int id = getResources().getIdentifier(name, "drawable", getActivity().getPackageName());
            Drawable drawable = getResources().getDrawable(id);
            anim.addFrame(drawable, 200);
        }
        // Not one-shot, so the animation repeats until a tab handler calls stop().
        anim.setOneShot(false);
        rich_man.setImageDrawable(anim);


    }

    /**
     * The tab handlers set the page and recolor the labels themselves. When the page actually
     * changes, onPageSelected also fires and applies the same colors.
     */
    @OnClick(R.id.tv_rob)
    void rob_order() {
        mVP.setCurrentItem(0);
        if (anim.isRunning()) {
            anim.stop();
        }
        tv_rob.setTextColor(getResources().getColor(R.color.orange));
        tv_come_money.setTextColor(getResources().getColor(R.color.text_grey_light));
        tv_schedule.setTextColor(getResources().getColor(R.color.text_grey_light));
    }

    @OnClick(R.id.come_money)
    void come_money() {
        mVP.setCurrentItem(1);
        // Only this tab starts the animation.
        anim.start();
        tv_rob.setTextColor(getResources().getColor(R.color.text_grey_light));
        tv_come_money.setTextColor(getResources().getColor(R.color.orange));
        tv_schedule.setTextColor(getResources().getColor(R.color.text_grey_light));
    }

    @OnClick(R.id.tv_schedule)
    void schedule() {
        mVP.setCurrentItem(2);
        if (anim.isRunning()) {
            anim.stop();
        }
        tv_rob.setTextColor(getResources().getColor(R.color.text_grey_light));
        tv_come_money.setTextColor(getResources().getColor(R.color.text_grey_light));
        tv_schedule.setTextColor(getResources().getColor(R.color.orange));
    }

    public class CommonFragementPagerAdapter extends FragmentPagerAdapter {
        public CommonFragementPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null for a position at or past the list size instead of letting
            // fragments.get throw.
            return ((getCount() > position) ? fragments.get(position) : null);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action, with the extra equal to "OK", rebuilds the text. The rewards come
            // from comeMoneyFragment.rewardList, which must be non-null by then.
            if (MESSAGE_RECEIVED_ACTION_ONE.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                if ("OK".equals(messge)) {
                    StringBuilder showMsg = new StringBuilder();
                    String dataTypestr = "";
                    List<RewardModel.Reward> reward = comeMoneyFragment.rewardList;
                    // Each reward whose data_type is "0" or "1" adds one segment followed by two
                    // tabs, and empty or other types are skipped. For example, rewards of types
                    // "0", "2" and "1" give two segments, and an empty list sets tv_bottom to an
                    // empty string.
                    for (int i = 0; i < reward.size(); i++) {
                        // Type "0" segment: the user, fixed text, the guide name, the total amount
                        // and a fixed suffix.
                        if (!TextUtils.isEmpty(reward.get(i).getData_type()) &&
                                reward.get(i).getData_type().equals("0")) {
                            dataTypestr = reward.get(i).getReward_user() + "送心意给导游"
                                    + reward.get(i).getReward_guide() + reward.get(i).getTotal_amount() + "元" + "\t\t";
                            showMsg.append(dataTypestr);
                        } else if (!TextUtils.isEmpty(reward.get(i).getData_type()) &&
                                reward.get(i).getData_type().equals("1")) {

                            // Type "1" is split on whether qid equals reward_gid. If they are
                            // equal, the segment takes the guide form with the guide name;
                            // otherwise it takes the route form, which leaves the guide name out.
                            if (reward.get(i).getQid()
                                    .equals(reward.get(i).getReward_gid())) {
                                dataTypestr = reward.get(i).getReward_user() + "预定导游"
                                        + reward.get(i).getReward_guide() + reward.get(i).getTotal_amount() + "元" + "\t\t";
                                showMsg.append(dataTypestr);
                            } else {
                                dataTypestr = reward.get(i).getReward_user() + "预定线路"
                                        + reward.get(i).getTotal_amount() + "元" + "\t\t";
                                showMsg.append(dataTypestr);
                            }
                        }
                    }
                    // Replaces the whole bottom text on each broadcast, so the text shows the
                    // current list and does not build up over repeated broadcasts.
                    tv_bottom.setText(showMsg.toString());
                }

            }
        }
    }
}
