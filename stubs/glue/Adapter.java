// Stand-in: kind 20 a method call; else a message channel's binary handler.
package glue;

public final class Adapter implements messaging.BinaryHandler {
    public String method;
    public Object arguments;
    public app.support.KeyTemplateBuilder channel;
    public messaging.MessageHandler handler;

    public Adapter(int kind, String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public Adapter(app.support.KeyTemplateBuilder channel, messaging.MessageHandler handler) {
        this.channel = channel;
        this.handler = handler;
    }

    /**
     * A throwing handler is not caught; Flutter's replies null.
     */
    public void onMessage(java.nio.ByteBuffer message, messaging.BinaryReply reply) {
        handler.onMessage(((messaging.MessageCodec) channel.tertiary).decode(message), new messaging.ReplyAdapter(3, channel, reply));
    }
}
