/*
 * Keeps typed preference values in memory and mirrors them to one properties file. The constructor
 * loads the file once into the map, and getters read only the map. Changes go through a
 * PrefsEditor, which gathers clears, removals and puts and hands them to the synchronized apply on
 * commit. There they are merged into the map, and the whole map is encoded and rewritten as the
 * file. Reads and commits lock the same instance, so a read never sees a merge half done.
 */
package com.sdk.core.storage.persistent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * SharedPreferences-like values kept in a properties file. Each value is stored as
 * "type:value" (S, I, L, F, B) so getAll() gives back the types that were put.
 * No method throws a checked exception; I/O failures make commit() return false.
 */
public class ExternalPrefs {
    private final File file;
    /**
     * Holds only decoded values of the five supported types; entries that fail to decode are never
     * added.
     */
    private final Map<String, Object> values = new HashMap<>();
    /**
     * False until a load or a write succeeds; a missing file leaves it false and the map empty.
     */
    private boolean fileValid;

    ExternalPrefs(File file) {
        this.file = file;
        load();
    }

    private void load() {
        fileValid = false;
        if (!file.isFile()) {
            return;
        }
        Properties properties = new Properties();
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            properties.load(in);
            for (String key : properties.stringPropertyNames()) {
                Object value = decode(properties.getProperty(key));
                if (value != null) {
                    values.put(key, value);
                }
            }
            // A failed read skips this line, so fileValid stays false.
            fileValid = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(in);
        }
    }

    /**
     * The format is a type letter, a colon, then the text, so "I:42" gives Integer 42 and "S:a:b"
     * gives "a:b". A value shorter than two characters, without the colon at index 1, with an
     * unknown letter or with an unparseable number such as "I:x" gives null, and load drops that
     * key. Booleans never fail: "B:yes" decodes to false.
     */
    private static Object decode(String stored) {
        if (stored == null || stored.length() < 2 || stored.charAt(1) != ':') {
            return null;
        }
        String v = stored.substring(2);
        try {
            switch (stored.charAt(0)) {
                case 'S':
                    return v;
                case 'I':
                    return Integer.valueOf(v);
                case 'L':
                    return Long.valueOf(v);
                case 'F':
                    return Float.valueOf(v);
                case 'B':
                    return Boolean.valueOf(v);
                default:
                    return null;
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Anything that is not an Integer, Long, Float or Boolean is written through its text form, so
     * decode later gives back a String.
     */
    private static String encode(Object value) {
        if (value instanceof Integer) {
            return "I:" + value;
        } else if (value instanceof Long) {
            return "L:" + value;
        } else if (value instanceof Float) {
            return "F:" + value;
        } else if (value instanceof Boolean) {
            return "B:" + value;
        }
        return "S:" + value;
    }

    /**
     * Swallows a failing close so it can run in a finally block without replacing the outcome
     * already decided.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * True when the file exists and was read without error.
     */
    public synchronized boolean isFileValid() {
        return fileValid;
    }

    /**
     * Returns a copy, so callers can change it without touching the stored values.
     */
    public synchronized Map<String, ?> getAll() {
        return new HashMap<>(values);
    }

    /**
     * A value of another type under the key gives defValue; nothing is converted.
     */
    public synchronized String getString(String key, String defValue) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : defValue;
    }

    public synchronized long getLong(String key, long defValue) {
        Object v = values.get(key);
        // An int stored with putInt is widened: putInt("n", 5) then getLong("n", 0) gives 5, while
        // a Float or Boolean under the key gives defValue.
        return v instanceof Long || v instanceof Integer ? ((Number) v).longValue() : defValue;
    }

    /**
     * Each call gives a fresh editor with nothing pending; it is bound to this instance and
     * commits into it.
     */
    public PrefsEditor edit() {
        return new PrefsEditor();
    }

    /**
     * The order is clear, then removals, then puts, so clear() followed by putString("a", "x")
     * leaves only a. The whole map is rewritten rather than only the changed keys. The parent
     * folder is created first when absent, so the first commit can create the file.
     */
    private synchronized boolean apply(boolean clear, Set<String> removed, Map<String, Object> changed) {
        if (clear) {
            values.clear();
        }
        for (String key : removed) {
            values.remove(key);
        }
        values.putAll(changed);
        Properties properties = new Properties();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            properties.setProperty(e.getKey(), encode(e.getValue()));
        }
        OutputStream out = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
            properties.store(out, null);
            // A successful write marks the file valid even when the initial load found no file.
            fileValid = true;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * Collects changes; commit() applies them and writes the file.
     */
    public class PrefsEditor {
        private boolean clear;
        private final Set<String> removed = new HashSet<>();
        private final Map<String, Object> changed = new HashMap<>();

        public PrefsEditor clear() {
            clear = true;
            return this;
        }

        public PrefsEditor remove(String key) {
            // Drops an earlier put of the same key in this editor, so put then remove ends as a
            // removal.
            changed.remove(key);
            removed.add(key);
            return this;
        }

        public PrefsEditor putString(String key, String value) {
            // A null string becomes a removal; otherwise encode would store the text "S:null" and
            // it would read back as the string "null".
            if (value == null) {
                return remove(key);
            }
            return put(key, value);
        }

        public PrefsEditor putInt(String key, int value) {
            return put(key, value);
        }

        public PrefsEditor putLong(String key, long value) {
            return put(key, value);
        }

        public PrefsEditor putFloat(String key, float value) {
            return put(key, value);
        }

        public PrefsEditor putBoolean(String key, boolean value) {
            return put(key, value);
        }

        private PrefsEditor put(String key, Object value) {
            // Drops an earlier remove of the same key, so the last call made for a key decides its
            // result.
            removed.remove(key);
            changed.put(key, value);
            return this;
        }

        public boolean commit() {
            // apply runs under the outer instance's lock; the editor's own set and map are not
            // guarded by it.
            boolean result = apply(clear, removed, changed);
            // Pending changes are dropped whether or not the write succeeded, so the editor starts
            // empty for its next use.
            clear = false;
            removed.clear();
            changed.clear();
            return result;
        }
    }
}
