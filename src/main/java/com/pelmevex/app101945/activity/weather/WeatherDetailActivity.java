/*
 * Builds the weather detail screen. It loads the layout, creates the generated view binding to
 * fill the fields, writes PlainScreen.text into the city header, and makes the back icon finish
 * the activity. The binding must run after setContentView and before any field is used, because
 * every field is null until it has run.
 */
package com.pelmevex.app101945.activity.weather;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.PlainScreen;
import com.pelmevex.app101945.wedgit.CircleIndicator;
import com.pelmevex.app101945.wedgit.CyclePaiViewPager;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.wedgit.WeatherView.Weather24HourView;

/** The weather page: binds its layout and shows what it was opened with. */
public class WeatherDetailActivity extends BaseActivity {

    /**
     * These fields are assigned only by the binding class, which is why none of them is private.
     * Apart from tvHeaderCity and iv_back, none is read in this file.
     */
    ImageView sdvHead;
    ImageView imvWeatherTerm;
    TextView tvHeaderTemperature;
    TextView tvHeaderCity;
    TextView tv_lunar;
    View viewHeaderLine;
    TextView tvHeaderWeather;
    TextView tvWind;
    TextView tvWindValue;
    TextView tvRay;
    Weather24HourView weather24HourView;
    TextView tvRayValue;
    TextView tvIndex;
    TextView tvIndexValue;
    ImageView imvWeatherFirst;
    TextView tvFirstDay;
    TextView tvFirstDayWeather;
    View viewFirstDayLine;
    TextView tvFirstDayIndex;
    TextView tvFirstDayTemperature;
    ImageView imvWeatherSecond;
    TextView tvSecondDay;
    TextView tvSecondDayWeather;
    View viewSecondDayLine;
    TextView tvSecondDayIndex;
    TextView tvSecondDayTemperature;
    ImageView imvWeatherThird;
    TextView tvThirdDay;
    TextView tvThirdDayWeather;
    View viewThirdDayLine;
    TextView tvThirdDayIndex;
    TextView tvThirdDayTemperature;
    TextView tvSee15Day;
    ImageView imvAdviseTemperature;
    TextView tvAdviseTemperature;
    TextView tvAdviseTemperatureDetail;
    ImageView imvAdviseRay;
    TextView tvAdviseRay;
    TextView tvAdviseRayDetail;
    ImageView imvAdvisePm;
    TextView tvAdvisePm;
    TextView tvAdvisePmDetail;
    ImageView imvAdviseClothes;
    TextView tvAdviseClothes;
    TextView tvAdviseClothesDetail;
    FrameLayout activityWeatherDetail;
    RelativeLayout rl_toolbar;
    ImageView iv_back;
    ImageView iv_add_city;
    RelativeLayout rl_ad;
    CyclePaiViewPager cycleViewpager;
    CircleIndicator indicator_default;
    View tv_ad_divide;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_weather_detail);
        // The binding is created directly rather than through ButterKnife.bind. Without it,
        // tvHeaderCity and iv_back stay null and the next two lines throw.
        new WeatherDetailActivity_ViewBinding(this);
        // This is the only content the activity sets. Every other bound view keeps whatever the
        // layout gives it.
        tvHeaderCity.setText(PlainScreen.text(this));
        iv_back.setOnClickListener(v -> finish());
    }
}
