// Stand-in for the accessibility bridge: records type and data.
package access;

public final class AccessibilityHandler implements messaging.MessageHandler {
    public String type;
    public Object data;

    public AccessibilityHandler(app.support.KeyTemplateBuilder channel) {
    }

    public void onMessage(Object message, messaging.Reply reply) {
        type = (String) ((java.util.Map) message).get("type");
        data = ((java.util.Map) message).get("data");
        reply.reply(null);
    }
}
