/*
 * Contract for an object that runs a suspending block and exposes a stream type.
 */
package app.support;

public interface Transformer {

    Object transform(functions.BiFunc block, coroutine.Resumable completion);

    flow.Stream getType();
}
