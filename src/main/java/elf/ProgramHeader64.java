/*
 * Reads the type, file offset, virtual address and memory size of one program header in a 64-bit
 * ELF file. The entry's position comes from the table offset and entry size in the header.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ProgramHeader64 extends ProgramHeader {

    public ProgramHeader64(ElfReader elfReader, ElfHeader elfHeader, long i) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(elfHeader.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // With table offset 64 and entry size 56, entry 2 starts at 176.
        long offset = elfHeader.programHeaderOffset + i * elfHeader.programHeaderEntrySize;
        this.type = elfReader.readInt(buffer, offset);
        // The 4 bytes after the type are skipped, so the file offset is read at +8.
        this.offset = elfReader.readLong(buffer, offset + 8);
        this.virtualAddress = elfReader.readLong(buffer, offset + 16);
        this.memorySize = elfReader.readLong(buffer, offset + 40);
    }

}
