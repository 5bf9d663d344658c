/*
 * Backs the reply composer's list. Each item gets a vertical row with an editable field, at least
 * imageRows lines tall, above a horizontal strip of image thumbnails. A TextWatcher copies edits
 * into the bound entity's inputContent and keeps atContent in step, splicing the changed span
 * around mention tags with help from atIndex. focusPosition names the item whose field should hold
 * focus; focusItem, setAutoFocus, addItem and the field gaining focus all set it, and insertAt
 * writes mentions into that item.
 */
package com.pelmevex.app101945.activity.Forum.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.entity.forum.AddImgTextEntity;
import com.pelmevex.app101945.entity.forum.ForumQiNiuKeyEntity;
import com.pelmevex.app101945.event.forum.QiniuKeyEvent;
import com.pelmevex.app101945.wedgit.PasteEditText;

import java.io.File;
import java.util.List;

/**
 * The items of the reply composer: each item is a text field (its text kept in inputContent, the
 * text with mentions encoded as [at=uid]@name[/at] in atContent) followed by its images.
 * Focusing a field posts a "type_focus" QiniuKeyEvent with the item's position.
 */
public class ContentListAdapter extends RecyclerView.Adapter<ContentListAdapter.ItemHolder> {

    private final Context context;
    private final List<AddImgTextEntity> items;
    private final int imageRows;
    private final Handler handler;
    /**
     * When true, each added item takes focus, and switching it on focuses the first item.
     */
    private boolean autoFocus;
    /**
     * -1 means no item is focused; insertAt then falls back to item 0.
     */
    private int focusPosition = -1;
    private RecyclerView recyclerView;

    public ContentListAdapter(Context context, List<AddImgTextEntity> items, int imageRows, Handler handler) {
        this.context = context;
        this.items = items;
        this.imageRows = imageRows;
        this.handler = handler;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
        if (autoFocus && !items.isEmpty()) {
            // With an empty list only the flag is stored, and the next addItem takes focus
            // instead.
            focusItem(0);
        }
    }

    public void addItem(AddImgTextEntity entity) {
        items.add(entity);
        notifyItemInserted(items.size() - 1);
        if (autoFocus) {
            focusItem(items.size() - 1);
        }
    }

    /** Inserts a mention into the focused item; type 0 means the typed "@" was already removed. */
    public void insertAt(String nickname, int userId, int type) {
        // Out-of-range positions, including -1 before any focus, fall back to the first item; the
        // list must not be empty.
        int position = focusPosition >= 0 && focusPosition < items.size() ? focusPosition : 0;
        AddImgTextEntity entity = items.get(position);
        String text = entity.getInputContent() == null ? "" : entity.getInputContent();
        // No atContent yet means the text has no tags, so the text itself serves as the tagged
        // form.
        String at = entity.getAtContent() == null ? text : entity.getAtContent();
        // For a nonzero type a trailing typed "@" is dropped from both forms so the mention does
        // not double it: "hi @" with nickname Ann and id 7 gives "hi @Ann " and "hi
        // [at=7]@Ann[/at] ".
        if (type != 0 && text.endsWith("@")) {
            text = text.substring(0, text.length() - 1);
            at = at.endsWith("@") ? at.substring(0, at.length() - 1) : at;
        }
        entity.setInputContent(text + "@" + nickname + " ");
        entity.setAtContent(at + "[at=" + userId + "]@" + nickname + "[/at] ");
        notifyItemChanged(position);
    }

    public void focusItem(int index) {
        focusPosition = index;
        // Rebinding the item makes onBindViewHolder call requestFocus on its field.
        notifyItemChanged(index);
    }

    public void updateItem(int position, int payload) {
        notifyItemChanged(position);
    }

