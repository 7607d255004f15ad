/*
 * Writes text into files under the seldetix folder chosen by SdCardTools, either replacing the
 * file or appending a line to it. Each method returns the file's absolute path, or logs the
 * exception and returns null. A fileName containing subfolders works only when those subfolders
 * already exist, because neither method creates them.
 */
package cn.dorvetia.wawoapp.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.RandomAccessFile;

/**
 * 保存文本信息的文件工具 需要Context
 */
public class TextFileUtils {

    /**
     * 将文本内容写到文件（覆盖）
     *
     * @param text     内容
     * @param fileName 文件名被路径例如foo/bar.txt
     * @return 路径
     */
    public static final String writeTextFile(Context context, String text,
                                             String fileName) {
        try {
            File file = new File(SdCardTools.getSeldetixDir(context),
                    fileName);
            // Marks the file for deletion when the virtual machine exits normally, so the written
            // file is treated as temporary.
            file.deleteOnExit();
            file.createNewFile();
            // FileWriter truncates any earlier content and encodes with the platform default
            // charset; the finally block closes the writer even when writing fails.
            FileWriter writer = new FileWriter(file);
            try {
                writer.write(text);
                writer.flush();
            } finally {
                writer.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogUtils.error(e);
            return null;
        }
    }

    /**
     * 将文本内容追加到文件末尾
     *
     * @param text     内容
     * @param fileName 文件名被路径例如foo/bar.txt
     * @return 路径
     */
    public static final String appendTextFile(Context context, String text,
                                              String fileName) {
        try {
            File file = new File(SdCardTools.getSeldetixDir(context),
                    fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            try {
                // Seeking to the current length puts new bytes after the existing content: for a
                // 10-byte file and text "ab", bytes 10 to 13 receive "ab" followed by CR LF.
                raf.seek(raf.length());
                // Unlike writeTextFile, this always encodes as UTF-8 and adds a CR LF line ending.
                raf.write((text + "\r\n").getBytes("UTF-8"));
            } finally {
                raf.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogUtils.error(e);
            return null;
        }
    }
}
