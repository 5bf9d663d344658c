package com.pelmevex.app101945.newforum.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Posts just published from a forum page, kept on the device until the forum's list has them;
 * leaving the forum page drops them.
 */
public class FakeDataManager {
    private static FakeDataManager instance;
    private final List<Object> fakeData = new ArrayList<>();

    public static synchronized FakeDataManager getInstance() {
        if (instance == null) {
            instance = new FakeDataManager();
        }
        return instance;
    }

    public synchronized void resetData() {
        fakeData.clear();
    }
}
