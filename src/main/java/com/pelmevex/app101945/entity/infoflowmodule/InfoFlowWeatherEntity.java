/*
 * Holds a city, an icon string, a tips boolean and an int weather_type, each with a direct
 * accessor and no checks.
 */
package com.pelmevex.app101945.entity.infoflowmodule;

import java.io.Serializable;

public class InfoFlowWeatherEntity implements Serializable {
    private String city;
    private String icon;
    /**
     * This boolean is read through isTips and starts false when unset; weather_type likewise
     * starts at 0.
     */
    private boolean tips;
    private int weather_type;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isTips() {
        return tips;
    }

    public void setTips(boolean tips) {
        this.tips = tips;
    }

    public int getWeather_type() {
        return weather_type;
    }

    public void setWeather_type(int weather_type) {
        this.weather_type = weather_type;
    }
}
