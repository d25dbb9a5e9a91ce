package app.share;

/** What ShareParams carry: text, images, or a link. */
public enum ShareType {
    TEXT,
    IMAGE,
    LINK
}
