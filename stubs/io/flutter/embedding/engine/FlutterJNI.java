// Stand-in for the native engine: records semantics actions.
package io.flutter.embedding.engine;

import java.util.ArrayList;
import java.util.Arrays;

public final class FlutterJNI {
    public final ArrayList dispatched = new ArrayList();

    public void dispatchSemanticsAction(int nodeId, io.flutter.view.SemanticsAction action) {
        dispatchSemanticsAction(nodeId, action, null);
    }

    /**
     * Unlike Flutter's, no main-thread or engine-attached check runs here.
     */
    public void dispatchSemanticsAction(int nodeId, io.flutter.view.SemanticsAction action, Object args) {
        dispatched.add(Arrays.asList(nodeId, action, args));
    }
}
