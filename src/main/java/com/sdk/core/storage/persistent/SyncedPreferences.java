/*
 * Keeps a SharedPreferences file and a file of the same name in a folder on external storage in
 * step. Reads try the internal file first, and every change is written to both. The constructor
 * checks the mount state, opens the external copy and copies the whole of one side over the other
 * based on the stamps under "t", or under "t2" in less mode. put and remove buffer changes in
 * editors created on first use, and commit flushes them to both sides, opening the external file
 * if storage was mounted after construction. Reads and edits first check the external file and
 * commit again when it is reported invalid.
 */
package com.sdk.core.storage.persistent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.sdk.core.common.utils.StringUtils;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 外部Preferences是以文件的方式保存在外部存储上，
 * 与同名的内部preferences根据时间戳标记同步；读取时优先读内部preferences，写入时同时写入内外两份。
 */
public class SyncedPreferences{

    /**
     * Preferences的名(外部的文件名与内部preferences配置文件的名保持一致)
     */
    private String configName = "";
    /**
     * external存储路径
     */
    private String folderName = "";
    /**
     * 是否是安全模式
     */
    private boolean safety = false;

    /**
     * Set once from the mount state in the constructor: readable decides whether the external
     * store is opened, and writable decides whether an external editor is made. commit reads the
     * mount state again on its own.
     */
    private boolean readable = false;
    private boolean writable = false;

    /**
     * 以"内部存储"为主
     */
    private SharedPreferences prefs = null;
    /**
     * Null when storage was unavailable at construction or opening failed; commit tries to open it
     * again once storage is mounted.
     */
    private ExternalPrefs externalPrefs = null;
    /**
     * Created on the first put or remove and reused across commits, so changes pile up until
     * commit is called.
     */
    private SharedPreferences.Editor editor = null;
    private ExternalPrefs.PrefsEditor externalEditor = null;


    private Context context = null;
    /**
     * Assigned as a side effect of openExternalStore; commit uses it to reload externalPrefs.
     */
    private DiskPrefsHost externalStore = null;

    /**
     * In less mode the sync compares "t2" stamps instead of "t", and commit does not write a new
     * "t".
     */
    private boolean lessMode = false;

