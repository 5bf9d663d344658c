package com.pelmevex.app101945.emoji.util;

import android.text.Editable;
import android.widget.EditText;

import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.util.EmojiBridge;

/** Puts an emoji code into an input field at the caret, or takes the one before the caret out. */
public class EditTextHelper {

    public static void insertEmoji(EditText editText, Emojicon emoji) {
        if (emoji == null || emoji.getEmojiStr() == null) {
            return;
        }
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), emoji.getEmojiStr());
    }

    /** Deletes a whole emoji code such as "[smile]" before the caret, else one character. */
    public static void deleteEmoji(EditText editText) {
        Editable text = editText.getText();
        int end = editText.getSelectionStart();
        if (end <= 0) {
            return;
        }
        int start = end - 1;
        String before = text.subSequence(0, end).toString();
        int open = before.lastIndexOf('[');
        if (before.endsWith("]") && open >= 0 && EmojiBridge.getMapAll().containsKey(before.substring(open))) {
            start = open;
        } else if (Character.isLowSurrogate(before.charAt(start)) && start > 0) {
            start--;
        }
        text.delete(start, end);
    }
}
