/*
 * Builds an emoji keyboard from a ViewPager of fixed grids with a RadioGroup of page dots below
 * it. The constructor fills the emotions list once, sizes the adapter from that list and adds one
 * dot per page. PageAdapter then calls createPage to build each page's grid when the pager needs
 * it, and the page-change listener keeps the checked dot on the page being shown. Each key's click
 * reads the listener field when tapped, so setEmotionClickListener can be called before or after
 * pages exist. EmojiDrawable renders an emoji string as the image of a key.
 */
package com.ellerio.quan.views.emotion;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ellerio.quan.R;
import com.ellerio.quan.databinding.ItemEmojiIvBinding;
import com.ellerio.quan.databinding.SubviewEmojiGalleryBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel of the editors: pages of emoji (3 rows of 7 keys, the last key deleting), with a
 * dot per page below. The emoji are the Unicode faces U+1F600 to U+1F64F, which text shows as they
 * are, so a tap hands the emoji's own string to the listener.
 */
public class EmotionGalleryView extends FrameLayout {
    /**
     * PER_PAGE counts emoji keys only: of the 3 × 7 = 21 slots on a page, the last is the delete
     * key, which leaves 20.
     */
    private static final int ROWS = 3, COLUMNS = 7, PER_PAGE = ROWS * COLUMNS - 1;

    public interface EmotionClickListener {
        void onEmotionClick(String emotion);

        void onDeleteClick();
    }

    private final SubviewEmojiGalleryBinding views;
    /**
     * Filled once in the constructor and not changed afterwards; the page count and every key's
     * index are computed from its size.
     */
    private final List<String> emotions = new ArrayList<>();
    private EmotionClickListener listener;

    public EmotionGalleryView(Context context) {
        this(context, null);
    }

    public EmotionGalleryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmotionGalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        views = SubviewEmojiGalleryBinding.inflate(LayoutInflater.from(context), this, true);
        // That is 80 code points, one String each; Character.toChars yields a surrogate pair
        // because each of them lies above U+FFFF.
        for (int cp = 0x1F600; cp <= 0x1F64F; cp++) {
            emotions.add(new String(Character.toChars(cp)));
        }
        // Ceiling division: (80 + 19) / 20 = 4 pages, the last holding indices 60 to 79, so every
        // page is full. An empty list would give 0 pages.
        int pages = (emotions.size() + PER_PAGE - 1) / PER_PAGE;
        views.vpEmoji.setAdapter(new PageAdapter(pages));
        // Clears any children the layout put in the group, so child i is exactly the dot of page
        // i, which the getChildAt lookups below rely on.
        views.rgIndicators.removeAllViews();
        for (int i = 0; i < pages; i++) {
            RadioButton dot = new RadioButton(context);
            // RadioGroup.check selects by id, so each dot needs a unique one.
            dot.setId(View.generateViewId());
            // With no radio circle, the selector background alone shows the checked state. Because
            // the dot is not clickable, it only follows the pager, and tapping a dot doesn't
            // change it.
            dot.setButtonDrawable(null);
            dot.setBackgroundResource(R.drawable.sel_emoji_indicator);
            dot.setClickable(false);
            // The dots are 6dp square with 3dp on each side; at density 3 that is 18px dots with
            // 9px margins.
            int size = Math.round(6 * getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            views.rgIndicators.addView(dot, lp);
        }
        views.vpEmoji.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                views.rgIndicators.check(views.rgIndicators.getChildAt(position).getId());
            }
        });
        // The listener only reacts to page changes, so the first page's dot is checked here. The
        // guard skips this when there are no pages.
        if (pages > 0) {
            views.rgIndicators.check(views.rgIndicators.getChildAt(0).getId());
        }
    }

    public void setEmotionClickListener(EmotionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Row height 0 with weight 1, and key width 0 with weight 1, split the page evenly into a 7 ×
     * 3 grid whatever its size.
     */
    private View createPage(ViewGroup parent, int page) {
        LinearLayout rows = new LinearLayout(parent.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        for (int r = 0; r < ROWS; r++) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            for (int c = 0; c < COLUMNS; c++) {
                ImageView key = ItemEmojiIvBinding.inflate(LayoutInflater.from(parent.getContext()), row, false).getRoot();
                key.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                int slot = r * COLUMNS + c;
                // Emoji slots map straight to list positions; for example, page 2 slot 5 gives
                // index 2 × 20 + 5 = 45.
                int index = page * PER_PAGE + slot;
                // Slot 20 is the delete key on every page. An emoji slot whose index passes the
                // end of the list would stay blank with no click handler, which cannot happen with
                // 80 emoji on 4 full pages.
                if (slot == ROWS * COLUMNS - 1) {
                    key.setImageResource(R.mipmap.ic_common_remove);
                    key.setOnClickListener(v -> {
                        // The field is read at tap time, so a listener set later, or cleared to
                        // null, takes effect on pages already built.
                        if (listener != null) {
                            listener.onDeleteClick();
                        }
                    });
                } else if (index < emotions.size()) {
                    String emotion = emotions.get(index);
                    key.setImageDrawable(new EmojiDrawable(emotion, getResources().getDisplayMetrics().density));
                    key.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onEmotionClick(emotion);
                        }
                    });
                }
                row.addView(key, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
        return rows;
    }

    /**
     * Pages are built fresh each time. instantiateItem adds the new grid and returns that view as
     * the page key, isViewFromObject compares by identity, and destroyItem removes the view, so a
     * page that leaves the pager's kept range is rebuilt when it returns.
     */
    private class PageAdapter extends PagerAdapter {
        private final int pages;

        PageAdapter(int pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = createPage(container, position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /** Draws one emoji character centred, 28dp high. */
    private static class EmojiDrawable extends Drawable {
        private final String emoji;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        EmojiDrawable(String emoji, float density) {
            this.emoji = emoji;
            // The glyph is drawn at 80% of a 28dp square so it fits inside; at density 2 that is a
            // 56px box with 44.8px text.
            this.size = Math.round(28 * density);
            paint.setTextSize(size * 0.8f);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect b = getBounds();
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Align.CENTER centres the glyph horizontally. Since ascent is negative, subtracting
            // (ascent + descent) / 2 moves the baseline down so the glyph's middle sits at the
            // centre; ascent -40 and descent 10 put it 15px below centre.
            canvas.drawText(emoji, b.exactCenterX(), b.exactCenterY() - (fm.ascent + fm.descent) / 2, paint);
        }

        /**
         * The intrinsic size lets the key's CENTER_INSIDE scaling show the drawable at 28dp, or
         * scale it down when the key is smaller.
         */
        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent, because the glyph covers only part of the bounds.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
