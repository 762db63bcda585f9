// Stand-in: kind 20 a method call; else a message channel's binary handler.
package glue;

public final class Adapter implements messaging.BinaryHandler {
    public final String method;
    public final Object arguments;
    public final app.support.KeyTemplateBuilder channel;
    public final messaging.MessageHandler handler;

    public Adapter(int kind, String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
        this.channel = null;
        this.handler = null;
    }

    public Adapter(app.support.KeyTemplateBuilder channel, messaging.MessageHandler handler) {
        this.method = null;
        this.arguments = null;
        this.channel = channel;
        this.handler = handler;
    }

    public void onMessage(java.nio.ByteBuffer message, messaging.BinaryReply reply) {
        handler.onMessage(((messaging.MessageCodec) channel.tertiary).decode(message), new messaging.ReplyAdapter(3, channel, reply));
    }
}
