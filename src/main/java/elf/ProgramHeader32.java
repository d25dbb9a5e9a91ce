/*
 * Reads the type, file offset, virtual address and memory size of one program header in a 32-bit
 * ELF file. The entry's position comes from the table offset and entry size in the header.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ProgramHeader32 extends ProgramHeader {

    public ProgramHeader32(ElfReader elfReader, ElfHeader elfHeader, long i) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(elfHeader.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // With table offset 52 and entry size 32, entry 2 starts at 116.
        long offset = elfHeader.programHeaderOffset + i * elfHeader.programHeaderEntrySize;
        this.type = elfReader.readInt(buffer, offset);
        this.offset = elfReader.readInt(buffer, offset + 4);
        this.virtualAddress = elfReader.readInt(buffer, offset + 8);
        // The memory size sits at +20; the bytes between +12 and +20 are not read.
        this.memorySize = elfReader.readInt(buffer, offset + 20);
    }

}
