package com.pelmevex.app101945.wedgit.dialog.gift;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.pelmevex.app101945.entity.gift.GiftDisplayEntity;

/**
 * Shows the "gift sent" toasts (GiftDisplayDialog) for a few seconds each. Toasts shown together
 * stack in free slots (offset index 0, 1, 2 ...), and a slot is freed when its toast goes.
 */
public class GiftDisplayManager {

    private static final long SHOW_MILLIS = 3000;
    private static final int MAX_SLOTS = 3;

    private static GiftDisplayManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GiftDisplayDialog[] slots = new GiftDisplayDialog[MAX_SLOTS];

    public static synchronized GiftDisplayManager getInstance() {
        if (instance == null) {
            instance = new GiftDisplayManager();
        }
        return instance;
    }

    public void showGift(GiftDisplayEntity entity, FragmentManager fragmentManager) {
        if (entity == null || fragmentManager == null) {
            return;
        }
        int slot = 0;
        while (slot < MAX_SLOTS && slots[slot] != null) {
            slot++;
        }
        if (slot == MAX_SLOTS) {
            // All slots busy: the oldest-placed toast (slot 0) gives way.
            slot = 0;
            slots[0].dismiss();
        }
        final int index = slot;
        final GiftDisplayDialog dialog = new GiftDisplayDialog();
        dialog.setData(entity, index);
        slots[index] = dialog;
        dialog.show(fragmentManager);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                if (slots[index] == dialog) {
                    slots[index] = null;
                }
            }
        }, SHOW_MILLIS);
    }
}
