/*
 * Collects text rows through addItem and lays them out, in the order they were added, only when
 * showSheet is called. A row's click closes the sheet before calling its listener; a row with a
 * null listener only closes the sheet.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of text actions sliding up from the bottom; picking one closes the sheet and hands the
 * item's tag to its listener.
 */
public class ActionSheetDialog extends BottomSheetDialog {

    public interface ActionSheetListener {
        void onItemSelected(Object tag);
    }

    private final List<TextView> items = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        super(context);
    }

    public void addItem(String text, final ActionSheetListener listener, final Object tag) {
        TextView item = new TextView(getContext());
        // 16dp converted to pixels for this device, for example 48 px at a density of 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getContext().getResources().getDisplayMetrics());
        item.setPadding(padding, padding, padding, padding);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setText(text);
        item.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onItemSelected(tag);
            }
        });
        // Rows are kept so that showSheet can rebuild the list each time the sheet is shown.
        items.add(item);
    }

    public void showSheet() {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (TextView item : items) {
            // A row placed by an earlier showSheet is detached first, because a view can have only
            // one parent and addView would throw otherwise.
            if (item.getParent() instanceof ViewGroup) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
            list.addView(item, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        setContentView(list);
        show();
    }
}
