/*
 * Lays each page out by hand as a vertical stack of rows, each holding COLUMNS weighted cells, and
 * fills short pages with blanks. Every page registers a select listener with the GiftManager
 * singleton and also reads its current selection, so the frame follows the selection both on pages
 * that are already built and on pages built later. Cells match gifts by object identity, not by
 * equality.
 */
package com.pelmevex.app101945.wedgit.dialog.gift;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pelmevex.app101945.entity.gift.GiftDialogEntity;
import com.pelmevex.app101945.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * The gift dialog's pages: the gifts in a grid of COLUMNS x ROWS per page, each with its cover and
 * name. Tapping a gift selects it in GiftManager; the selected gift is framed on every page.
 */
public class GiftPagerAdapter extends PagerAdapter {

    private static final int COLUMNS = 4;
    private static final int ROWS = 2;
    private static final int PAGE_SIZE = COLUMNS * ROWS;

    private final Context context;
    private final List<GiftDialogEntity> gifts;

    public GiftPagerAdapter(Context context, List<GiftDialogEntity> gifts) {
        this.context = context;
        // A null list becomes an empty one, which gives zero pages.
        this.gifts = gifts == null ? new ArrayList<GiftDialogEntity>() : gifts;
    }

    @Override
    public int getCount() {
        // This is a ceiling division. 9 gifts give (9 + 7) / 8 = 2 pages, 8 give 1 page and 0 give
        // 0 pages.
        return (gifts.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough here.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        final List<View> cells = new ArrayList<>();
        final List<GiftDialogEntity> cellGifts = new ArrayList<>();
        int start = position * PAGE_SIZE;
        for (int r = 0; r < ROWS; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int c = 0; c < COLUMNS; c++) {
                // Index of the gift in this cell; for example, page 1, row 1, column 2 gives 8 + 4
                // + 2 = 14.
                int index = start + r * COLUMNS + c;
                // Width 0 with weight 1 splits each row into equal quarters.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                if (index >= gifts.size()) {
                    // The blank filler keeps the last page's real cells the same width as on full
                    // pages.
                    row.addView(new View(context), lp);
                    continue;
                }
                final GiftDialogEntity gift = gifts.get(index);
                View cell = createCell(gift);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GiftManager.getInstance().selectGift(gift);
                    }
                });
                // cells and cellGifts grow together, so index i in one matches index i in the
                // other.
                cells.add(cell);
                cellGifts.add(gift);
                row.addView(cell, lp);
            }
            page.addView(row);
        }
        // The key is position + 1 because key 0 belongs to the dialog. When a page is instantiated
        // again, its new listener replaces the old one for that position.
        GiftManager.getInstance().registerSelectListener(position + 1, new GiftManager.GiftSelectListener() {
            @Override
            public void onGiftSelected(GiftDialogEntity dialogEntity) {
                for (int i = 0; i < cells.size(); i++) {
                    // == compares object identity, so only the exact instance in the list is
                    // framed.
                    cells.get(i).setSelected(cellGifts.get(i) == dialogEntity);
                }
            }

            @Override
            public void onGiftCleared() {
                for (View cell : cells) {
                    cell.setSelected(false);
                }
            }
        });
        // This syncs a page created after a gift was already selected, since the listener fires
        // only on later selections.
        GiftDialogEntity selected = GiftManager.getInstance().getSelectedGift();
        for (int i = 0; i < cells.size(); i++) {
            cells.get(i).setSelected(cellGifts.get(i) == selected);
        }
        container.addView(page);
        return page;
    }

    private View createCell(GiftDialogEntity gift) {
        int pad = DisplayUtil.dpToPx(context, 6.0F);
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(pad, pad, pad, pad);
        // Framed in orange when selected, plain otherwise.
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(pad);
        // The frame is a 1dp orange stroke with corners rounded by the 6dp padding.
        frame.setStroke(DisplayUtil.dpToPx(context, 1.0F), Color.parseColor("#FF8C00"));
        android.graphics.drawable.StateListDrawable states = new android.graphics.drawable.StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, frame);
        // The empty state set matches any state, so it must be added after the selected state:
        // StateListDrawable uses the first state that matches.
        states.addState(new int[]{}, new GradientDrawable());
        cell.setBackground(states);
        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int size = DisplayUtil.dpToPx(context, 48.0F);
        cell.addView(cover, new LinearLayout.LayoutParams(size, size));
        ImageLoader.INSTANCE.loadImage(cover, gift.getCover());
        TextView name = new TextView(context);
        name.setText(gift.getName());
        name.setTextSize(12);
        name.setTextColor(Color.DKGRAY);
        name.setGravity(Gravity.CENTER);
        name.setSingleLine(true);
        cell.addView(name);
        return cell;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
