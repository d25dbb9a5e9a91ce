/*
 * Reads one entry of a 32-bit ELF dynamic table, given the table's file offset and the entry
 * index. Tag and value are read through ElfReader in the byte order recorded in the header.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DynamicEntry32 extends DynamicEntry {

    public DynamicEntry32(ElfReader reader, ElfHeader elfHeader, long offset, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(elfHeader.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Each entry is a 4-byte tag followed by a 4-byte value.
        long entryOffset = offset + index * 8;
        this.tag = reader.readInt(buffer, entryOffset);
        this.value = reader.readInt(buffer, entryOffset + 4);
    }

}
