/*
 * Maps a preferences name to a properties file under one base path and builds an ExternalPrefs
 * over it, which reads that file at once.
 */
package com.sdk.core.storage.persistent;

import java.io.File;

/**
 * A folder on disk that holds one preferences file per name.
 */
public class DiskPrefsHost {
    private final String path;

    public DiskPrefsHost(String path) {
        this.path = path;
    }

    /**
     * Preferences kept in {path}/{name}.properties. The mode is accepted for symmetry with
     * Context.getSharedPreferences and not used.
     */
    public ExternalPrefs getPreferences(String name, int mode) {
        // Each call builds a new ExternalPrefs with its own map, so a commit through one instance
        // is not seen by another instance already built for the same name.
        return new ExternalPrefs(new File(path, name + ".properties"));
    }
}
