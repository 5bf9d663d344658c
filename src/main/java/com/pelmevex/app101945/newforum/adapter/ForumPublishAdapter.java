/*
 * Keeps a list of post items and an optional header in one RecyclerView, and shifts every adapter
 * position by getHeaderLayoutCount (0 or 1) to reach the data index. Text items bind to an
 * EditText whose TextWatcher writes each edit back into the item's content and its HTML-stripped
 * copy; focusing a box records its item as the insert target. addAtPerson, addTopic and
 * addEmojicon all go through insertText. It edits the live EditText when that row's holder is on
 * screen, and otherwise appends to the item's content and rebinds the row. The adapter reads and
 * writes the list it was given, so PostItemTouchCallback's swaps land in the same list.
 */
package com.pelmevex.app101945.newforum.adapter;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.chat.ContactsDetailEntity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;

import java.util.List;

/**
 * The post editor's paragraphs under one header view. Text paragraphs (type 7) are edit boxes
 * that write straight into their item; other items list their attachments. Mentions, topics and
 * emojis go into the paragraph last focused (else the last text paragraph) at its cursor.
 */
public class ForumPublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the header row; -1 keeps it distinct from 7 for text rows and 0 for every other
     * row.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_TEXT = 7;
    private static final int TYPE_ATTACH = 0;

    private final List<ForumItemEntity> data;
    private final RecyclerView recyclerView;
    private View headerView;
    /**
     * Item of the text box that most recently gained focus. It is null until one does and can
     * point at an item since removed from data, which insertText checks.
     */
    private ForumItemEntity focusedItem;

    public ForumPublishAdapter(List<ForumItemEntity> data, RecyclerView recyclerView) {
        this.data = data;
        this.recyclerView = recyclerView;
    }

    public void addHeaderView(View view) {
        headerView = view;
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return headerView == null ? 0 : 1;
    }

    public void addAtPerson(ContactsDetailEntity contact) {
        // The trailing space ends the mention, e.g. a nickname X inserts "@X ".
        insertText("@" + contact.getNickname() + " ");
    }

    public void addTopic(InfoFlowTopicEntity topic) {
        insertText("#" + topic.getTitle() + "#");
    }

    public void addEmojicon(Emojicon emojicon) {
        insertText(emojicon.getEmojiStr());
    }

    private static boolean isText(ForumItemEntity item) {
        // An item counts as text if either its type or its item type is 7.
        return item.getType() == TYPE_TEXT || item.getItemType() == TYPE_TEXT;
    }

    private void insertText(String text) {
        // The focused item wins while it is still in the list; otherwise the loop scans from the
        // end for the last text item and stops once target is set.
        ForumItemEntity target = focusedItem != null && data.contains(focusedItem) ? focusedItem : null;
        for (int i = data.size() - 1; target == null && i >= 0; i--) {
            if (isText(data.get(i))) {
                target = data.get(i);
            }
        }
        // With no text item at all, the text is dropped.
        if (target == null) {
            return;
        }
        // The holder lookup returns null when the row is not laid out, for example after it
        // scrolls off screen.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(data.indexOf(target) + getHeaderLayoutCount());
        if (holder != null && holder.itemView instanceof EditText) {
            EditText editText = (EditText) holder.itemView;
            // getSelectionStart gives -1 when the box has no selection, so it is clamped to 0 and
            // the text goes at the start.
            int start = Math.max(editText.getSelectionStart(), 0);
            // Inserting into the Editable fires the row's TextWatcher, which saves the new content
            // into the item.
            editText.getText().insert(start, text);
        } else {
            // Off screen, the text is appended to the end of the stored content (null counts as
            // empty) and the row is rebound so it shows the change when it returns.
            setContent(target, (target.content == null ? "" : target.content) + text);
            notifyItemChanged(data.indexOf(target) + getHeaderLayoutCount());
        }
    }

    private static void setContent(ForumItemEntity item, String content) {
        item.content = content;
        // The plain-text copy has HTML tags stripped, so content "a<b>b</b>" gives "ab".
        item.contentWithOutHtml = Html.fromHtml(content).toString();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return TYPE_HEADER;
        }
        return isText(data.get(position - getHeaderLayoutCount())) ? TYPE_TEXT : TYPE_ATTACH;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            view = headerView;
            // The single header view is reused and is detached from any old parent first, because
            // a view can have only one parent.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        } else if (viewType == TYPE_TEXT) {
            final EditText editText = new EditText(parent.getContext());
            editText.setHint("请输入正文");
            view = editText;
        } else {
            view = new TextView(parent.getContext());
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < getHeaderLayoutCount()) {
            return;
        }
        final ForumItemEntity item = data.get(position - getHeaderLayoutCount());
        if (holder.itemView instanceof EditText) {
            EditText editText = (EditText) holder.itemView;
            // The previous watcher is kept in the view's tag and removed before setText, so a
            // recycled box does not write its new text into its old item.
            Object old = editText.getTag();
            if (old instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) old);
            }
            editText.setText(item.content);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    setContent(item, s.toString());
                }
            };
            // The watcher is added after setText, so filling the box while binding does not call
            // setContent.
            editText.addTextChangedListener(watcher);
            editText.setTag(watcher);
            // Losing focus leaves focusedItem unchanged, so inserts still go to the paragraph
            // focused last.
            editText.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    focusedItem = item;
                }
            });
        } else {
            // Non-text rows show each attachment's url on its own line; trim drops the final
            // newline.
            StringBuilder text = new StringBuilder();
            if (item.attaches != null) {
                for (CommonAttachEntity attach : item.attaches) {
                    text.append(attach.getUrl()).append('\n');
                }
            }
            ((TextView) holder.itemView).setText(text.toString().trim());
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives just the header row.
        return getHeaderLayoutCount() + (data == null ? 0 : data.size());
    }
}
