package common.tuner.app.core.util.event;

/**
 * An EventBus message: a code and an optional object.
 */
public class MessageEvent {

    private final int message;
    private final Object object;

    public MessageEvent(int message, Object object) {
        this.message = message;
        this.object = object;
    }

    public int getMessage() {
        return message;
    }
}
