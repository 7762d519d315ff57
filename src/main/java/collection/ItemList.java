package collection;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of a topic's items (latest likes, rewards); getItems gives the items themselves.
 */
public class ItemList<T> extends ArrayList<T> {

    public List<T> getItems() {
        return this;
    }
}
