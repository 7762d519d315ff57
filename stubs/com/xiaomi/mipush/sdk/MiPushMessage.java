package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * Stand-in for the MiPush SDK's message (a notification or pass-through message): its content
 * and the alias it was sent to.
 */
public class MiPushMessage implements Serializable {

    private String content;
    private String alias;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + ", alias=" + alias + "}";
    }
}
