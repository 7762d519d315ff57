package com.ellerio.quan.data;

import com.ellerio.quan.data.TopicType;

public abstract class CommonTopic extends Topic {
    protected CommonTopic(TopicType type, Builder builder) {
        super(type, builder);
    }

    /**
     * Redeclared abstract, so every concrete subclass must supply a RemoteVideo.
     */
    @Override
    public abstract RemoteVideo getVideo();
}
