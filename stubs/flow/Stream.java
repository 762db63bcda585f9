// Stand-in: a cold stream.
package flow;

public final class Stream {
    public final functions.BiFunc body;

    public Stream(functions.BiFunc body) {
        this.body = body;
    }

    public Object collect(Collector collector, coroutine.Resumable cont) {
        return body.invoke(collector, cont);
    }
}
