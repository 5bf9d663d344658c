/*
 * Wheel picker that lists the city names of one province taken from ProPicker.addressDataList at
 * provinceIndex. It falls back to a single fallback entry when that province has no list.
 * loadCities rebuilds the names, gives them to the wheel and selects the first one. setProvince
 * changes the index and reloads. Each wheel selection updates selectedCity and tells the listener,
 * if one is set.
 */
package com.pelmevex.app101945.wedgit.dialog.address;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class CityPicker extends WheelPicker<String> {

    public String selectedCity;

    public OnCitySelectedListener citySelectedListener;

    public List<String> cityNames;

    public int provinceIndex;

    public CityPicker(Context context) {
        this(context, null);
    }

    public CityPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // An exception while loading or selecting in the constructor is only printed, and the
        // picker is still created.
        try {
            setItemMaximumWidthText("0000");
            loadCities();
            selectCity(selectedCity, false);
            setOnWheelChangeListener(new OnWheelChangeListener<String>() {
                @Override
                public void onWheelSelected(String city, int position) {
                    selectedCity = city;
                    if (citySelectedListener != null) {
                        citySelectedListener.onCitySelected(position, city);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void selectCity(String province, boolean smoothScroll) {
        if (super.getDataList() == null) {
            loadCities();
        }
        // indexOf returns -1 for a name that is not in cityNames, and that value is passed on as
        // it is.
        setCurrentPosition(cityNames.indexOf(province), smoothScroll);
    }

    public final void loadCities() {
        cityNames = new ArrayList<>();
        try {
            // Reads the entries of the province at provinceIndex. An out-of-range index or a null
            // entry is caught and printed, which leaves cityNames empty.
            List<AddressData.Province> addressProvinceList = ProPicker.addressDataList.get(provinceIndex).getProvinceList();
            if (addressProvinceList != null && addressProvinceList.size() > 0) {
                for (int i = 0; i < addressProvinceList.size(); i++) {
                    String provinceName = addressProvinceList.get(i).getName();
                    cityNames.add(provinceName);
                }
            } else {
                cityNames.add("不限");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Before the listener fires, the first name becomes the selection. So after setProvince
        // the old selection is replaced by the new province's first city.
        selectedCity = cityNames.get(0);
        setDataList(cityNames);
        selectCity(selectedCity, true);
    }

    public String getSelectedCity() {
        return selectedCity;
    }

    public void setOnCitySelectedListener(OnCitySelectedListener citySelectedListener) {
        this.citySelectedListener = citySelectedListener;
    }

    /**
     * The index chooses which entry of ProPicker.addressDataList to read. The province name is not
     * used here.
     */
    public void setProvince(String province, int provinceIndex) {
        this.provinceIndex = provinceIndex;
        loadCities();
    }

    public interface OnCitySelectedListener {

        void onCitySelected(int position, String city);
    }
}
