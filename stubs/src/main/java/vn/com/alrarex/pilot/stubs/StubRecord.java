package vn.com.alrarex.pilot.stubs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import vn.com.alrarex.pilot.identity.entitiy.api.IEntity;

/**
 * Stand-in for the pilot's entities and their store: a record saved by a basic form under its
 * key, with the parts that the extension forms added to it. Records live in memory.
 */
public final class StubRecord implements IEntity {

    private static final Map<String, Map<String, StubRecord>> SAVED = new LinkedHashMap<>();

    final String key;
    final List<String> values = new ArrayList<>();
    final Map<String, List<String>> parts = new LinkedHashMap<>();

    private StubRecord(String key) {
        this.key = key;
    }

    /** The record saved under this key for this kind, made when there is none yet. */
    static synchronized StubRecord of(String kind, String key) {
        return SAVED.computeIfAbsent(kind, k -> new LinkedHashMap<>()).computeIfAbsent(key, StubRecord::new);
    }

    public static synchronized List<StubRecord> saved(String kind) {
        return new ArrayList<>(SAVED.getOrDefault(kind, Map.of()).values());
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(key).append(": ").append(join(values));
        parts.forEach((title, part) -> text.append(" | ").append(title).append(": ").append(join(part)));
        return text.toString();
    }

    private static String join(List<String> typed) {
        return String.join(", ", typed.stream().filter(value -> !value.isEmpty()).toList());
    }
}
