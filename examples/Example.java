/*
 * Shows a method channel round trip and a file-backed store in one run. One builder on the engine
 * answers "greet" calls with "hi " plus the call arguments. A second builder on the same engine
 * makes that call, and this class prints the reply as the call result. The store keeps its value
 * in a temp file with this class as serializer, and main prints what transform (appending "saved")
 * returns and what a collect of the store returns.
 */
import app.support.*;
import java.io.*;

public class Example implements calls.CallResult, filestore.Serializer {

    public static void main(String[] args) throws Exception {
        var engine = new engine.Executor();
        new KeyTemplateBuilder(engine, "greet").setEmbedderMessageHandler((call, result) -> result.success("hi " + call.arguments));
        new KeyTemplateBuilder(engine, "greet").invokeMethod("greet", "you", new Example());
        var file = File.createTempFile("tmp", null);
        var store = new StoreImpl(new filestore.FileStorage(new Example(), () -> file, (path, fs) -> new Coordinator()), java.util.List.of(), new jobs.TaskImpl());
        var caller = new resume.ContextSwitch(new coroutine.MapContext(), null);
        System.out.println(store.transform((value, cont) -> value + "saved", caller));
        System.out.println(store.getType().collect((value, cont) -> value, caller));
    }

    public void success(Object reply) {
        System.out.println(reply);
    }

    public void error(String code, String message, Object details) {}

    public void notImplemented() {}

    public Object getDefaultValue() {
        return "";
    }

    public Object readFrom(InputStream in) throws IOException {
        return new String(in.readAllBytes());
    }

    public void writeTo(Object value, OutputStream out) throws IOException {
        out.write(value.toString().getBytes());
    }
}
