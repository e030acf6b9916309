/*
 * Gives each install a stable random id. The first call writes a UUID to the INSTALLATION file in
 * the app's files directory, and later calls read it back. The value is then cached in a static
 * field.
 */
package com.taobao.newxp.view.handler.waketaobao;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * used to get installation id
 */
public class InstallationId {

    private static final String FILE_NAME = "INSTALLATION";
    private static String installationId = null;

    /**
     * Synchronized so that concurrent first calls cannot both create the file. An I/O failure
     * becomes a RuntimeException and leaves the cache null, so the next call tries again.
     */
    public synchronized static String getInstallationId(Context context) {
        if (installationId == null) {
            File installation = new File(context.getFilesDir(), FILE_NAME);
            try {
                if (!installation.exists())
                    writeFile(installation);
                installationId = readFile(installation);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return installationId;
    }

    private static String readFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes, "UTF-8");
    }

    private static void writeFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes("UTF-8"));
        out.close();
    }
}
