/*
 * Carries one editor-item event whose kind is the type string given to the constructor. The other
 * fields are filled by setters as that kind needs, such as a key entity, a position, an emoji list
 * or the views involved.
 */
package com.pelmevex.app101945.event.forum;

import android.widget.EditText;
import android.widget.GridView;
import com.pelmevex.app101945.entity.forum.ForumQiNiuKeyEntity;
import java.util.List;

/**
 * Events of the publish editor items: type is "qiniu_image_key", "type_emoji", "type_hide_emoji", "type_focus", "comment_image_fail" or "TYPE_FIRST_ITEM".
 */
public class QiniuKeyEvent {
    private String type;
    private ForumQiNiuKeyEntity qiniuKey;
    private int position;
    /**
     * A wildcard list, so readers must cast its elements to whatever type the sender put in.
     */
    private List<?> emojiList;
    /**
     * Holds live Android view references; while an event is kept, those views stay reachable too.
     */
    private GridView gridView;
    private EditText editText;
    private boolean focus;

    public QiniuKeyEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ForumQiNiuKeyEntity getQiniuKey() {
        return qiniuKey;
    }

    public void setQiniuKey(ForumQiNiuKeyEntity qiniuKey) {
        this.qiniuKey = qiniuKey;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<?> getEmojiList() {
        return emojiList;
    }

    public void setEmojiList(List<?> emojiList) {
        this.emojiList = emojiList;
    }

    public GridView getGridView() {
        return gridView;
    }

    public void setGridView(GridView gridView) {
        this.gridView = gridView;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

     /**
      * Named hasFocus rather than isFocus; it returns the flag set by setFocus, false by default.
      */
     public boolean hasFocus() {
         return focus;
     }
}
