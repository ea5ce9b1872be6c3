package common.tuner.app.core.util.event;

/**
 * An EventBus message: a code. The object that senders hand over is not kept: nothing reads it.
 */
public class MessageEvent {

    private final int message;

    public MessageEvent(int message, Object object) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
