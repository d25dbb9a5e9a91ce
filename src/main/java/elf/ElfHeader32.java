/*
 * Parses the fields of a 32-bit ELF file header at fixed offsets, in the byte order chosen by the
 * caller. The same object then builds 32-bit dynamic entries, program headers and section headers,
 * each of which reads its table offset, entry size and byte order back from this header. The
 * reader passed in is kept and shared with every object built here.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfHeader32 extends ElfHeader {

    private final ElfReader reader;

    public ElfHeader32(boolean bigEndian, ElfReader reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;
        ByteBuffer buffer1 = ByteBuffer.allocate(4);
        // Every read below uses this byte order; the same buffer serves both the short and the int
        // fields.
        buffer1.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        this.type = reader.readShort(buffer1, 0x10);
        // In the 32-bit layout the table offsets are 4-byte fields, at 0x1c and 0x20.
        this.programHeaderOffset = reader.readInt(buffer1, 0x1c);
        this.sectionHeaderOffset = reader.readInt(buffer1, 0x20);
        // Entry sizes, counts and the section-name index are 2-byte fields near the end of the
        // header.
        this.programHeaderEntrySize = reader.readShort(buffer1, 0x2a);
        this.programHeaderCount = reader.readShort(buffer1, 0x2c);
        this.sectionHeaderEntrySize = reader.readShort(buffer1, 0x2e);
        this.sectionHeaderCount = reader.readShort(buffer1, 0x30);
        this.sectionNameIndex = reader.readShort(buffer1, 0x32);
    }

    @Override
    public DynamicEntry dynamicEntry(long offset, int index) throws IOException {
        return new DynamicEntry32(reader, this, offset, index);
    }

    @Override
    public ProgramHeader programHeader(long i) throws IOException {
        return new ProgramHeader32(reader, this, i);
    }

    @Override
    public SectionHeader sectionHeader(int i) throws IOException {
        return new SectionHeader32(reader, this, i);
    }

}
