/*
 * Builds a list-style AlertDialog from labels that are added one at a time, each with an optional
 * listener and tag. The add methods collect items and return this dialog for chaining. show turns
 * the items into an array for AlertDialog.Builder.setItems and maps a click back to its item by
 * position. The optional DialogCallbacks hear onPreShow before the dialog appears, onShown after
 * it, and onDismissed when it closes.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ListDialog {

    private List<ListItem> items;
    private AlertDialog.Builder builder;
    private DialogCallbacks lifecycleListener;

    public ListDialog(Context context) {
        items = new ArrayList<>();
        builder = new AlertDialog.Builder(context);
    }

    public interface ItemListener {
        void onSelected(Object tag);
    }

    /** An {@link ItemListener} told through onItemClick. */
    public interface OnItemClickListener extends ItemListener {
        void onItemClick(Object data);

        @Override
        default void onSelected(Object tag) {
            onItemClick(tag);
        }
    }

    /**
     * The label is resolved through the builder's context, which is the context given to the
     * constructor.
     */
    public ListDialog addItemResource(@StringRes int labelRes, ItemListener listener) {
        String label = builder.getContext().getString(labelRes);
        return addItem(label, listener);
    }

    public ListDialog addItem(CharSequence label, ItemListener listener) {
        return addItemWithTag(label, listener, null);
    }

    /**
     * The tag may be null. It is handed back unchanged to the listener when the item is picked.
     */
    public ListDialog addItemWithTag(CharSequence label, ItemListener listener, Object tag) {
        ListItem item = new ListItem(label, listener, tag);
        items.add(item);
        return this;
    }

    /**
     * Set this before show to hear onPreShow and onShown. The dismiss handler reads the field only
     * when it fires, so a later set still gets onDismissed.
     */
    public void setLifecycleListener(DialogCallbacks listener) {
        lifecycleListener = listener;
    }

    public ListDialog show() {
        // With no items, no dialog is built and no callback runs.
        if (items.size() == 0) {
            return this;
        }
        CharSequence[] itemArray = new CharSequence[items.size()];
        for (int i = 0; i < items.size(); i++) {
            itemArray[i] = items.get(i).label;
        }
        DialogInterface.OnClickListener itemListener = (dialog, which) -> {
            // which indexes itemArray, which follows the order of items. A null listener means the
            // tap only closes the dialog.
            if (which >= 0 && which < items.size()) {
                ListItem item = items.get(which);
                ItemListener listener = item.listener;
                if (listener != null) {
                    listener.onSelected(item.tag);
                }
            }
            // This runs on every click, after the item's listener.
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        };
        builder.setItems(itemArray, itemListener);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(d -> {
            if (lifecycleListener != null) {
                lifecycleListener.onDismissed();
            }
        });
        if (lifecycleListener != null) {
            lifecycleListener.onPreShow();
        }
        dialog.show();
        if (lifecycleListener != null) {
            lifecycleListener.onShown();
        }
        return this;
    }

    private static class ListItem {
        CharSequence label;
        ItemListener listener;
        Object tag;

        public ListItem(CharSequence label, ItemListener listener, Object tag) {
            this.label = label;
            this.listener = listener;
            this.tag = tag;
        }
    }

    public interface DialogCallbacks {
        void onDismissed();
        void onShown();
        void onPreShow();
    }

}
