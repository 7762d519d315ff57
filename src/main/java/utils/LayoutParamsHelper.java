package utils;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Layout params of the type a parent expects for the children added to it in code. */
public class LayoutParamsHelper {

    public static ViewGroup.LayoutParams createLayoutParams(ViewGroup parent) {
        int w = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (parent instanceof RecyclerView) {
            return new RecyclerView.LayoutParams(w, w);
        }
        return new ViewGroup.LayoutParams(w, w);
    }
}
