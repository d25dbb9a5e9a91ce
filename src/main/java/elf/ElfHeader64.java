/*
 * Parses the fields of a 64-bit ELF file header at fixed offsets, in the byte order chosen by the
 * caller. It then builds 64-bit dynamic entries, program headers and section headers, each of
 * which reads its table offset, entry size and byte order back from this header. The reader passed
 * in is kept and shared with every object built here.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfHeader64 extends ElfHeader {

    private final ElfReader reader;

    public ElfHeader64(boolean bigEndian, ElfReader reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;
        ByteBuffer buffer8 = ByteBuffer.allocate(8);
        // Every read below uses this byte order; the 8-byte buffer fits the widest field read.
        buffer8.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        this.type = reader.readShort(buffer8, 0x10);
        // Table offsets are 8 bytes here, which moves them to 0x20 and 0x28 and shifts the later
        // short fields to 0x36 onward.
        this.programHeaderOffset = reader.readLong(buffer8, 0x20);
        this.sectionHeaderOffset = reader.readLong(buffer8, 0x28);
        this.programHeaderEntrySize = reader.readShort(buffer8, 0x36);
        this.programHeaderCount = reader.readShort(buffer8, 0x38);
        this.sectionHeaderEntrySize = reader.readShort(buffer8, 0x3a);
        this.sectionHeaderCount = reader.readShort(buffer8, 0x3c);
        this.sectionNameIndex = reader.readShort(buffer8, 0x3e);
    }

    @Override
    public DynamicEntry dynamicEntry(long offset, int index) throws IOException {
        return new DynamicEntry64(reader, this, offset, index);
    }

    @Override
    public ProgramHeader programHeader(long i) throws IOException {
        return new ProgramHeader64(reader, this, i);
    }

    @Override
    public SectionHeader sectionHeader(int i) throws IOException {
        return new SectionHeader64(reader, this, i);
    }

}
