/*
 * Four untyped slots whose meaning depends on the constructor used. Parameter builders validate
 * the slots and build HMAC, AES-GCM, AES-EAX or AES-CTR-HMAC objects. A registry form keeps four
 * maps of serializers and parsers, and the Flutter channel forms pair a messenger, a channel name
 * and a codec. Other forms index emoji metadata or feed a job-bound channel. Every method casts
 * the slots to the types its own constructor stored, so calling a method on an instance built for
 * another role can throw ClassCastException or NullPointerException.
 */
package app.support;

import android.content.pm.PackageManager;
import android.graphics.Typeface;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.HashMap;
import java.util.Map;

// Shared four-slot holder; each constructor decides what the slots mean.
public final class KeyTemplateBuilder {

    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object variant;

    // The mode selects which builder or registry the slots are prepared for.
    public KeyTemplateBuilder(int mode) {
        switch (mode) {
            // Modes 4, 5 and 7 leave sizes and hash type unset but pre-fill the variant with the
            // GCM, EAX or MAC default, so callers only have to supply the sizes before building.
            case 4:
                primary = null;
                secondary = null;
                tertiary = null;
                variant = aead.GcmVariant.DEFAULT;
                break;
            case 5:
                primary = null;
                secondary = null;
                tertiary = null;
                variant = aead.EaxVariant.DEFAULT;
                break;
            // The register methods read these maps as follows: primary holds serializers,
            // secondary parsers, tertiary fragment serializers, and variant fragment parsers.
            case 6: // serialization registry
                primary = new HashMap();
                secondary = new HashMap();
                tertiary = new HashMap();
                variant = new HashMap();
                break;
            case 7:
                primary = null;
                secondary = null;
                tertiary = null;
                variant = mac.MacVariant.DEFAULT;
                break;
            // Any other mode starts with all four slots null.
            default:
                primary = null;
                secondary = null;
                tertiary = null;
                variant = null;
                break;
        }
    }

