// Stand-in: a binary reply.
package messaging;

public interface BinaryReply {
    void reply(java.nio.ByteBuffer reply);
}
