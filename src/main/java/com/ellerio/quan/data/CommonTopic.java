/*
 * Abstract Topic that forwards its type and builder upward and requires subclasses to supply
 * getVideo.
 */
package com.ellerio.quan.data;

import app.checkin3.DraftTopicType;

public abstract class CommonTopic extends Topic {
    protected CommonTopic(DraftTopicType type, Builder builder) {
        super(type, builder);
    }

    @Override
    public abstract RemoteVideo getVideo();
}
