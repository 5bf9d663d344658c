package com.pelmevex.app101945.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * An input field that pastes the clipboard as plain text, so no foreign styling gets in, and
 * keeps the users mentioned in it (setObject).
 */
public class PasteEditText extends AppCompatEditText {
    private final List<AtUser> atUsers = new ArrayList<>();

    public PasteEditText(Context context) {
        super(context);
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            id = android.R.id.pasteAsPlainText;
        }
        return super.onTextContextMenuItem(id);
    }

    /** Puts the mention (its prefix, nickname and a space) at the cursor. */
    public void setObject(AtUser atUser) {
        getText().insert(Math.max(getSelectionStart(), 0), atUser.getPrefix() + atUser.getNickname() + " ");
        atUsers.add(atUser);
    }

    /** The ids of the users whose mention is still in the text, comma separated. */
    public String getAtUid() {
        StringBuilder uids = new StringBuilder();
        for (AtUser atUser : atUsers) {
            if (getText().toString().contains(atUser.getPrefix() + atUser.getNickname())) {
                uids.append(uids.length() == 0 ? "" : ",").append(atUser.getUserId());
            }
        }
        return uids.toString();
    }

    /** The text to send. */
    public String getAbbContent() {
        return getText().toString();
    }
}
