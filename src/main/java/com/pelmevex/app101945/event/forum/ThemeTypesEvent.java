package com.pelmevex.app101945.event.forum;

import com.qianfanyun.base.entity.forum.ThemeTypeEntity;

public class ThemeTypesEvent {
    private ThemeTypeEntity themeType;

    public ThemeTypeEntity getThemeType() {
        return themeType;
    }

    public void setThemeType(ThemeTypeEntity themeType) {
        this.themeType = themeType;
    }
}
