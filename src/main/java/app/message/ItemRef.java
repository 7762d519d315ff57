/*
 * Refers to an item either by a list of names or by a numeric id; each constructor fills only one.
 */
package app.message;

import java.util.Collections;
import java.util.List;

public class ItemRef {

    public List<String> names;

    public long id;

    public ItemRef(String name) {
        this(Collections.singletonList(name));
    }

    public ItemRef(List<String> names) {
        this.names = names;
    }

    public ItemRef(long id) {
        this.id = id;
    }
}
