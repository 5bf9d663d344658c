package com.pelmevex.app101945.wedgit.dialog.gift;

import com.pelmevex.app101945.entity.gift.GiftDialogEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The gift dialog's shared state: the selected gift and how many of it to send (at least 1).
 * Select listeners are kept by key (0 is the dialog, the pager's pages use 1 + page index), so a
 * rebuilt view replaces its old listener; reset() clears everything for the next dialog.
 */
public class GiftManager {

    public interface GiftCountListener {
        void onCountChanged(int newCount);

        /** A reduce was asked at the lowest count. */
        void onCountEmpty();
    }

    public interface GiftSelectListener {
        void onGiftSelected(GiftDialogEntity dialogEntity);

        void onGiftCleared();
    }

    private static GiftManager instance;

    private GiftDialogEntity selectedGift;
    private int count = 1;
    private final List<GiftCountListener> countListeners = new ArrayList<>();
    private final Map<Integer, GiftSelectListener> selectListeners = new LinkedHashMap<>();

    public static synchronized GiftManager getInstance() {
        if (instance == null) {
            instance = new GiftManager();
        }
        return instance;
    }

    public GiftDialogEntity getSelectedGift() {
        return selectedGift;
    }

    public int getCount() {
        return count;
    }

    /** Selecting a gift starts its count at 1; selecting null clears the selection. */
    public void selectGift(GiftDialogEntity gift) {
        selectedGift = gift;
        for (GiftSelectListener listener : new ArrayList<>(selectListeners.values())) {
            if (gift == null) {
                listener.onGiftCleared();
            } else {
                listener.onGiftSelected(gift);
            }
        }
        setCount(1);
    }

    public void addCount() {
        if (selectedGift == null) {
            return;
        }
        setCount(count + 1);
    }

    public void reduceCount() {
        if (selectedGift == null) {
            return;
        }
        if (count <= 1) {
            for (GiftCountListener listener : new ArrayList<>(countListeners)) {
                listener.onCountEmpty();
            }
            return;
        }
        setCount(count - 1);
    }

    private void setCount(int newCount) {
        count = newCount;
        for (GiftCountListener listener : new ArrayList<>(countListeners)) {
            listener.onCountChanged(newCount);
        }
    }

    public void addCountListener(GiftCountListener listener) {
        countListeners.add(listener);
    }

    public void registerSelectListener(int key, GiftSelectListener listener) {
        selectListeners.put(key, listener);
    }

    /** Forgets the selection, the count and all listeners (their views are gone). */
    public void reset() {
        selectedGift = null;
        count = 1;
        countListeners.clear();
        selectListeners.clear();
    }
}
