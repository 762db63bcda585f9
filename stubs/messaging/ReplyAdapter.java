// Stand-in: reply glue: 0, 1 decode a message's, a call's reply; 2, 3 encode a call's, a message's answer.
package messaging;

public final class ReplyAdapter implements BinaryReply, Reply, calls.CallResult {
    public final int kind;
    public final app.support.KeyTemplateBuilder channel;
    public final Object target;

    public ReplyAdapter(app.support.KeyTemplateBuilder channel, Reply callback) {
        this(0, channel, callback);
    }

    public ReplyAdapter(int kind, app.support.KeyTemplateBuilder channel, Object target) {
        this.kind = kind;
        this.channel = channel;
        this.target = target;
    }

    public void reply(java.nio.ByteBuffer reply) {
        if (kind == 0) {
            ((Reply) target).reply(((MessageCodec) channel.tertiary).decode(reply));
            return;
        }
        calls.CallResult result = (calls.CallResult) target;
        Object[] envelope = (Object[]) ((CallCodec) channel.tertiary).decodeEnvelope(reply);
        if (envelope == null) {
            result.notImplemented();
        } else if (envelope.length == 1) {
            result.success(envelope[0]);
        } else {
            result.error((String) envelope[0], (String) envelope[1], envelope[2]);
        }
    }

    public void reply(Object reply) {
        ((BinaryReply) target).reply(((MessageCodec) channel.tertiary).encode(reply));
    }

    public void success(Object result) {
        ((BinaryReply) target).reply(((CallCodec) channel.tertiary).encodeSuccess(result));
    }

    public void error(String code, String message, Object details) {
        ((BinaryReply) target).reply(((CallCodec) channel.tertiary).encodeError(code, message, details));
    }

    public void notImplemented() {
        ((BinaryReply) target).reply(null);
    }
}
