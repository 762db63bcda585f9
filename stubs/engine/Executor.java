// Stand-in for the engine's messenger: sends in-process to the channel's handler.
package engine;

public final class Executor implements messaging.Messenger {
    public final java.util.HashMap handlers = new java.util.HashMap();

    public void send(String channel, java.nio.ByteBuffer message, messaging.BinaryReply callback) {
        messaging.BinaryHandler handler = (messaging.BinaryHandler) handlers.get(channel);
        if (handler != null) {
            handler.onMessage(message, callback);
        } else if (callback != null) {
            callback.reply(null);
        }
    }

    public void setHandler(String channel, messaging.BinaryHandler handler) {
        handlers.put(channel, handler);
    }

    /**
     * The task queue is ignored; Flutter runs the handler on it.
     */
    public void setHandlerWithQueue(String channel, messaging.BinaryHandler handler, tasks.TaskQueue taskQueue) {
        handlers.put(channel, handler);
    }
}
