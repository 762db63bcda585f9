// Stand-in: a flatbuffer table.
package flatbuf;

import java.nio.ByteBuffer;

public class Table {
    public final ByteBuffer buffer;
    public final int position;

    public Table(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    public int fieldOffset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }

    public int vector(int fieldOffset) {
        int offset = position + fieldOffset;
        return offset + buffer.getInt(offset) + 4;
    }
}
