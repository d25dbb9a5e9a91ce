/*
 * Reads only the info field of one section header in a 32-bit ELF file, at the position given by
 * the header's table offset and entry size.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SectionHeader32 extends SectionHeader {

    public SectionHeader32(ElfReader elfReader, ElfHeader elfHeader, int i) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(elfHeader.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // With table offset 1000 and entry size 40, entry 3 starts at 1120 and info is read at
        // 1148.
        long offset = elfHeader.sectionHeaderOffset + i * elfHeader.sectionHeaderEntrySize;
        this.info = elfReader.readInt(buffer, offset + 28);
    }

}
