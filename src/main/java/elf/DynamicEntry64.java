/*
 * Reads one entry of a 64-bit ELF dynamic table, given the table's file offset and the entry
 * index. Tag and value are read as longs through ElfReader in the header's byte order.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DynamicEntry64 extends DynamicEntry {

    public DynamicEntry64(ElfReader reader, ElfHeader elfHeader, long offset, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(elfHeader.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Each entry is an 8-byte tag followed by an 8-byte value.
        long entryOffset = offset + index * 16;
        this.tag = reader.readLong(buffer, entryOffset);
        this.value = reader.readLong(buffer, entryOffset + 8);
    }

}