    /**
     * @param context
     *            上下文
     * @param foldername
     *            要在SD card建立的目录名
     * @param configname
     *            外部文件名与内部preferences配置文件的名保持一致
     * @param isSafety
     *            是否是安全模式
     * @param isLessMode
     *            外部存储是否简化同步
     */
    public SyncedPreferences(Context context, String foldername,
                             String configname, boolean isSafety, boolean isLessMode) {
        this.safety = isSafety;
        this.lessMode = isLessMode;
        this.configName = configname;
        this.folderName = foldername;

        this.context = context;
        if (context != null) {
            prefs = context.getSharedPreferences(configname, Activity.MODE_PRIVATE);
        }
        // A missing file or stamp leaves 0, which the comparisons below treat as the oldest value.
        long spT = 0;
        if (prefs != null) {
            spT = prefs.getLong("t", 0);
        }
        long mySPT = 0;

        String mountedProperty = null;
        // If this throws, mountedProperty stays null and is handled the same as having no storage.
        try {
            mountedProperty = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A mounted state gives read and write, a read-only mount gives read only, and an empty or
        // any other state gives neither.
        if (StringUtils.isEmpty(mountedProperty)) {
            this.writable = false;
            this.readable = false;
        } else if (mountedProperty.equals(Environment.MEDIA_MOUNTED)) {
            this.writable = true;
            this.readable = true;
        } else if (mountedProperty.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
            this.writable = false;
            this.readable = true;
        } else {
            this.writable = false;
            this.readable = false;
        }

        /** 初始化外部存储支持读 **/
        if ((readable == true || writable == true) && context != null && !StringUtils.isEmpty(foldername)) {
            externalStore = openExternalStore(foldername);
            if (externalStore != null) {
                // Any failure while opening or copying is swallowed, leaving prefs and
                // externalPrefs as they were when it happened.
                try {
                    externalPrefs = externalStore.getPreferences(configname,
                            Activity.MODE_PRIVATE);
                    mySPT = externalPrefs.getLong("t", 0);
                    if (!isLessMode) {
                        // The side with the larger "t" overwrites the other completely, and on a
                        // tie the internal file is copied out as the primary. For example, an
                        // internal t of 2000 and an external t of 1500 copies internal to
                        // external.
                        if (spT > mySPT) {
                            copyToExternal(prefs, externalPrefs);
                            // The target is fetched again after each copy so later reads see the
                            // copied data.
                            externalPrefs = externalStore.getPreferences(configname,
                                    Activity.MODE_PRIVATE);
                        } else if (spT < mySPT) {
                            copyToInternal(externalPrefs, prefs);
                            prefs = context.getSharedPreferences(configname,
                                    Activity.MODE_PRIVATE);
                        } else if (spT == mySPT) {
                            copyToExternal(prefs, externalPrefs);
                            externalPrefs = externalStore.getPreferences(configname,
                                    Activity.MODE_PRIVATE);
                        }
                    } else {
                        spT = prefs.getLong("t2", 0);
                        mySPT = externalPrefs.getLong("t2", 0);
                        if (spT < mySPT && spT > 0) {
                            copyToExternal(prefs, externalPrefs);
                            externalPrefs = externalStore.getPreferences(configname,
                                    Activity.MODE_PRIVATE);
                        } else if (spT > mySPT && mySPT > 0) {
                            copyToInternal(externalPrefs, prefs);
                            prefs = context.getSharedPreferences(configname,
                                    Activity.MODE_PRIVATE);
                        } else if (spT == 0 && mySPT > 0) {
                            // Only the external file carries a "t2" stamp here, so it becomes the
                            // source; the case below does the reverse when only the internal file
                            // has one.
                            copyToInternal(externalPrefs, prefs);
                            prefs = context.getSharedPreferences(configname,
                                    Activity.MODE_PRIVATE);
                        } else if (mySPT == 0 && spT > 0) {
                            copyToExternal(prefs, externalPrefs);
                            externalPrefs = externalStore.getPreferences(configname,
                                    Activity.MODE_PRIVATE);
                        } else if (spT == mySPT) {
                            copyToExternal(prefs, externalPrefs);
                            externalPrefs = externalStore.getPreferences(configname,
                                    Activity.MODE_PRIVATE);
                        }
                    }
                } catch (Exception ex) {
                }
            }
        }

        // spT and mySPT still hold the values read before any copy, so this runs when they
        // differed or when neither side had a stamp. Normal mode then writes the current time as
        // "t2" on both sides. Less mode does so only when both were 0, so a first run gives both
        // files the same "t2".
        if (spT != mySPT || (spT == 0 && mySPT == 0)) {
            long timestamp = System.currentTimeMillis();
            if ((!lessMode || (lessMode && spT == 0 && mySPT == 0))) {
                if (prefs != null) {
                    SharedPreferences.Editor editorTmp = prefs.edit();
                    editorTmp.putLong("t2", timestamp);
                    editorTmp.commit();
                }
                try {
                    if (externalPrefs != null) {
                        ExternalPrefs.PrefsEditor myEditorTmp = externalPrefs
                                .edit();
                        myEditorTmp.putLong("t2", timestamp);
                        myEditorTmp.commit();
                    }
                } catch (Exception ex) {

                }
            }
        }
    }

    /**
     * Besides returning the host, this stores it in externalStore, which commit depends on; it
     * returns null only when ensureFolder yields no folder.
     */
    private DiskPrefsHost openExternalStore(String foldername) {
        DiskPrefsHost obj = null;

        File folder = ensureFolder(foldername);
        if (folder != null) {
            externalStore = new DiskPrefsHost(folder.getAbsolutePath());
            obj = externalStore;
        }

        return obj;
    }

    private File ensureFolder(String folderpath) {
        File folder = null;

        File sdRoot = Environment.getExternalStorageDirectory();
        if (sdRoot != null) {
            // The folder is resolved under the external storage root, so root R and name cfg give
            // R/cfg. The mkdirs result is not used, so the File is returned whether or not it was
            // created; null comes back only when the root is null.
            folder = new File(String.format("%s%s%s",
                    sdRoot.getAbsolutePath(), File.separator, folderpath));
            if (folder != null && !folder.exists()) {
                folder.mkdirs();
            }
        }

        return folder;
    }

    private void copyToExternal(SharedPreferences fromPrefs,
                                ExternalPrefs toPrefs) {
        if (fromPrefs != null && toPrefs != null) {
            ExternalPrefs.PrefsEditor myEditorTmp = toPrefs.edit();
            if (myEditorTmp != null) {
                // The target is cleared first, so the copy fully replaces it rather than merging.
                // Only String, Integer, Long, Float and Boolean values are copied, so values of
                // other types, such as string sets, are absent from the target afterwards.
                myEditorTmp.clear();

                Map<String, ?> keys = fromPrefs.getAll();
                Set<?> entries = keys.entrySet();
                Iterator<?> itorator = entries.iterator();

                while (itorator.hasNext()) {
                    Entry<String, ?> mapentry = (Entry<String, ?>) itorator
                            .next();
                    String key = mapentry.getKey();
                    Object value = mapentry.getValue();

                    if (value instanceof String) {
                        myEditorTmp.putString(key, (String) value);
                    } else if (value instanceof Integer) {
                        myEditorTmp.putInt(key, ((Integer) value).intValue());
                    } else if (value instanceof Long) {
                        myEditorTmp.putLong(key, ((Long) value).longValue());
                    } else if (value instanceof Float) {
                        myEditorTmp.putFloat(key, ((Float) value).floatValue());
                    } else if (value instanceof Boolean) {
                        myEditorTmp.putBoolean(key, ((Boolean) value).booleanValue());
                    }
                    // else nothing for now
                }

                // One commit writes all the copied entries together.
                myEditorTmp.commit();
            }
        }
    }

    private void copyToInternal(ExternalPrefs fromPrefs,
                                SharedPreferences toPrefs) {
        if (fromPrefs != null && toPrefs != null) {
            SharedPreferences.Editor editorTmp = toPrefs.edit();
            if (editorTmp != null) {
                // The same full-replacement copy in the other direction, including the "t" and
                // "t2" keys, so the internal file takes on the external stamps.
                editorTmp.clear();

                Map<String, ?> keys = fromPrefs.getAll();
                Set<?> entries = keys.entrySet();
                Iterator<?> itorator = entries.iterator();

                while (itorator.hasNext()) {
                    Entry<String, ?> mapentry = (Entry<String, ?>) itorator
                            .next();
                    String key = mapentry.getKey();
                    Object value = mapentry.getValue();

                    if (value instanceof String) {
                        editorTmp.putString(key, (String) value);
                    } else if (value instanceof Integer) {
                        editorTmp.putInt(key, (Integer) value);
                    } else if (value instanceof Long) {
                        editorTmp.putLong(key, (Long) value);
                    } else if (value instanceof Float) {
                        editorTmp.putFloat(key, (Float) value);
                    } else if (value instanceof Boolean) {
                        editorTmp.putBoolean(key, (Boolean) value);
                    }
                    // else nothing for now
                }

                editorTmp.commit();
            }
        }
    }

    /**
     * 检查外部文件，无效时重新提交一次
     */
    private boolean commitExternal() {
        boolean result = false;

        // Returns false when there is no external file or it is reported invalid. In the invalid
        // case commit writes both sides again, which also flushes any edits already buffered;
        // commit never calls back here, so this cannot loop.
        if (externalPrefs != null) {
            result = externalPrefs.isFileValid();
            if (result == false) {
                commit();
            }
        }

        return result;
    }

    private void prepareEditors() {
        if (editor == null) {
            if (prefs != null) {
                editor = prefs.edit();
            }
        }

        // The external editor is only made while the writable flag from construction holds; when
        // commit opens externalPrefs later, it sets externalEditor itself.
        if (writable && externalEditor == null) {
            if (externalPrefs != null) {
                externalEditor = externalPrefs.edit();
            }
        }

        // Runs on every put and remove, before the new change is buffered.
        commitExternal();
    }

    public void putString(String key, String value) {
        // "t" is reserved for the sync stamp, so it cannot be set or removed through this class;
        // empty keys are ignored without any signal.
        if (!StringUtils.isEmpty(key) && !key.equals("t")) {
            prepareEditors();

            if (editor != null) {
                editor.putString(key, value);
            }

            if (externalEditor != null) {
                externalEditor.putString(key, value);
            }
        }
    }

    public void remove(String key) {
        if (!StringUtils.isEmpty(key) && !key.equals("t")) {
            prepareEditors();

            if (editor != null) {
                editor.remove(key);
            }

            if (externalEditor != null) {
                externalEditor.remove(key);
            }
        }
    }


    /**
     * Returns false if either editor's commit fails; the internal file is written before the
     * external one.
     */
    public boolean commit() {
        boolean result = true;

        // Only the internal editor receives this "t", so at the next construction the internal
        // file looks newer and is copied over the external one.
        long t = System.currentTimeMillis();
        if (editor != null) {
            if (!lessMode) {//非lessMode才更新时间
                if (prefs != null) {
                    editor.putLong("t", t);
                }
            }
            if (!editor.commit()) {
                result = false;
            }
        }

        if (prefs != null && context != null) {
            // prefs is fetched again after writing so later reads use the committed data.
            prefs = context.getSharedPreferences(configName,
                    Activity.MODE_PRIVATE);
        }

        String mountedProperty = null;
        try {
            mountedProperty = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!StringUtils.isEmpty(mountedProperty)) {
            if (mountedProperty.equals(Environment.MEDIA_MOUNTED)) {
                // There is no external file yet, for example because storage was unmounted at
                // construction. It is opened now, all internal data is copied over it, and an
                // editor is kept for later puts; buffered changes already reached the internal
                // file above, so the copy carries them.
                if (externalPrefs == null) {
                    DiskPrefsHost diskStore = openExternalStore(folderName);
                    if (diskStore != null) {
                        externalPrefs = diskStore.getPreferences(configName,
                                Activity.MODE_PRIVATE);

                        if (!lessMode) {
                            copyToExternal(prefs, externalPrefs);
                        } else {
                            copyToExternal(prefs, externalPrefs);
                        }
                        externalEditor = externalPrefs.edit();
                    }
                } else if (externalEditor != null) {
                    if (externalEditor.commit() == false) {
                        result = false;
                    }
                }
            }

            if (mountedProperty.equals(Environment.MEDIA_MOUNTED)
                    || 
                    mountedProperty.equals(Environment.MEDIA_MOUNTED_READ_ONLY)
                        && externalPrefs != null) {
                try {
                    // Reloads externalPrefs through the host that openExternalStore stored, so
                    // reads see what was just written.
                    if (externalStore != null) {
                        externalPrefs = externalStore.getPreferences(
                                configName, Activity.MODE_PRIVATE);
                    }
                } catch (Exception ex) {

                }
            }
        }

        return result;
    }

    /**
     * The internal value wins unless it is missing or empty, in which case the external file is
     * used. For example, internal "" and external "abc" returns "abc", and "" is returned when
     * neither file has the key.
     */
    public String getString(String key) {
        commitExternal();

        String result = "";

        if (prefs != null) {
            result = prefs.getString(key, "");

            if (!StringUtils.isEmpty(result)) {
                return result;
            }
        }

        if (externalPrefs != null) {
            result = externalPrefs.getString(key, "");
        }

        return result;
    }
}
