package json;

import com.alibaba.fastjson.TypeReference;

/**
 * Captures a generic type for JsonUtils.fromJson: subclass it with the full type as argument, e.g.
 * {@code class IdMapType extends TypeToken2<Map<Long, Long>>}.
 */
public abstract class TypeToken2<T> extends TypeReference<T> {

    protected TypeToken2() {
        super();
    }
}
