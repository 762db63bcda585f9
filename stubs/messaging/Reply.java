// Stand-in: a message reply.
package messaging;

public interface Reply {
    void reply(Object reply);
}
