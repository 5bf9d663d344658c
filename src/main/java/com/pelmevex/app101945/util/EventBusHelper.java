package com.pelmevex.app101945.util;

import com.pelmevex.app101945.MyApplication;

import de.greenrobot.event.EventBusException;

/** The app's event bus (MyApplication.getBus()) as the older screens reach it. */
public class EventBusHelper {

    private static final EventBusHelper INSTANCE = new EventBusHelper();

    public static EventBusHelper getInstance() {
        return INSTANCE;
    }

    /** Puts the screen on the bus once; a screen with no onEvent method has nothing to receive. */
    public void register(Object subscriber) {
        if (!MyApplication.getBus().isRegistered(subscriber)) {
            try {
                MyApplication.getBus().register(subscriber);
            } catch (EventBusException noEventMethod) {
                // nothing to deliver to it
            }
        }
    }

    public void unregister(Object subscriber) {
        if (MyApplication.getBus().isRegistered(subscriber)) {
            MyApplication.getBus().unregister(subscriber);
        }
    }
}
