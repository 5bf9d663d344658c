/*
 * Supplies the emoji panel's pages as fragments. allEmojis lists every emoji the EmojiBridge map
 * resolves, and each page shows its 20-item slice plus a delete cell in a seven-column grid. The
 * adapter hands its optional input field to each page both when creating it and when the pager
 * returns an existing one. With a field, a tap edits it directly; without one, the tap becomes a
 * "type_emoji" event on EventBusBridge.
 */
package com.pelmevex.app101945.activity.Forum.adapter;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelmevex.app101945.event.forum.QiniuKeyEvent;
import com.pelmevex.app101945.util.SmileUtils;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.util.EventBusBridge;
import com.qianfanyun.base.util.EmojiBridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the emoji panel: a grid of up to 20 emojis and, in the last cell, a delete key. A tap
 * posts a "type_emoji" QiniuKeyEvent with the cell's position, the page's cells and the grid, or,
 * for a panel made for one input field, types the emoji into it, drawn as its picture (the delete key deletes).
 */
public class EmojiPagerAdapter extends FragmentStatePagerAdapter {
    static final int PAGE_SIZE = 20;
    /**
     * Null after the single-argument constructor, which makes every page post events instead of
     * editing text.
     */
    private EditText input;

    public EmojiPagerAdapter(FragmentManager fm) {
        // Only the visible page is resumed; the others stay at a lower lifecycle state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public EmojiPagerAdapter(FragmentManager fm, EditText input) {
        this(fm);
        this.input = input;
    }

    /** Every emoji code, in the order of the emoji sets. */
    static List<Emojicon> allEmojis() {
        List<Emojicon> emojis = new ArrayList<>();
        // Names that do not resolve to an emoji are skipped, so the count can be below the map's
        // size.
        for (String name : EmojiBridge.getMapAll().keySet()) {
            Emojicon emojicon = EmojiBridge.getEmojiFromName(name);
            if (emojicon != null) {
                emojis.add(emojicon);
            }
        }
        return emojis;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        EmojiPageFragment fragment = new EmojiPageFragment();
        Bundle args = new Bundle();
        args.putInt("page", position);
        fragment.setArguments(args);
        fragment.input = input;
        return fragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        // Pages restored from saved state are not created through getItem, so the field is set
        // here too; it is not saved with the fragment.
        if (item instanceof EmojiPageFragment) {
            ((EmojiPageFragment) item).input = input;
        }
        return item;
    }

    @Override
    public int getCount() {
        // Rounds up: 45 emojis give (45 + 19) / 20 = 3 pages; the list is rebuilt on each call.
        return (allEmojis().size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    public static class EmojiPageFragment extends Fragment {
        EditText input;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            List<Emojicon> all = allEmojis();
            // Clamped to the list size so a page past the end gets only the delete cell; page 2 of
            // 45 covers emojis 40 to 44.
            int from = Math.min(getArguments().getInt("page") * PAGE_SIZE, all.size());
            final List<Emojicon> cells = new ArrayList<>(all.subList(from, Math.min(from + PAGE_SIZE, all.size())));
            Emojicon delete = new Emojicon();
            delete.setEmojiStr("⌫");
            // The delete cell is always last, so its position is cells.size() - 1.
            cells.add(delete);
            final GridView grid = new GridView(getContext());
            grid.setNumColumns(7);
            grid.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return cells.size();
                }

                @Override
                public Object getItem(int position) {
                    return cells.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                    cell.setGravity(Gravity.CENTER);
                    int padding = (int) (8 * cell.getResources().getDisplayMetrics().density);
                    cell.setPadding(padding, padding, padding, padding);
                    cell.setText(SmileUtils.getSmiledText(cell.getContext(), cells.get(position).getEmojiStr()));
                    return cell;
                }
            });
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (input != null) {
                        if (position == cells.size() - 1) {
                            // A single key-down of KEYCODE_DEL deletes like the keyboard's
                            // backspace.
                            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                        } else {
                            // getSelectionStart is -1 when the field has no selection, so the
                            // insert is clamped to position 0 then.
                            input.getText().insert(Math.max(input.getSelectionStart(), 0), SmileUtils.getSmiledText(input.getContext(), cells.get(position).getEmojiStr(), input, 0));
                        }
                        return;
                    }
                    // In event mode the delete cell is posted too, at position cells.size() - 1,
                    // and receivers get the page's cells to tell which was tapped.
                    QiniuKeyEvent event = new QiniuKeyEvent("type_emoji");
                    event.setPosition(position);
                    event.setEmojiList(cells);
                    event.setGridView(grid);
                    EventBusBridge.INSTANCE.post(event);
                }
            });
            return grid;
        }
    }
}
