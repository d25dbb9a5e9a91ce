package app.event;

/** An EventBus message: a tag and an optional payload. */
public class MessageEvent {
    public final String tag;
    public final Object data;

    public MessageEvent(String tag, Object data) {
        this.tag = tag;
        this.data = data;
    }
}
