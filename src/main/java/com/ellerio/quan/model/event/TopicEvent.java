package com.ellerio.quan.model.event;

/**
 * Posted when a topic changes; source is the object that posted it.
 */
public class TopicEvent {

    private final Object source;
    private final int type;

    public TopicEvent(Object source, int type) {
        this.source = source;
        this.type = type;
    }

    public Object getSource() {
        return source;
    }

    public int getType() {
        return type;
    }
}
