/*
 * Pairs a text label with a drawable resource id; both are set once and only read afterwards.
 */
package app.menu;

import androidx.annotation.DrawableRes;

public class LabeledIcon {
    private String label;
    @DrawableRes private int iconRes;

    /**
     * Package-private, so only classes in app.menu can create instances.
     */
    LabeledIcon(String label, @DrawableRes int iconRes) {
        this.label = label;
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getLabel() {
        return label;
    }
}
