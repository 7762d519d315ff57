/*
 * Static helpers that act on single views or on view trees. The IfChanged setters compare with the
 * current value and skip the call when nothing would change. The position helpers read
 * getLocationOnScreen. Null handling differs between methods: some return early on a null view,
 * while others need a non-null view.
 */
package com.ellerio.quan.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.ellerio.quan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewUtils {

    /**
     * 添加过滤器到{@link TextView}.
     */
    public static void addInputFilters(TextView textView, InputFilter... filters) {
        if (textView == null || filters == null || filters.length == 0) {
            return;
        }

        // Existing filters are kept and the new ones are appended after them, so filters set
        // earlier still run first.
        List<InputFilter> inputFilters = new ArrayList<>();
        InputFilter[] textFilters = textView.getFilters();
        if (textFilters != null && textFilters.length > 0) {
            inputFilters.addAll(Arrays.asList(textFilters));
        }
        inputFilters.addAll(Arrays.asList(filters));
        textView.setFilters(inputFilters.toArray(new InputFilter[0]));
    }

    /**
     * 给{@link TextView}设置drawable, 需要给drawable调用{@link Drawable#setBounds(int, int, int, int)}.
     */
    private static Drawable getDrawableWithBounds(Resources resources, int drawableId) {
        // An id of 0 or less yields a null drawable, so that side of the TextView shows nothing.
        if (drawableId <= 0) {
            return null;
        }

        Drawable drawable = resources.getDrawable(drawableId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        return drawable;
    }

    /**
     * 屏幕区域
     */
    public static Rect getScreenRect(View view) {
        if (view == null) {
            return null;
        }

        Rect rect = null;
        int[] location = new int[2];

        try {
            // If getLocationOnScreen throws NullPointerException, the rect stays null, so callers
            // get null both for a null view and for this failure.
            view.getLocationOnScreen(location);
            rect = new Rect();
            rect.left = location[0];
            rect.top = location[1];
            rect.right = rect.left + view.getWidth();
            rect.bottom = rect.top + view.getHeight();
        } catch (NullPointerException exception) {
        }

        return rect;
    }

    public static void setAlphaIfChanged(View view, float alpha) {
        if (view != null && view.getAlpha() != alpha) {
            view.setAlpha(alpha);
        }
    }

    public static void setClickableIfChanged(View view, boolean clickable) {
        // Unlike the other IfChanged setters, this one needs a non-null view.
        if (view.isClickable() != clickable) {
            view.setClickable(clickable);
        }
    }

    /**
     * Each side takes a drawable resource id, where 0 means none, and each drawable is sized to
     * its minimum width and height.
     */
    public static void setCompoundDrawablesRes(TextView textView, int drawableLeft, int drawableTop, int drawableRight,
                                               int drawableBottom) {
        final Resources resources = textView.getResources();
        textView.setCompoundDrawables(
                getDrawableWithBounds(resources, drawableLeft),
                getDrawableWithBounds(resources, drawableTop),
                getDrawableWithBounds(resources, drawableRight),
                getDrawableWithBounds(resources, drawableBottom)
        );
    }

    public static void setEnabledIfChanged(View view, boolean enabled) {
        if (view != null && view.isEnabled() != enabled) {
            view.setEnabled(enabled);
        }
    }


    public static void setStatusBarColor(Activity activity, @ColorInt int colorId) {
        Window window = activity.getWindow();
        // The translucent-status flag is cleared and system bar background drawing is enabled
        // because without both the window does not draw the color set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(colorId);
    }

    /**
     * side selects the edge: 0 is left, 1 is top, 2 is right and 3 is bottom. Any other value, a
     * null view, or params without margins leave the view unchanged.
     */
    public static void setMargin(View view, int margin, int side) {
        if (view == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }

        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        boolean changed;
        switch (side) {
            case 0:
                if (marginLayoutParams.leftMargin != margin) {
                    marginLayoutParams.leftMargin = margin;
                    changed = true;
                } else {
                    changed = false;
                }
                break;
            case 1:
                if (marginLayoutParams.topMargin != margin) {
                    marginLayoutParams.topMargin = margin;
                    changed = true;
                } else {
                    changed = false;
                }
                break;
            case 2:
                if (marginLayoutParams.rightMargin != margin) {
                    marginLayoutParams.rightMargin = margin;
                    changed = true;
                } else {
                    changed = false;
                }
                break;
            case 3:
                if (marginLayoutParams.bottomMargin != margin) {
                    marginLayoutParams.bottomMargin = margin;
                    changed = true;
                } else {
                    changed = false;
                }
                break;
            default:
                changed = false;
        }

        // setLayoutParams is called only on an actual change; for example, setMargin(v, 16, 1) on
        // a view whose top margin is already 16 does nothing.
        if (changed) {
            view.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * Returns true only when the visibility was actually changed, so callers can react to
     * transitions.
     */
    public static boolean setVisibilityIfChanged(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
            return true;
        }
        return false;
    }

    public static void highlightView(View view) {
        // A fixed color is shown first; after a delay of 600 through MainHandler, the background
        // becomes bg_recycler_view_item rather than whatever background the view had before.
        view.setBackgroundColor(0xFFDCDCDC);
        MainHandler.postDelayed(() -> resetBackground(view), 600);
    }

    public static void disableFitsSystemWindows(View view) {
        if (view == null) {
            return;
        }

        // Recurses depth first through every descendant, clearing fitsSystemWindows on each view.
        view.setFitsSystemWindows(false);
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                disableFitsSystemWindows(viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * Only the vertical screen coordinate of the view's top edge is returned.
     */
    public static int getScreenY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    public static boolean isVisible(View view) {
        // Only VISIBLE counts; INVISIBLE, GONE and a null view all return false.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** A null view counts as hidden, as does an invisible or gone one. */
    public static boolean isHidden(View view) {
        return view == null || view.getVisibility() != View.VISIBLE;
    }

    /** A null view counts as gone. */
    public static boolean isGone(View view) {
        return view == null || view.getVisibility() == View.GONE;
    }

    private static void resetBackground(View view) {
        view.setBackgroundResource(R.drawable.bg_recycler_view_item);
    }

    /** The view's top-left corner in screen coordinates. */
    public static Point getLeftTopOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Point(location[0], location[1]);
    }

    /** The view's bottom-right corner in screen coordinates. */
    public static Point getRightBottomOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Width and height are added to the top-left screen location; for example, a 100x50 view
        // at (20, 300) gives (120, 350).
        return new Point(location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
