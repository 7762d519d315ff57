// Stand-in for SwipeRevealLayout's ViewBinderHelper (not served by a registry): keeps each item's
// open state by id across recycled layouts and, when asked, lets only one item stay open.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {
    private final Set<String> openIds = new HashSet<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    /** Binds a (possibly recycled) layout to the item with this id and restores its open state. */
    public void bind(final SwipeRevealLayout layout, final String id) {
        layouts.values().remove(layout);
        layouts.put(id, layout);
        layout.setOpenListener(null);
        if (openIds.contains(id)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        layout.setOpenListener((l, opened) -> {
            if (!opened) {
                openIds.remove(id);
                return;
            }
            if (openOnlyOne) {
                for (String other : new HashSet<>(openIds)) {
                    SwipeRevealLayout o = layouts.get(other);
                    openIds.remove(other);
                    if (o != null && o != l) {
                        o.close(true);
                    }
                }
            }
            openIds.add(id);
        });
    }
}
