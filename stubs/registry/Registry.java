// Stand-in: a frozen serialization registry.
package registry;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Registry {
    public final Map serializers;
    public final Map parsers;
    public final Map fragmentSerializers;
    public final Map fragmentParsers;

    public Registry(app.support.KeyTemplateBuilder builder) {
        serializers = Collections.unmodifiableMap(new HashMap((Map) builder.primary));
        parsers = Collections.unmodifiableMap(new HashMap((Map) builder.secondary));
        fragmentSerializers = Collections.unmodifiableMap(new HashMap((Map) builder.tertiary));
        fragmentParsers = Collections.unmodifiableMap(new HashMap((Map) builder.variant));
    }
}
