/*
 * Answers method calls in one of two modes, chosen by kind. Kind 1 fails every call with an error.
 * Any other kind serves only ProcessText.queryTextActions: it replies with a map from the name of
 * each activity that handles ACTION_PROCESS_TEXT for plain text to that activity's label. Every
 * other method is reported as not implemented.
 */
package app.support;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.HashMap;

public final class CallDispatcher implements messaging.CallHandler {

    public final int kind;
    public final KeyTemplateBuilder owner;

    public CallDispatcher(int kind, KeyTemplateBuilder owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onMethodCall(glue.Adapter call, calls.CallResult result) {
        if (kind == 1) {
            result.error("error", "No DeferredComponentManager set", null);
        } else if (!call.method.equals("ProcessText.queryTextActions")) {
            result.notImplemented();
        } else {
            // In this mode owner.secondary must hold the PackageManager, or the cast fails.
            PackageManager packageManager = (PackageManager) owner.secondary;
            HashMap actions = new HashMap();
            for (ResolveInfo info : packageManager.queryIntentActivities(
                    new Intent().setAction(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), 0)) {
                actions.put(info.activityInfo.name, info.loadLabel(packageManager).toString());
            }
            result.success(actions);
        }
    }
}
