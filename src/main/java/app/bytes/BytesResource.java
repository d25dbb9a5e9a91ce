/*
 * Wraps a non-null byte array as a Glide Resource whose size is the array length; get hands out
 * that same array, and recycle releases nothing.
 */
package app.bytes;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public class BytesResource implements Resource {

    private final byte[] data;

    public BytesResource(byte[] data) {
        this.data = Preconditions.checkNotNull(data);
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public Class getResourceClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public void recycle() {

    }
}
