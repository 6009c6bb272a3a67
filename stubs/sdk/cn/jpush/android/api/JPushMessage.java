// Stand-in for JPush's alias/tag operation result; the stand-in's operations do not fail, so the error code is 0.
package cn.jpush.android.api;

import java.util.Set;

public class JPushMessage {

    private int sequence;
    private String alias;
    private Set<String> tags;

    public JPushMessage(int sequence, String alias, Set<String> tags) {
        this.sequence = sequence;
        this.alias = alias;
        this.tags = tags;
    }

    public int getErrorCode() {
        return 0;
    }

    public int getSequence() {
        return sequence;
    }

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }
}
