// Stand-in: a method codec.
package messaging;

import java.nio.ByteBuffer;

public interface CallCodec {
    ByteBuffer encodeCall(glue.Adapter call);

    glue.Adapter decodeCall(ByteBuffer call);

    ByteBuffer encodeSuccess(Object result);

    ByteBuffer encodeError(String code, String message, Object details);

    Object decodeEnvelope(ByteBuffer envelope);
}
