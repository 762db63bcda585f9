// Stand-in: a method channel's binary handler; a throwing handler answers an error.
package handlers;

public final class CallHandlerAdapter implements messaging.BinaryHandler {
    public final app.support.KeyTemplateBuilder channel;
    public final messaging.CallHandler handler;

    public CallHandlerAdapter(app.support.KeyTemplateBuilder channel, messaging.CallHandler handler) {
        this.channel = channel;
        this.handler = handler;
    }

    public void onMessage(java.nio.ByteBuffer message, messaging.BinaryReply reply) {
        messaging.CallCodec codec = (messaging.CallCodec) channel.tertiary;
        try {
            handler.onMethodCall(codec.decodeCall(message), new messaging.ReplyAdapter(2, channel, reply));
        } catch (RuntimeException exception) {
            // Unlike Flutter, no stack trace is sent.
            reply.reply(codec.encodeError("error", exception.getMessage(), null));
        }
    }
}
