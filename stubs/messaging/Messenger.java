// Stand-in: the engine's binary messenger.
package messaging;

import java.nio.ByteBuffer;

public interface Messenger {
    void send(String channel, ByteBuffer message, BinaryReply callback);

    void setHandler(String channel, BinaryHandler handler);

    void setHandlerWithQueue(String channel, BinaryHandler handler, tasks.TaskQueue taskQueue);
}
