/*
 * Robolectric tests for KeyTemplateBuilder in its many roles, for the helper function objects and
 * for StoreImpl. The test object is the continuation, the call result and the serializer at once.
 * resumeWith, success, error and notImplemented all append to got, so tests assert on the order of
 * entries. The serializer stores an Integer as one byte, with 0 as the default. Store helpers
 * record what transform and collect return at once, and got() shows a suspended call as S.
 */
package app.support;

import static org.junit.Assert.*;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import com.google.flatbuffers.FlatBufferBuilder;
import java.io.*;
import java.security.GeneralSecurityException;
import java.util.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SupportTest implements coroutine.Resumable, calls.CallResult, filestore.Serializer {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    final List<Object> got = new ArrayList<>();
    final engine.Executor executor = new engine.Executor();
    /**
     * Scope of the first store in the store test and the context of this continuation; completing
     * it with a failure closes that store.
     */
    final jobs.TaskImpl scope = new jobs.TaskImpl();

    public coroutine.Context getContext() {
        return scope;
    }

    public void resumeWith(Object result) {
        got.add(result);
    }

    public void success(Object result) {
        got.add(result);
    }

    public void error(String code, String message, Object details) {
        got.add(message);
    }

    public void notImplemented() {
        got.add(null);
    }

    public Object getDefaultValue() {
        return 0;
    }

    public Object readFrom(InputStream input) throws IOException {
        return input.read();
    }

    public void writeTo(Object value, OutputStream output) throws IOException {
        output.write((Integer) value);
    }

    static KeyTemplateBuilder builder(int mode, Object primary, Object secondary, Object tertiary) {
        KeyTemplateBuilder builder = new KeyTemplateBuilder(mode);
        builder.primary = primary;
        builder.secondary = secondary;
        builder.tertiary = tertiary;
        return builder;
    }

    /**
     * Stores built with the same name share one file path under the temporary folder.
     */
    StoreImpl store(String file, jobs.TaskImpl job, functions.Func1... init) {
        return new StoreImpl(new filestore.FileStorage(this, () -> folder.getRoot() + file, (path, system) -> new Coordinator()), List.of(init), job);
    }

    /**
     * Records transform's direct return: the new value when the update ran at once, otherwise S,
     * with the later result arriving through resumeWith.
     */
    void add(StoreImpl store, int delta) {
        got.add(store.transform((value, cont) -> (Integer) value + delta, this));
    }

    void read(StoreImpl store) {
        got.add(store.getType().collect((value, cont) -> value, this));
    }

    String got() {
        return got.toString().replace("COROUTINE_SUSPENDED", "S");
    }

    /**
     * Builds a metadata list in which item i has id 0x1F600 + i in field 0 and its code points in
     * field 6.
     */
    static flatbuf.MetadataList metadata(int[]... items) {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int[] tables = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            builder.createUnintializedVector(4, items[i].length, 4).asIntBuffer().put(items[i]);
            int codepoints = builder.endVector();
            builder.startTable(7);
            builder.addInt(0, 0x1F600 + i, 0);
            builder.addOffset(6, codepoints, 0);
            tables[i] = builder.endTable();
        }
        int list = builder.createVectorOfTables(tables);
        builder.startTable(2);
        builder.addOffset(1, list, 0);
        builder.finish(builder.endTable());
        return new flatbuf.MetadataList(builder.dataBuffer());
    }

    @Test
    public void keyParameters() throws Exception {
        assertSame(mac.HashType.SHA512, builder(7, 32, 64, mac.HashType.SHA512).buildHmacParameters().hashType);
        assertThrows(GeneralSecurityException.class, builder(7, 16, 21, mac.HashType.SHA1)::buildHmacParameters);
        assertEquals(12, (int) builder(4, 16, 12, 16).buildAesGcmParameters().ivSize);
        assertEquals(16, (int) builder(5, 32, 16, 16).buildAesEaxParameters().ivSize);
        KeyTemplateBuilder ctrHmac = builder(0, new aead.CtrHmacParams(16, 32, aead.CtrHmacVariant.TINK), new common.Slot(new byte[16]), new common.Slot(new byte[32]));
        // With TINK and id 0x01020304, the prefix is 1 followed by the id's four bytes in
        // big-endian order. NO_PREFIX with that id set is rejected.
        ctrHmac.variant = 0x01020304;
        assertEquals(bytes.ByteSequence.copyOf(new byte[] {1, 1, 2, 3, 4}), ctrHmac.buildAesCtrHmacAeadParameters().outputPrefix);
        ctrHmac.primary = new aead.CtrHmacParams(16, 32, aead.CtrHmacVariant.NO_PREFIX);
        assertThrows(GeneralSecurityException.class, ctrHmac::buildAesCtrHmacAeadParameters);
        KeyTemplateBuilder builder = new KeyTemplateBuilder(6);
        registry.Parser parser = new registry.Parser(String.class, null);
        // Registering the same parser twice is accepted, and the registry maps its key back to
        // that parser.
        builder.registerParser(parser);
        builder.registerParser(parser);
        assertSame(parser, ((Map) new KeyTemplateBuilder(new registry.Registry(builder)).secondary).get(new registry.ParserKey(String.class, null)));
    }

    @Test
    public void channels() {
        KeyTemplateBuilder sender = new KeyTemplateBuilder(executor, "chat", messaging.DefaultMessageCodec.INSTANCE, null);
        // No handler is set yet, so this reply is null.
        sender.sendMessage("a", got::add);
        new KeyTemplateBuilder(executor, "chat", messaging.DefaultMessageCodec.INSTANCE, null).setMessageHandler((message, reply) -> reply.reply(message + "!"));
        sender.sendMessage("b", got::add);
        KeyTemplateBuilder calc = new KeyTemplateBuilder(executor, "calc");
        // Dividing by 0 throws inside the handler, and the throw reaches this test's error with
        // the message "/ by zero".
        calc.setEmbedderMessageHandler((call, result) -> result.success(10 / (Integer) call.arguments));
        calc.invokeMethod("divide", 5, this);
        calc.invokeMethod("divide", 0, this);
        io.flutter.embedding.engine.FlutterJNI jni = new io.flutter.embedding.engine.FlutterJNI();
        KeyTemplateBuilder accessibility = new KeyTemplateBuilder(executor, jni);
        new KeyTemplateBuilder(executor, "flutter/accessibility", messaging.DefaultMessageCodec.INSTANCE, null).sendMessage(Map.of("type", "announce", "data", 1), got::add);
        accessibility.dispatchSemanticsAction(3, io.flutter.view.SemanticsAction.TAP);
        accessibility.dispatchSemanticsAction(4, io.flutter.view.SemanticsAction.SET_TEXT, "text");
        new KeyTemplateBuilder(executor);
        // install is expected to fail with the "No DeferredComponentManager set" error.
        new KeyTemplateBuilder(executor, "flutter/deferredcomponent").invokeMethod("install", null, this);
        access.AccessibilityHandler handler = (access.AccessibilityHandler) accessibility.variant;
        // The announce message reaches the handler, which records type and data and replies null.
        // Both semantics actions are recorded by the JNI object in order.
        assertEquals("[null, b!, 2, / by zero, null, No DeferredComponentManager set] announce 1 [[3, TAP, null], [4, SET_TEXT, text]]",
                got + " " + handler.type + " " + handler.data + " " + jni.dispatched);
    }

    @Test
    public void storeUpdatesSuspendsNestsClosesOneStorePerFile() {
        StoreImpl store = store("a", scope);
        StoreImpl second = store("a", new jobs.TaskImpl());
        sync.Lock lock = ((Coordinator) store.coordinator.getValue()).lock;
        // With the lock held, the add and the read both suspend; releasing the lock lets them
        // finish with 0 and 4.
        lock.tryAcquire();
        add(store, 4);
        read(store);
        lock.release();
        lock.tryAcquire();
        add(store, 1);
        add(store, 2);
        lock.release();
        // A transform of store b inside store a's block is allowed: it returns 7 at once, and a
        // stores 7 + 3 = 10.
        got.add(store.transform((value, cont) -> (Integer) store("b", new jobs.TaskImpl()).transform((other, inner) -> value, (coroutine.Resumable) cont) + 3, this));
        assertThrows(IllegalStateException.class, () -> store.transform((value, cont) -> store.transform((other, inner) -> 1, (coroutine.Resumable) cont), this));
        // second uses the same file as store, so reading it fails while store is open.
        assertThrows(IllegalStateException.class, () -> read(second));
        lock.tryAcquire();
        add(store, 1);
        add(store, 1);
        Exception cause = new Exception();
        // Failing the scope closes store: one pending add resumes with a Failure holding that
        // cause, and later reads rethrow it.
        scope.complete(kt.Helpers.failure(cause));
        assertSame(cause, ((base.Failure) got.remove(11)).exception);
        assertSame(cause, assertThrows(Exception.class, () -> read(store)));
        // Once store is closed, second may read the file and gets 10, so neither pending add of 1
        // was written.
        read(second);
        assertEquals("[S, S, 0, 4, S, S, 5, 7, 10, S, S, 10]", got());
    }

    @Test
    public void storeInitActionsRunOnce() {
        // The second init action hands out its continuation and suspends, so the first read
        // returns S until that continuation is resumed. The second read finds done set and returns
        // 0 at once, and "init" appears only once.
        StoreImpl store = store("a", scope, cont -> got.add("init"), cont -> got.add(cont) ? suspension.SuspendState.COROUTINE_SUSPENDED : null);
        read(store);
        ((coroutine.Resumable) got.remove(1)).resumeWith(null);
        read(store);
        assertEquals("[init, S, 0, 0]", got());
    }

    @Test
    public void functionObjects() {
        jobs.TaskImpl task = new jobs.TaskImpl();
        sync.Permits permits = new sync.Permits(0);
        // Kind 9 makes a permit available and kind 4 completes the task with unit. Kind 1 returns
        // 7 unchanged, kind 2 prefixes "> ", kind 3 takes characters 1 through 3 of "hello", and
        // kind 5 returns the throwable its function builds.
        new CompletionHandler(9, permits).invoke(null);
        new CompletionHandler(4, task).invoke(null);
        assertEquals("[7, > a, ell, m, INSTANCE, true]", List.of(new CompletionHandler(1, null).invoke(7),
                new CompletionHandler(2, "> ").invoke("a"), new CompletionHandler(3, "hello").invoke(new ranges.Range(1, 3)),
                ((Throwable) new CompletionHandler(5, (functions.Func1) e -> new IllegalStateException("m")).invoke(new Exception("m"))).getMessage(),
                task.result, permits.tryAcquire()).toString());
    }

    @Test
    public void processTextChannel() {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // Registers one activity for plain-text ACTION_PROCESS_TEXT, so the query returns its name
        // and label and the other method is reported as not implemented.
        Shadows.shadowOf(packageManager).addResolveInfoForIntent(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"),
                org.robolectric.shadows.ShadowResolveInfo.newResolveInfo("Translate", "app", "app.Translate"));
        new KeyTemplateBuilder(executor, packageManager);
        KeyTemplateBuilder caller = new KeyTemplateBuilder(executor, "flutter/processtext");
        caller.invokeMethod("ProcessText.queryTextActions", null, this);
        caller.invokeMethod("ProcessText.processTextAction", null, this);
        assertEquals("[{app.Translate=Translate}, null]", got());
    }

    @Test
    public void emojiIndex() {
        KeyTemplateBuilder index = new KeyTemplateBuilder(Typeface.DEFAULT, metadata(new int[] {0x1F468, 0x200D}, new int[] {0x1F468}));
        emoji.Node man = (emoji.Node) ((emoji.Node) index.tertiary).children.get(0x1F468);
        // Both items start with 0x1F468: item 1 ends at that node, and item 0 ends at its child
        // 0x200D.
        assertEquals(List.of(1, 0, "\uD83D\uDE00\uD83D\uDE01"), List.of(man.data.index, ((emoji.Node) man.children.get(0x200D)).data.index, new String((char[]) index.secondary)));
    }
}
