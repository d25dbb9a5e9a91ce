package app.event;

import java.util.List;

/** An EventBus message: a tag and an optional payload. */
public class MessageEvent {
    public final String tag;
    public final Object data;

    public MessageEvent(String tag, Object data) {
        this.tag = tag;
        this.data = data;
    }

    /** Whether this is the message named tag for a receiver with the given tags: data names the receiver's tag, or null any. */
    public boolean hasTag(String tag, List<String> tags) {
        return tag.equals(this.tag) && (data == null || (tags != null && tags.contains(data)));
    }
}
