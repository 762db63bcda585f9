// Stand-in: a mutex.
package sync;

public final class Lock extends Permits {

    public Lock() {
        super(1);
    }
}
