// Stand-in for RongCloud's image loader failure reason.
package io.rong.imageloader.core.assist;

public class FailReason {

    private final FailType type;

    public FailReason(FailType type) {
        this.type = type;
    }

    public FailType getType() {
        return type;
    }

    public enum FailType {
        IO_ERROR, DECODING_ERROR, NETWORK_DENIED, OUT_OF_MEMORY
    }
}
