// Stand-in for the base library com.jiuling.jltools: ACache, Serializable objects kept as files in the app's files dir.
package com.jiuling.jltools.tools;

import android.content.Context;

import com.jiuling.jltools.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ACache {

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getFilesDir(), "ACache");
        dir.mkdirs();
        return new ACache(dir);
    }

    public void put(String key, Serializable value) {
        // Written beside the entry, then renamed over it, so a failed write leaves the old entry.
        File tmp = new File(dir, key + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
            out.writeObject(value);
        } catch (IOException e) {
            LogUtils.error("ACache.put " + key + ": " + e);
            tmp.delete();
            return;
        }
        tmp.renameTo(new File(dir, key));
    }

    /** Null when nothing is stored under the key or the entry can't be read. */
    public Object getAsObject(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            LogUtils.error("ACache.getAsObject " + key + ": " + e);
            return null;
        }
    }

    public boolean remove(String key) {
        return new File(dir, key).delete();
    }
}
