/*
 * Bottom popup with two wheels that picks a province and one of its cities. setData fills the
 * province lists, and builder inflates the layout, wires the buttons and wheels through loadCity
 * and shows the popup. Choosing a province rebuilds the city lists from that province and
 * refreshes the city wheel. setDefaultSelection preselects a province and city by name and uses
 * provinceWheel, so it must come after builder. selectedProvinceIndex carries that preset into the
 * next province-wheel callback, which applies it once and then resets it to -1.
 */
package com.cyreto.tourguide.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.models.City;
import com.cyreto.tourguide.models.Province;
import com.cyreto.tourguide.utils.L;

import java.util.ArrayList;
import java.util.List;

public class CityPop {
    public final L L = new L("ZNZ--" + getClass());
    private Context context;
    private PopupWindow popupWindow;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private TextView cancelButton;
    private TextView confirmButton;
    private int screenWidth;
    /**
     * Parallel lists: provinceNames[i] is the name of provinces[i], and cityNames[i] is the region
     * name of cities[i].
     */
    private List<Province> provinces = new ArrayList<Province>();
    private List<String> provinceNames = new ArrayList<String>();
    private List<City> cities = new ArrayList<City>();
    private List<String> cityNames = new ArrayList<String>();
    private String defaultCity;
    /**
     * -1 means no preset province is waiting to be applied.
     */
    private int selectedProvinceIndex = -1;
    private boolean firstSelection = true;

    private Display display;
    private SelectCityListener selectListener;

    public CityPop(Context context) {
        super();
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        // The screen width gives each wheel half of it in loadCity.
        screenWidth = display.getWidth();
    }

    /**
     * Copies the provinces and their names. The names reach the province wheel only in loadCity,
     * so call this before builder.
     */
    public void setData(List<Province> data) {
        provinces.clear();
        provinceNames.clear();
        for (int i = 0; i < data.size(); i++) {
            provinces.add(data.get(i));
            provinceNames.add(data.get(i).getName());
        }
    }


    /**
     * Shows the popup at once and keeps the listener that confirm calls, so the listener must not
     * be null. Focus, outside touch and a background drawable let a touch outside close it. Unlike
     * show, this does not dim the activity window.
     */
    public CityPop builder(SelectCityListener listener) {
        selectListener = listener;
// 获取自定义布局文件pop_city.xml的视图
        View view = LayoutInflater.from(context).inflate(R.layout.pop_city, null);
        loadCity(view); // 加载城市
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setFocusable(true);// 获取焦点
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new WindowDismissListener());
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setAnimationStyle(R.style.DialogAnim);

        return this;
    }

    /**
     * 加载城市
     */
    public void loadCity(View view) {

        cancelButton = view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmButton = view.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reports the chosen pair but leaves the popup open.
                Province province = provinces.get(provinceWheel.getSeletedIndex());
                City city = cities.get(cityWheel.getSeletedIndex());
                selectListener.onSelectCity(province, city);
            }
        });

        provinceWheel = view.findViewById(R.id.wheel_view1);
        provinceWheel.getLayoutParams().width = screenWidth / 2;
        cityWheel = view.findViewById(R.id.wheel_view2);
        cityWheel.getLayoutParams().width = screenWidth / 2;
        provinceWheel.setOffset(2);
        provinceWheel.setItems(provinceNames);
        cityWheel.setOffset(2);
        cityWheel.setItems(cityNames);
        // The index passed to onSelected includes the wheel offset, so the offset is subtracted
        // before indexing provinces. With offset 2, a reported 5 selects provinces[3].
        provinceWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);

                // 根据省份选择更新城市信息
                cities.clear();
                cityNames.clear();
                selectedIndex -= provinceWheel.getOffset();
                Province province = provinces.get(selectedIndex);

                // A pending preset province wins over the wheel's index for this one callback.
                if (selectedProvinceIndex != -1) {
                    province = provinces.get(selectedProvinceIndex);
                }

                for (int j = 0; j < province.getCitys().size(); j++) {
                    City city = province.getCitys().get(j);
                    cities.add(city);
                    cityNames.add(city.getRegion_name());
                }
                cityWheel.replace(cityNames);
                // With a default city set, it is reselected only while a preset is pending; with
                // none set, the first city is selected.
                if (!TextUtils.isEmpty(defaultCity)) {


                    if (selectedProvinceIndex != -1) {
                        int seleted = cityNames.indexOf(defaultCity);
                        cityWheel.setSeletion(seleted);
                        L.e(defaultCity);
                    }
                } else {
                    cityWheel.setSeletion(0);
                }
                selectedProvinceIndex = -1;

                firstSelection = false;

            }


        });

        cityWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
            }
        });
    }

    /**
     * 显示PopupWindow
     */

    public void show() {
        if (popupWindow != null) {
            // Dims the activity to half opacity; the dismiss listener restores full opacity.
            setWindowAlpha(0.5f);// 修改popwindow以外的透明度
            if (!popupWindow.isShowing()) {
                popupWindow.showAtLocation(popupWindow.getContentView(), Gravity.BOTTOM, 0, 0);
            }
            popupWindow.update();// 刷新状态
        }

    }

    /**
     * 关闭弹出框
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            firstSelection = true;
        }
    }

    /*
  *修改popwindow以外的透明度  在这里不能直接将popuwindow设置为透明，否则弹框出现起就是半透明
  */
    private void setWindowAlpha(float f) {
        // The context must be an Activity, because it is cast to reach the window.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = f;
        ((Activity) context).getWindow().setAttributes(lp);// 设置窗口透明度  0.0-1.0 0为透明 1为不透明
    }

    /*
     *普通popuwindow添加dimiss监听事件
     */
    private class WindowDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(1);
        }
    }

    /*
     *定义设置城市接口实现回调
     */
    public interface SelectCityListener {
        public void onSelectCity(Province province, City city);

    }

    public void setDefaultSelection(String currentProvince, String currentCity) {


        // If the name list is empty, selectedProvinceIndex keeps its earlier value.
        if (provinceNames.size() != 0) {
            selectedProvinceIndex = provinceNames.indexOf(currentProvince);
            provinceWheel.setSeletion(selectedProvinceIndex);
        }
        // a province that the list lacks (or no list yet) opens the popup at its first province
        if (selectedProvinceIndex == -1) {
            return;
        }

        // Appends the preset province's city names so the default city's index can be found in
        // cityNames.
        Province province = provinces.get(selectedProvinceIndex);
        for (int j = 0; j < province.getCitys().size(); j++) {
            City city = province.getCitys().get(j);
            cities.add(city);
            cityNames.add(city.getRegion_name());
        }
        // Kept so the next province-wheel callback can reselect this city after it replaces the
        // city names.
        defaultCity = currentCity;
        if (defaultCity != null) {
            int seleted = cityNames.indexOf(defaultCity);
            cityWheel.setSeletion(seleted);
        }
    }

    public String getDefaultCity() {
        return defaultCity;
    }

    public void setDefaultCity(String defaultCity) {
        this.defaultCity = defaultCity;
    }

    public int getSelectedProvinceIndex() {
        return selectedProvinceIndex;
    }

    public void setSelectedProvinceIndex(int selectedProvinceIndex) {
        this.selectedProvinceIndex = selectedProvinceIndex;
    }

}