    /**
     * Checks that key size, tag size, hash type and variant are present, in that order. It then
     * requires a key size of at least 16 and a tag size of at least 10, plus an upper bound per
     * hash equal to its digest length: 20, 28, 32, 48 or 64 bytes. Example: SHA256 with tag 33
     * fails, while tag 32 passes.
     */
    public final mac.HmacParams buildHmacParameters() throws GeneralSecurityException {
        Integer keySizeBytes = (Integer) this.primary;
        if (keySizeBytes == null) {
            throw new GeneralSecurityException("key size is not set");
        }
        if (this.secondary == null) {
            throw new GeneralSecurityException("tag size is not set");
        }
        if (this.tertiary == null) {
            throw new GeneralSecurityException("hash type is not set");
        }
        if (this.variant == null) {
            throw new GeneralSecurityException("variant is not set");
        }
        // Exactly 16 bytes is accepted; only smaller sizes fail.
        if (keySizeBytes.intValue() < 16) {
            throw new InvalidAlgorithmParameterException(String.format(
                    "Invalid key size in bytes %d; must be at least 16 bytes", keySizeBytes));
        }
        int tagSize = (Integer) this.secondary;
        mac.HashType hashType = (mac.HashType) this.tertiary;
        if (tagSize < 10) {
            throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes",
                    Integer.valueOf(tagSize)));
        }
        if (hashType == mac.HashType.SHA1) {
            if (tagSize > 20) {
                throw new GeneralSecurityException(String.format(
                        "Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", Integer.valueOf(tagSize)));
            }
        } else if (hashType == mac.HashType.SHA224) {
            if (tagSize > 28) {
                throw new GeneralSecurityException(String.format(
                        "Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", Integer.valueOf(tagSize)));
            }
        } else if (hashType == mac.HashType.SHA256) {
            if (tagSize > 32) {
                throw new GeneralSecurityException(String.format(
                        "Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", Integer.valueOf(tagSize)));
            }
        } else if (hashType == mac.HashType.SHA384) {
            if (tagSize > 48) {
                throw new GeneralSecurityException(String.format(
                        "Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", Integer.valueOf(tagSize)));
            }
        } else {
            // Any hash type other than the five checked here ends in an error.
            if (hashType != mac.HashType.SHA512) {
                throw new GeneralSecurityException("unknown hash type; must be SHA256, SHA384 or SHA512");
            }
            if (tagSize > 64) {
                throw new GeneralSecurityException(String.format(
                        "Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", Integer.valueOf(tagSize)));
            }
        }
        // The boxed tag size from the slot is passed; it holds the same value as the unboxed local
        // checked above.
        return new mac.HmacParams(keySizeBytes, (Integer) this.secondary,
                (mac.MacVariant) this.variant, hashType);
    }

    /**
     * Here primary holds the parameters, secondary the AES key bytes, tertiary the HMAC key bytes,
     * and variant an optional Integer ID. Both key lengths must equal the sizes recorded in the
     * parameters.
     */
    public final aead.CtrHmacKey buildAesCtrHmacAeadParameters() throws GeneralSecurityException {
        aead.CtrHmacParams params = (aead.CtrHmacParams) this.primary;
        if (params == null) {
            throw new GeneralSecurityException("Cannot build without parameters");
        }
        common.Slot aesKey = (common.Slot) this.secondary;
        if (aesKey == null || this.tertiary == null) {
            throw new GeneralSecurityException("Cannot build without key material");
        }
        if (params.aesKeySize != aesKey.size()) {
            throw new GeneralSecurityException("AES key size mismatch");
        }
        if (params.hmacKeySize != ((common.Slot) this.tertiary).size()) {
            throw new GeneralSecurityException("HMAC key size mismatch");
        }
        aead.CtrHmacVariant noPrefix = aead.CtrHmacVariant.NO_PREFIX;
        // Together with the next check, this makes the ID's presence mirror the variant: an ID is
        // required exactly when the variant is not NO_PREFIX.
        if (params.variant != noPrefix && this.variant == null) {
            throw new GeneralSecurityException(
                    "Cannot create key without ID requirement with parameters with ID requirement");
        }
        if (params.variant == noPrefix && this.variant != null) {
            throw new GeneralSecurityException(
                    "Cannot create key with ID requirement with parameters without ID requirement");
        }
        // The output prefix depends on the variant: none, a 0x00 or a 0x01 byte followed by the ID.
        bytes.ByteSequence prefix;
        if (params.variant == noPrefix) {
            prefix = bytes.ByteSequence.copyOf(new byte[0]);
        } else if (params.variant == aead.CtrHmacVariant.CRUNCHY) {
            // Five bytes: a marker byte, then the ID as a big-endian int. For example, ID 7 gives
            // 00 00 00 00 07 here, and 01 00 00 00 07 in the branch below.
            prefix = bytes.ByteSequence.copyOf(ByteBuffer.allocate(5)
                    .put((byte) 0)
                    .putInt((Integer) this.variant)
                    .array());
        } else {
            // Only the three variants handled above are accepted; anything else is reported as
            // IllegalStateException rather than the checked GeneralSecurityException.
            if (params.variant != aead.CtrHmacVariant.TINK) {
                throw new IllegalStateException("Unknown AesCtrHmacAeadParameters.Variant: "
                        + params.variant);
            }
            prefix = bytes.ByteSequence.copyOf(ByteBuffer.allocate(5)
                    .put((byte) 1)
                    .putInt((Integer) this.variant)
                    .array());
        }
        return new aead.CtrHmacKey(params, aesKey, (common.Slot) this.tertiary, prefix, (Integer) this.variant);
    }

    /**
     * Only checks that all four slots are present and does no range check on the sizes; an
     * instance built with mode 4 starts with the variant already filled.
     */
    public final aead.GcmParams buildAesGcmParameters() throws GeneralSecurityException {
        Integer keySizeBytes = (Integer) this.primary;
        if (keySizeBytes == null) {
            throw new GeneralSecurityException("Key size is not set");
        }
        if (this.secondary == null) {
            throw new GeneralSecurityException("IV size is not set");
        }
        aead.GcmVariant variant = (aead.GcmVariant) this.variant;
        if (variant == null) {
            throw new GeneralSecurityException("Variant is not set");
        }
        Integer tagSizeBytes = (Integer) this.tertiary;
        if (tagSizeBytes == null) {
            throw new GeneralSecurityException("Tag size is not set");
        }
        return new aead.GcmParams(keySizeBytes, (Integer) this.secondary, tagSizeBytes, variant);
    }

    /**
     * Same presence checks as the GCM builder but in a different order, so when several slots are
     * missing the variant error is reported before the IV size error.
     */
    public final aead.EaxParams buildAesEaxParameters() throws GeneralSecurityException {
        Integer keySizeBytes = (Integer) this.primary;
        if (keySizeBytes == null) {
            throw new GeneralSecurityException("Key size is not set");
        }
        aead.EaxVariant variant = (aead.EaxVariant) this.variant;
        if (variant == null) {
            throw new GeneralSecurityException("Variant is not set");
        }
        if (this.secondary == null) {
            throw new GeneralSecurityException("IV size is not set");
        }
        Integer tagSizeBytes = (Integer) this.tertiary;
        if (tagSizeBytes == null) {
            throw new GeneralSecurityException("Tag size is not set");
        }
        return new aead.EaxParams(keySizeBytes, (Integer) this.secondary, tagSizeBytes, variant);
    }

    /**
     * Accessibility form: secondary holds the engine's JNI bridge, and the action is forwarded
     * unchanged.
     */
    public final void dispatchSemanticsAction(int actionId, io.flutter.view.SemanticsAction action) {
        ((FlutterJNI) this.secondary).dispatchSemanticsAction(actionId, action);
    }

    public final void dispatchSemanticsAction(int id, io.flutter.view.SemanticsAction action, Serializable args) {
        ((FlutterJNI) this.secondary).dispatchSemanticsAction(id, action, args);
    }

    /**
     * Method-channel form: primary is the messenger, secondary the channel name, and tertiary a
     * method codec. The call is encoded and sent; a null result registers no reply callback.
     */
    public final void invokeMethod(String method, Object arguments, calls.CallResult result) {
        messaging.Messenger messenger = (messaging.Messenger) this.primary;
        messaging.CallCodec codec = (messaging.CallCodec) this.tertiary;
        glue.Adapter call = new glue.Adapter(20, method, arguments);
        messenger.send((String) this.secondary, codec.encodeCall(call),
                result == null ? null : new messaging.ReplyAdapter(1, this, result));
    }

    // Registers a parser; an existing registration under the same key must be equal to it.
    public final void registerParser(registry.Parser parser) throws GeneralSecurityException {
        registry.ParserKey name = new registry.ParserKey(parser.serializationClass, parser.identifier);
        Map parsers = (Map) this.secondary;
        if (!parsers.containsKey(name)) {
            parsers.put(name, parser);
            return;
        }
        registry.Parser existingParser = (registry.Parser) parsers.get(name);
        // Equality is checked in both directions, so a one-sided equals cannot let a different
        // parser through. Registering an equal parser again leaves the map unchanged.
        if (!existingParser.equals(parser) || !parser.equals(existingParser)) {
            throw new GeneralSecurityException(
                    "Attempt to register non-equal parser for already existing object of type: "
                    + name);
        }
    }

    /**
     * Same rule as parser registration, with serializers kept in primary and keyed by source and
     * target class; an equal duplicate is ignored and an unequal one throws.
     */
    public final void registerSerializer(registry.Serializer serializer) throws GeneralSecurityException {
        registry.SerializerKey name = new registry.SerializerKey(serializer.sourceClass, serializer.targetClass);
        Map serializers = (Map) this.primary;
        if (!serializers.containsKey(name)) {
            serializers.put(name, serializer);
            return;
        }
        registry.Serializer existingSerializer = (registry.Serializer) serializers.get(name);
        if (!existingSerializer.equals(serializer) || !serializer.equals(existingSerializer)) {
            throw new GeneralSecurityException(
                    "Attempt to register non-equal serializer for already existing object of type: "
                    + name);
        }
    }

    /**
     * Fragment parsers are kept in the variant slot and keyed like parsers.
     */
    public final void registerFragmentParser(registry.FragmentParser fragmentParser) throws GeneralSecurityException {
        registry.ParserKey name = new registry.ParserKey(fragmentParser.serializationClass, fragmentParser.identifier);
        Map fragmentParsers = (Map) this.variant;
        if (!fragmentParsers.containsKey(name)) {
            fragmentParsers.put(name, fragmentParser);
            return;
        }
        registry.FragmentParser existingFragmentParser = (registry.FragmentParser) fragmentParsers.get(name);
        if (!existingFragmentParser.equals(fragmentParser) || !fragmentParser.equals(existingFragmentParser)) {
            throw new GeneralSecurityException(
                    "Attempt to register non-equal parser for already existing object of type: "
                    + name);
        }
    }

    /**
     * Fragment serializers are kept in the tertiary slot and keyed like serializers.
     */
    public final void registerFragmentSerializer(registry.FragmentSerializer fragmentSerializer) throws GeneralSecurityException {
        registry.SerializerKey name = new registry.SerializerKey(fragmentSerializer.sourceClass, fragmentSerializer.targetClass);
        Map fragmentSerializers = (Map) this.tertiary;
        if (!fragmentSerializers.containsKey(name)) {
            fragmentSerializers.put(name, fragmentSerializer);
            return;
        }
        registry.FragmentSerializer existingFragmentSerializer = (registry.FragmentSerializer) fragmentSerializers.get(name);
        if (!existingFragmentSerializer.equals(fragmentSerializer) || !fragmentSerializer.equals(existingFragmentSerializer)) {
            throw new GeneralSecurityException(
                    "Attempt to register non-equal serializer for already existing object of type: "
                    + name);
        }
    }

    /**
     * Message-channel form: tertiary is a message codec here, not a method codec. A null callback
     * sends the message without a reply adapter.
     */
    public final void sendMessage(Object message, messaging.Reply callback) {
        ((messaging.Messenger) this.primary).send((String) this.secondary,
                ((messaging.MessageCodec) this.tertiary).encode(message),
                callback == null ? null : new messaging.ReplyAdapter(this, callback));
    }

    /**
     * A null handler is passed to the messenger as null. When variant holds a task queue, the
     * handler is registered to run on that queue.
     */
    public final void setMessageHandler(messaging.MessageHandler h) {
        messaging.Messenger messenger = (messaging.Messenger) this.primary;
        String channel = (String) this.secondary;
        glue.Adapter wrapped = h == null ? null : new glue.Adapter(this, h);
        tasks.TaskQueue taskQueue = (tasks.TaskQueue) this.variant;
        if (taskQueue != null) {
            messenger.setHandlerWithQueue(channel, wrapped, taskQueue);
        } else {
            messenger.setHandler(channel, wrapped);
        }
    }

    /**
     * Same registration as setMessageHandler, but it wraps a method-call handler.
     */
    public final void setEmbedderMessageHandler(messaging.CallHandler h) {
        messaging.Messenger binaryMessenger = (messaging.Messenger) this.primary;
        String channelName = (String) this.secondary;
        handlers.CallHandlerAdapter wrapped = h == null ? null : new handlers.CallHandlerAdapter(this, h);
        tasks.TaskQueue taskQueue = (tasks.TaskQueue) this.variant;
        if (taskQueue != null) {
            binaryMessenger.setHandlerWithQueue(channelName, wrapped, taskQueue);
        } else {
            binaryMessenger.setHandler(channelName, wrapped);
        }
    }

    /**
     * Copies each of the registry's four maps, so later registrations here leave that registry's
     * maps unchanged.
     */
    public KeyTemplateBuilder(registry.Registry currentRegistry) {
        primary = new HashMap(currentRegistry.serializers);
        secondary = new HashMap(currentRegistry.parsers);
        tertiary = new HashMap(currentRegistry.fragmentSerializers);
        variant = new HashMap(currentRegistry.fragmentParsers);
    }

    public KeyTemplateBuilder(Typeface typeface, flatbuf.MetadataList mapping) {
        int codeLength;
        this.variant = typeface;
        this.primary = mapping;
        this.tertiary = new emoji.Node(1024);
        flatbuf.MetadataList listTable = (flatbuf.MetadataList) this.primary;
        // Field 6 of the flatbuffer table is the vector of metadata entries. An absent field
        // (offset 0) means zero entries; otherwise the length is read through the offset stored at
        // the field.
        int vectorOffset = listTable.fieldOffset(6);
        if (vectorOffset != 0) {
            vectorOffset += listTable.position;
            codeLength = listTable.buffer.getInt(vectorOffset + listTable.buffer.getInt(vectorOffset));
        } else {
            codeLength = 0;
        }
        // Two chars per entry, enough for a supplementary codepoint as a surrogate pair;
        // Character.toChars writes one or two chars starting at i * 2.
        this.secondary = new char[codeLength * 2];
        flatbuf.MetadataList metadataListMapping = (flatbuf.MetadataList) this.primary;
        // Recomputes the same entry count as above.
        int countOffset = metadataListMapping.fieldOffset(6);
        int metadataCount;
        if (countOffset != 0) {
            countOffset += metadataListMapping.position;
            metadataCount = metadataListMapping.buffer.getInt(countOffset + metadataListMapping.buffer.getInt(countOffset));
        } else {
            metadataCount = 0;
        }
        for (int i = 0; i < metadataCount; i++) {
            emoji.EmojiMetadata metadataMapping = new emoji.EmojiMetadata(this, i);
            flatbuf.Table metadata = metadataMapping.metadataItem();
            int codepointOffset = metadata.fieldOffset(4);
            // Field 4 of each entry holds a codepoint; if the field is absent, codepoint 0 is
            // written.
            Character.toChars(codepointOffset != 0 ? metadata.buffer.getInt(codepointOffset + metadata.position) : 0,
                    (char[]) this.secondary, i * 2);
            // An entry must have at least one codepoint before it is inserted into the tree over
            // positions 0 to length - 1.
            jobs.Guard.require("invalid metadata codepoint length", metadataMapping.codepointsLength() > 0);
            ((emoji.Node) this.tertiary).put(metadataMapping, 0, metadataMapping.codepointsLength() - 1);
        }
    }

    public KeyTemplateBuilder(Object primary, Object secondary, Object tertiary, Object variant) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.variant = variant;
    }

    /**
     * Options form. The handler is stored in tertiary and the none choice in variant, the reverse
     * of their parameter order.
     */
    public KeyTemplateBuilder(String type, String[] defaultArrayValue, String noneChoice, handlers.OptionHandler noneHandler) {
        this.primary = type;
        this.secondary = defaultArrayValue;
        this.variant = noneChoice;
        this.tertiary = noneHandler;
    }

    /**
     * Method channel on the given messenger with the default method codec and no task queue.
     */
    public KeyTemplateBuilder(messaging.Messenger defaultMessenger, String channelName) {
        this(defaultMessenger, channelName, messaging.DefaultCallCodec.INSTANCE, null);
    }

    /**
     * Deferred-component form. The dispatcher must be in variant before the nested channel is
     * built, because setEmbedderMessageHandler reads it at that call; tertiary starts as an empty
     * map.
     */
    public KeyTemplateBuilder(engine.Executor binaryMessenger) {
        this.variant = new CallDispatcher(1, this);
        KeyTemplateBuilder keyTemplateBuilder = new KeyTemplateBuilder(binaryMessenger, "flutter/deferredcomponent", messaging.DefaultCallCodec.INSTANCE, null);
        this.primary = keyTemplateBuilder;
        keyTemplateBuilder.setEmbedderMessageHandler((messaging.CallHandler) this.variant);
        loader.Injector injector = loader.Injector.instance();
        // getClass() is called only to fail at once if the instance is null.
        injector.getClass();
        this.secondary = null;
        this.tertiary = new HashMap();
    }

    /**
     * Process-text form: secondary keeps the package manager, and the dispatcher in variant
     * handles calls on the nested channel.
     */
    public KeyTemplateBuilder(engine.Executor binaryMessenger, PackageManager packageManager) {
        this.variant = new CallDispatcher(7, this);
        this.secondary = packageManager;
        KeyTemplateBuilder keyTemplateBuilder = new KeyTemplateBuilder(binaryMessenger, "flutter/processtext", messaging.DefaultCallCodec.INSTANCE, null);
        this.primary = keyTemplateBuilder;
        keyTemplateBuilder.setEmbedderMessageHandler((messaging.CallHandler) this.variant);
    }

    /**
     * Accessibility form: the nested message channel routes incoming messages to the handler kept
     * in variant, and secondary receives the JNI bridge used by dispatchSemanticsAction.
     */
    public KeyTemplateBuilder(engine.Executor binaryMessenger, FlutterJNI flutterJNI) {
        access.AccessibilityHandler accessibilityHandler = new access.AccessibilityHandler(this);
        this.variant = accessibilityHandler;
        KeyTemplateBuilder keyTemplateBuilder = new KeyTemplateBuilder(binaryMessenger, "flutter/accessibility", messaging.DefaultMessageCodec.INSTANCE, null);
        this.primary = keyTemplateBuilder;
        keyTemplateBuilder.setMessageHandler(accessibilityHandler);
        this.secondary = flutterJNI;
    }

    // Registers a completion action on the scope's job, if the scope has one.
    public KeyTemplateBuilder(jobs.Scope parent, CompletionHandler handler, ChannelSink callbackFlow) {
        this.primary = parent;
        this.secondary = callbackFlow;
        // tertiary is a queue of pending messages created with capacity Integer.MAX_VALUE, and
        // variant holds a counter that offer increments.
        this.tertiary = kt.Helpers.createChannel(Integer.MAX_VALUE, null, 6);
        this.variant = new common.Slot(null);
        jobs.Task job = (jobs.Task) parent.getContext().get(kernel.Statics.JOB_KEY);
        if (job != null) {
            CompletionAction action = new CompletionAction(handler, this, ActionKind.DEFAULT, 0);
            ((jobs.TaskImpl) job).onCompletion(false, true, action);
        }
    }

    /**
     * Queues the message and increments the counter. Only the caller that moves the counter to 1
     * starts the processing loop; for example, a first offer on counter 0 sees 1 and starts it,
     * while a second offer sees 2 and only enqueues.
     */
    public final void offer(Object message) {
        ((jobs.Channel) this.tertiary).offer(message);
        if (((common.Slot) this.variant).add(1) == 1) {
            CompletionAction loop = new CompletionAction(null, this, null, 1);
            loop.resumeWith(((ChannelSink) this.secondary).process(((jobs.Channel) this.tertiary).poll(), loop));
        }
    }

}
