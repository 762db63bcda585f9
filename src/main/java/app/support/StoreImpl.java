/*
 * Keeps one value in a file and serves reads and updates. transform packs its block, a task and
 * the caller's context into a message for the actor, whose Processor applies it and completes the
 * task the caller awaits. getType returns a stream whose body, invoke, reads the value and emits
 * it to the collector. Every read rethrows the cause of a closed store, runs the init actions
 * through the Initializer, then runs a block under the coordinator's lock and caches its result
 * with hash and version. The file connection and the coordinator are created lazily on first use.
 */
package app.support;

public final class StoreImpl implements Transformer, functions.BiFunc {

    public final Object storage;
    /**
     * Holds EMPTY until the first cache call, then the latest IndexedValue. readState rethrows the
     * cause when it holds a ClosedState.
     */
    public final common.Slot state = new common.Slot(EmptyTag.EMPTY);
    public final refs.Lazy connection = new refs.Lazy(new StoreFactory(this, 1));
    public final refs.Lazy coordinator = new refs.Lazy(new StoreFactory(this, 0));
    public final Initializer initializer;
    public final KeyTemplateBuilder actor;

    public StoreImpl(filestore.FileStorage storage, Iterable initActions, jobs.Scope scope) {
        this.storage = storage;
        this.initializer = new Initializer(this, initActions);
        this.actor = new KeyTemplateBuilder(scope, new CompletionHandler(0, this), new Processor(this));
    }

    @Override
    public final Object transform(functions.BiFunc block, coroutine.Resumable completion) {
        // A ChainedContext means this call runs inside some store's update block. The tests expect
        // a nested update of the same store to throw IllegalStateException, while a nested update
        // of another store succeeds.
        ChainedContext parent = (ChainedContext) completion.getContext().get(kernel.Statics.UPDATE_KEY);
        if (parent != null) {
            parent.checkNestedUpdate(this);
        }
        jobs.TaskImpl answer = new jobs.TaskImpl();
        // The extended context makes this store the parent that a transform nested in the block
        // finds.
        actor.offer(new KeyTemplateBuilder(block, answer, completion.getContext().plus(new ChainedContext(parent, this)), null));
        // The caller gets the block's result, or its failure, through answer, which Processor
        // completes.
        return answer.await(completion);
    }

    @Override
    public final flow.Stream getType() {
        return new flow.Stream(this);
    }

    @Override
    public final Object invoke(Object collector, Object completion) {
        Object value = readData(new flow.Emitter((flow.Collector) collector, (coroutine.Resumable) completion));
        // A suspended read returns the marker here without emitting.
        return value == suspension.SuspendState.COROUTINE_SUSPENDED ? value
                : ((flow.Collector) collector).emit(value, (coroutine.Resumable) completion);
    }

    public final Object readData(coroutine.Resumable cont) {
        // Reuses a resumed frame (negative label) or wraps cont in a new one.
        DataResumeState frame = cont instanceof DataResumeState && ((DataResumeState) cont).resumeLabel < 0 ? (DataResumeState) cont : new DataResumeState(this, cont);
        frame.resumeLabel &= Integer.MAX_VALUE;
        Object result = frame.pendingInput;
        if (frame.resumeLabel == 0) {
            frame.resumeLabel = 1;
            if ((result = readState(this, false, frame)) == suspension.SuspendState.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        kt.Helpers.throwOnFailure(result);
        return ((IndexedValue) result).value;
    }

    /**
     * Processor passes requireLock as true; reads through readData pass false.
     */
    public static Object readState(StoreImpl store, boolean requireLock, coroutine.Resumable cont) {
        ReadResumeState frame = cont instanceof ReadResumeState && ((ReadResumeState) cont).resumeLabel < 0 ? (ReadResumeState) cont : new ReadResumeState(store, cont);
        frame.resumeLabel &= Integer.MAX_VALUE;
        Object result = frame.pendingInput;
        switch (frame.resumeLabel) {
            case 0:
                // Checked before init so that a closed store fails at once; for example, a read
                // after the scope failed rethrows that failure.
                if (store.state.value instanceof ClosedState) {
                    kt.Helpers.throwOnFailure(kt.Helpers.failure(((ClosedState) store.state.value).cause));
                }
                // Saved in the frame because it is still needed after runInit may have suspended.
                frame.savedFlag = requireLock;
                frame.resumeLabel = 1;
                if ((result = store.initializer.runInit(frame)) == suspension.SuspendState.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 1:
                kt.Helpers.throwOnFailure(result);
                frame.resumeLabel = 2;
                if ((result = updateState(store, frame.savedFlag, frame)) == suspension.SuspendState.COROUTINE_SUSPENDED) {
                    return result;
                }
            default:
                kt.Helpers.throwOnFailure(result);
                return result;
        }
    }

    public static Object updateState(StoreImpl store, boolean requireLock, coroutine.Resumable cont) {
        UpdateResumeState frame = cont instanceof UpdateResumeState && ((UpdateResumeState) cont).resumeLabel < 0 ? (UpdateResumeState) cont : new UpdateResumeState(store, cont);
        frame.resumeLabel &= Integer.MAX_VALUE;
        Object result = frame.pendingInput;
        if (frame.resumeLabel == 0) {
            frame.resumeLabel = 1;
            Coordinator coordinator = (Coordinator) store.coordinator.getValue();
            CompletionHandler block = new CompletionHandler(6, store);
            // requireLock picks withLock, which waits for the lock, over tryWithLock, which runs
            // the block even while another holder has the lock.
            result = requireLock ? coordinator.withLock(block, frame) : coordinator.tryWithLock(block, frame);
            if (result == suspension.SuspendState.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        kt.Helpers.throwOnFailure(result);
        return store.cache(result);
    }

    final IndexedValue cache(Object value) {
        // The version is read at caching time, so a value cached after Processor's version++
        // carries the new count.
        IndexedValue cached = new IndexedValue(java.util.Objects.hashCode(value), ((Coordinator) coordinator.getValue()).version, value);
        state.setValue(cached);
        return cached;
    }
}
