package com.pelmevex.app101945.util;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app101945.activity.My.SelectContactsActivity;
import com.pelmevex.app101945.event.contact.ContactSelectEvent;
import com.qianfanyun.base.entity.chat.ContactsDetailEntity;
import com.qianfanyun.base.util.EventBusBridge;
import com.qianfanyun.base.entity.webview.ShareEntity;

import java.util.List;

import callback.DataCallback;

/** Hands a thread on to the user's contacts (platform 6 of the post page's share). */
public class AtInserter {

    public static void insert(Context context, ShareEntity entity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, entity.getTitle() + "\n" + entity.getLink());
        context.startActivity(Intent.createChooser(intent, entity.getTitle()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Opens the contact picker; each picked contact comes back as a ContactSelectEvent for the
     * item at position (type 0: no typed "@" to replace).
     */
    public static void startSelectContact(Context context, final String position, int selectionStart) {
        SelectContactsActivity.navToActivityFromForum(context, new DataCallback<List<ContactsDetailEntity>>() {
            @Override
            public void getData(List<ContactsDetailEntity> contacts) {
                for (ContactsDetailEntity contact : contacts) {
                    ContactSelectEvent event = new ContactSelectEvent();
                    event.setPosition(position);
                    event.setContact(contact);
                    EventBusBridge.INSTANCE.post(event);
                }
            }
        });
    }

    /** Opens the contact picker for a reply box's @; each picked contact comes back as a ContactSelectEvent with the box's tag. */
    public static void openAtList(Context context, final String tag) {
        SelectContactsActivity.navToActivityFromForum(context, new DataCallback<List<ContactsDetailEntity>>() {
            @Override
            public void getData(List<ContactsDetailEntity> contacts) {
                for (ContactsDetailEntity contact : contacts) {
                    ContactSelectEvent event = new ContactSelectEvent();
                    event.setTag(tag);
                    event.setContact(contact);
                    EventBusBridge.INSTANCE.post(event);
                }
            }
        });
    }
}
