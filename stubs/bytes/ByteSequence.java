// Stand-in: bytes, equal by content.
package bytes;

import java.util.Arrays;

public final class ByteSequence {
    private final byte[] data;

    private ByteSequence(byte[] data) {
        this.data = data;
    }

    public static ByteSequence copyOf(byte[] data) {
        return new ByteSequence(data.clone());
    }

    public boolean equals(Object other) {
        return other instanceof ByteSequence && Arrays.equals(data, ((ByteSequence) other).data);
    }

    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
