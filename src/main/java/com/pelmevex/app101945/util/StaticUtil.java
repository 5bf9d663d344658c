package com.pelmevex.app101945.util;

/**
 * Constants that say where a screen is shown.
 */
public class StaticUtil {

    public static class ShortVideoFragment {
        public static class TYPE {
            /** Shown as a main tab. */
            public static final int HOME_TAB = 1;
        }
    }

    public static class Pai_WeekorMonthHotWithChooseFragment {
        public static class TYPE {
            /** Shown as a main tab. */
            public static final int HOME_TAB = 1;
        }
    }
}
