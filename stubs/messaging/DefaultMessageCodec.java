// Stand-in: the message codec, Java serialization; null stays null.
package messaging;

import java.nio.ByteBuffer;

public class DefaultMessageCodec implements MessageCodec {
    public static final DefaultMessageCodec INSTANCE = new DefaultMessageCodec();

    /**
     * Any Serializable passes; Flutter's codec rejects types outside its set.
     */
    public ByteBuffer encode(Object message) {
        if (message == null) {
            return null;
        }
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.io.ObjectOutputStream output = new java.io.ObjectOutputStream(bytes)) {
            output.writeObject(message);
        } catch (java.io.IOException exception) {
            throw new IllegalArgumentException(exception);
        }
        return ByteBuffer.wrap(bytes.toByteArray());
    }

    public Object decode(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        try {
            return new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes)).readObject();
        } catch (Exception exception) {
            throw new IllegalArgumentException(exception);
        }
    }
}