    public void updateImages(int position) {
        notifyItemChanged(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(context);
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        final AddImgTextEntity entity = items.get(position);
        entity.setPosition(position);
        // bound is null while setText runs, so the TextWatcher returns early and does not treat
        // the rebind as an edit of atContent.
        holder.bound = null;
        holder.input.setHint(TextUtils.isEmpty(entity.getHintName()) ? "" : entity.getHintName());
        holder.input.setText(entity.getInputContent() == null ? "" : entity.getInputContent());
        holder.input.setSelection(holder.input.getText().length());
        holder.bound = entity;
        holder.images.removeAllViews();
        List<ForumQiNiuKeyEntity> paths = entity.getImagePath();
        // 72dp in pixels, for example 216 at density 3, with a right margin of size/8, here 27.
        int size = (int) (72 * context.getResources().getDisplayMetrics().density);
        if (paths != null) {
            for (int i = 0; i < paths.size(); i++) {
                final ForumQiNiuKeyEntity image = paths.get(i);
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.rightMargin = size / 8;
                holder.images.addView(imageView, lp);
                String url = image.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    // Strings starting with "http" load as URLs; anything else loads as a local
                    // file path.
                    Glide.with(context).load(url.startsWith("http") ? url : new File(url)).into(imageView);
                }
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        entity.getImagePath().remove(image);
                        // Uses the position stored on the entity at its last bind to refresh that
                        // row.
                        notifyItemChanged(entity.getPosition());
                        return true;
                    }
                });
            }
        }
        holder.imageStrip.setVisibility(paths == null || paths.isEmpty() ? View.GONE : View.VISIBLE);
        if (position == focusPosition) {
            holder.input.requestFocus();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private static int atIndex(String at, int index, boolean skipTags) {
        int i = 0;
        int count = 0;
        while (i < at.length()) {
            if (count == index && !skipTags) {
                return i;
            }
            // close is the last character of the marker: the "]" of an opening tag, or i + 4 for
            // the five-character closing tag; it is -1 when no marker starts at i.
            int close = at.startsWith("[at=", i) ? at.indexOf(']', i) : at.startsWith("[/at]", i) ? i + 4 : -1;
            if (close >= 0) {
                i = close + 1;
            } else if (count == index) {
                return i;
            } else {
                count++;
                i++;
            }
        }
        return at.length();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        final EditText input;
        final HorizontalScrollView imageStrip;
        final LinearLayout images;
        AddImgTextEntity bound;

        ItemHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            input = new PasteEditText(context);
            input.setMinLines(imageRows);
            root.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageStrip = new HorizontalScrollView(context);
            images = new LinearLayout(context);
            images.setOrientation(LinearLayout.HORIZONTAL);
            imageStrip.addView(images);
            root.addView(imageStrip);
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (bound == null) {
                        return;
                    }
                    String text = s.toString();
                    String old = bound.getInputContent() == null ? "" : bound.getInputContent();
                    bound.setInputContent(text);
                    // Typed text without mentions keeps atContent equal to the text.
                    if (bound.getAtContent() == null || bound.getAtContent().equals(old)
                            || !bound.getAtContent().contains("[at=")) {
                        bound.setAtContent(text);
                    } else {
                        // Apply the changed range of the text to atContent, keeping the mention tags.
                        String at = bound.getAtContent();
                        // p is the length of the common prefix and q that of the common suffix,
                        // with q limited so the two never overlap; old[p, old.length-q) was
                        // replaced by text[p, text.length-q).
                        int p = 0;
                        while (p < old.length() && p < text.length() && old.charAt(p) == text.charAt(p)) {
                            p++;
                        }
                        int q = 0;
                        while (q < old.length() - p && q < text.length() - p
                                && old.charAt(old.length() - 1 - q) == text.charAt(text.length() - 1 - q)) {
                            q++;
                        }
                        int from = atIndex(at, p, false);
                        // Text typed right after a mention goes after its closing tag, not inside
                        // it: old "hi @Ann" with atContent "hi [at=7]@Ann[/at]" gives from 13,
                        // moved here to 18.
                        if (at.startsWith("[/at]", from)) {
                            from += 5;
                        }
                        int to = from;
                        // Only when characters were removed does to move past the last removed
                        // character; a pure insertion leaves to equal to from.
                        if (old.length() - q > p) {
                            to = Math.max(from, Math.min(at.length(), atIndex(at, old.length() - q - 1, true) + 1));
                            // A closing tag right after the removed span is removed too when its
                            // opening tag lies inside the span, so deleting a whole mention leaves
                            // no stray [/at].
                            if (at.startsWith("[/at]", to) && at.lastIndexOf("[at=", to) >= from) {
                                to += 5;
                            }
                        }
                        bound.setAtContent(at.substring(0, from) + text.substring(p, text.length() - q) + at.substring(to));
                    }
                }
            });
            input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // getAdapterPosition can be -1 for a holder no longer in the adapter;
                        // insertAt treats that as no focus.
                        focusPosition = getAdapterPosition();
                    }
                    // The event is posted on both gaining and losing focus, carrying the field and
                    // hasFocus, while focusPosition changes only on gaining.
                    QiniuKeyEvent event = new QiniuKeyEvent("type_focus");
                    event.setPosition(getAdapterPosition());
                    event.setEditText(input);
                    event.setFocus(hasFocus);
                    MyApplication.getBus().post(event);
                }
            });
        }
    }
}
