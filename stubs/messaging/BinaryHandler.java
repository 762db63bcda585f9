// Stand-in: a binary message handler.
package messaging;

public interface BinaryHandler {
    void onMessage(java.nio.ByteBuffer message, BinaryReply reply);
}
