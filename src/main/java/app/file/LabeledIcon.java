/*
 * Pairs an optional drawable icon with a text label; only the label has a getter.
 */
package app.file;

import android.graphics.drawable.Drawable;

public class LabeledIcon {

    public LabeledIcon(Drawable icon, String label) {
        this.icon = icon;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    private Drawable icon;
    private String label;
}
