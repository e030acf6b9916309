/*
 * Static helpers for whole-file I/O: checking that a file exists, writing a ByteBuffer to a file
 * through a FileChannel, reading an entire file into a byte array, and deleting recursively. The
 * overloads that take a String path return false or null for a null path and otherwise delegate to
 * the File versions. Most failures are swallowed and reported through the return value. The one
 * exception is an out-of-space error on write, which is raised as StorageException.
 */
package com.taobao.munion.base.caches;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class FileUtils2 {

    public static boolean fileExists(String filePath) {
        if (null == filePath) {
            return false;
        }
        return new File(filePath).exists();
    }

    public static boolean writeFile(String filePath, ByteBuffer buf) throws StorageException {
        if (null == filePath) {
            return false;
        }
        return writeFile(new File(filePath), buf);
    }
    
    /**
     * Overwrites the file with the buffer contents from position 0 up to its limit; returns true
     * on success, or false after deleting the file on any other failure.
     */
    public static boolean writeFile(File file, ByteBuffer buf) throws StorageException {
        FileOutputStream out = null;
        FileChannel channel = null;
        try {
            if (!file.exists()) {
                // Parent directories are created first because createNewFile fails when they are
                // missing.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            out = new FileOutputStream(file);
            channel = out.getChannel();
            ((Buffer) buf).position(0);
            channel.write(buf);
            // force(true) pushes both the content and the metadata to storage before success is
            // reported.
            channel.force(true);
            return true;
        } catch (Exception e) {
            String msg = e.getMessage();
            // ENOSPC in the message marks a full device; this path throws before the delete below,
            // so the partly written file stays in place.
            if(null != msg && msg.contains("ENOSPC")){
                throw new StorageException("not enouth space in flash");
            }
            if(null != file){
                file.delete();
            }
            e.printStackTrace();
            return false;
        } finally {
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != channel) {
                try {
                    channel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    public static byte[] readFile(String filePath) {
        if (null == filePath) {
            return null;
        }
        return readFile(new File(filePath));
    }

    /**
     * Returns the whole file as one array, or null when opening or reading fails.
     */
    public static byte[] readFile(File file) {
        byte[] bytes =null;
        FileInputStream fis = null;
        FileChannel channel = null;
        try {
            fis = new FileInputStream(file);
            channel = fis.getChannel();
            // The buffer is sized from the channel's current size cast to int and filled by a
            // single read call, so the array length equals the file size at that moment.
            ByteBuffer buf = ByteBuffer.allocate((int) channel.size());
            channel.read(buf);
            bytes = buf.array();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != fis) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != channel) {
                try {
                    channel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }

    public static boolean deleteRecursively(String filePath) {
        if (null == filePath) {
            return false;
        }
        return deleteRecursively(new File(filePath));
    }

    /**
     * Deletes children depth-first before the node itself and returns only the result of deleting
     * the top node; a child that could not be removed still shows up as false, because a non-empty
     * directory cannot be deleted.
     */
    public static boolean deleteRecursively(File file) {
        boolean ret = false;
        if (null != file && file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File subFile : files) {
                    if (subFile.isDirectory()) {
                        deleteRecursively(subFile);
                    } else {
                        try {
                            subFile.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            try {
                ret = file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
}
