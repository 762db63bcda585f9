/*
 * Receives each actor message, with a continuation that is used when processing suspends.
 */
package app.support;

public interface ChannelSink {

    Object process(Object message, coroutine.Resumable completion);
}
