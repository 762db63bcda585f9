// Stand-in: a frozen serialization registry.
package registry;

import java.util.Map;

public final class Registry {
    public final Map serializers;
    public final Map parsers;
    public final Map fragmentSerializers;
    public final Map fragmentParsers;

    public Registry(app.support.KeyTemplateBuilder builder) {
        serializers = Map.copyOf((Map) builder.primary);
        parsers = Map.copyOf((Map) builder.secondary);
        fragmentSerializers = Map.copyOf((Map) builder.tertiary);
        fragmentParsers = Map.copyOf((Map) builder.variant);
    }
}
