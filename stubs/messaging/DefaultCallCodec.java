// Stand-in: the method codec: [method, arguments], [result], [code, message, details].
package messaging;

import java.nio.ByteBuffer;

public final class DefaultCallCodec extends DefaultMessageCodec implements CallCodec {
    public static final DefaultCallCodec INSTANCE = new DefaultCallCodec();

    public ByteBuffer encodeCall(glue.Adapter call) {
        return encode(new Object[] {call.method, call.arguments});
    }

    public glue.Adapter decodeCall(ByteBuffer call) {
        Object[] parts = (Object[]) decode(call);
        return new glue.Adapter(20, (String) parts[0], parts[1]);
    }

    public ByteBuffer encodeSuccess(Object result) {
        return encode(new Object[] {result});
    }

    public ByteBuffer encodeError(String code, String message, Object details) {
        return encode(new Object[] {code, message, details});
    }

    /**
     * Returns raw parts; Flutter's throws on an error envelope.
     */
    public Object decodeEnvelope(ByteBuffer envelope) {
        return decode(envelope);
    }
}
