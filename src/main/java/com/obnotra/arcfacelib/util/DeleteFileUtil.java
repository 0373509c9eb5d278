/*
 * Deletes a path depth-first, removing children before their folder because a non-empty folder
 * can't be deleted. The return value is only the top file's delete result.
 */
package com.obnotra.arcfacelib.util;

import java.io.File;

/**
 * 删除文件或整个目录
 */
public class DeleteFileUtil {
    public static boolean delete(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
