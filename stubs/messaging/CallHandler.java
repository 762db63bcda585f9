// Stand-in: a method call handler.
package messaging;

public interface CallHandler {
    void onMethodCall(glue.Adapter call, calls.CallResult result);
}
