/*
 * Coroutine context element that links each running update on a store to the update enclosing it,
 * forming a chain from innermost to outermost. Each element holds the store of its update.
 * checkNestedUpdate walks this chain so that a store already present in it can be refused.
 */
package app.support;

public final class ChainedContext implements coroutine.ContextElement {
    public final ChainedContext parentContext;
    public final StoreImpl instance;

    /**
     * A null parent marks the outermost element of the chain; the store must be non-null.
     */
    public ChainedContext(ChainedContext parentContext, StoreImpl instance) {
        intrinsics.Checks.checkNotNull(instance, "instance");
        this.parentContext = parentContext;
        this.instance = instance;
    }

    // Walks up the chain of enclosing updates and rejects a nested update on the same store.
    public final void checkNestedUpdate(Transformer candidate) {
        intrinsics.Checks.checkNotNull(candidate, "candidate");
        // Stores are compared by identity, so only the very same store object raises the error; a
        // distinct store passes even if it is equal.
        if (this.instance == candidate) {
            throw new IllegalStateException("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.");
        }
        ChainedContext chainedContext = this.parentContext;
        // Recursion stops at the outermost element. Example: with a chain holding store B, then
        // store A one level up, candidate A passes the first test and is rejected at the parent.
        if (chainedContext != null) {
            chainedContext.checkNestedUpdate(candidate);
        }
    }

    @Override
    public final coroutine.ContextElement get(coroutine.ContextKey key) {
        return intrinsics.Checks.getElement(this, key);
    }

    @Override
    public final coroutine.Context plus(coroutine.Context context) {
        intrinsics.Checks.checkNotNull(context, "context");
        return kt.Helpers.plusContext(this, context);
    }

    @Override
    public final coroutine.ContextKey getKey() {
        return kernel.Statics.UPDATE_KEY;
    }

    @Override
    public final Object fold(Object initial, functions.BiFunc operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final coroutine.Context minusKey(coroutine.ContextKey key) {
        return intrinsics.Checks.minusElement(this, key);
    }
}
