/*
 * Keeps the given byte array by reference and turns it into text through ByteEncoder.encode.
 */
package app.codec;

public abstract class ByteHolder {

    public final byte[] bytes;

    public ByteHolder(final byte[] bytes) {
        this.bytes = bytes;
    }

    public final String asText() {
        return ByteEncoder.encode(bytes);
    }
}
