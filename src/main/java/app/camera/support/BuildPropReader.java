/*
 * Loads the system build.prop file from the root directory into a Properties table and offers
 * read-only queries on it. load() is the only way to get an instance. It reads the file at once,
 * so a missing or unreadable file surfaces as an IOException from load().
 */
package app.camera.support;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * build.prop信息读取
 */
public class BuildPropReader {

    private final Properties props = new Properties();

    private BuildPropReader() throws IOException {
        File buildProp = new File(Environment.getRootDirectory(), "build.prop");
        // try-with-resources closes the stream whether or not parsing succeeds.
        try (FileInputStream in = new FileInputStream(buildProp)) {
            props.load(in);
        }
    }

    public static BuildPropReader load() throws IOException {
        return new BuildPropReader();
    }

    public boolean containsKey(Object key) {
        return props.containsKey(key);
    }

    public boolean containsValue(Object value) {
        return props.containsValue(value);
    }

    public Set<Map.Entry<Object, Object>> getEntries() {
        // This returns the entry view backed by the Properties table, as Hashtable does, not a
        // snapshot.
        return props.entrySet();
    }

    public String getProperty(String name) {
        return props.getProperty(name);
    }

    public String getPropertyOrDefault(String name, String defaultValue) {
        return props.getProperty(name, defaultValue);
    }

    public boolean isEmpty() {
        return props.isEmpty();
    }

    public Set<Object> getKeys() {
        return props.keySet();
    }

    public Enumeration<Object> getKeyEnumeration() {
        return props.keys();
    }

    public int size() {
        return props.size();
    }

    public Collection<Object> getValues() {
        return props.values();
    }
}
