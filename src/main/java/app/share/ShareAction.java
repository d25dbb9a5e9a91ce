/*
 * Non-platform actions a share item can stand for, such as save or copy.
 */
package app.share;

public enum ShareAction {
    IMAGE,
    VIDEO,
    SAVE,
    COPY,
    IDENTIFY_QR,
    MORE
}
