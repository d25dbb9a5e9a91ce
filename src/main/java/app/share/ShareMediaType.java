/*
 * Media kinds a share can carry: image, video or the DEFAULT kind.
 */
package app.share;

public enum ShareMediaType {
    DEFAULT,
    IMAGE,
    VIDEO
}
