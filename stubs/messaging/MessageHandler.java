// Stand-in: a message handler.
package messaging;

public interface MessageHandler {
    void onMessage(Object message, Reply reply);
}
