package com.cyvonia.nlib.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 输入输出工具类。
 */
public class IOUtils {
    /**
     * 判断文件是否存在。
     * 
     * @param file 文件。
     * @return 文件存在（且不是目录）时返回true。
     */
    public static boolean existsFile(File file) {
        return file != null && file.isFile();
    }

    /**
     * 判断文件是否存在。
     * 
     * @param filePath 文件路径。
     * @return 文件存在（且不是目录）时返回true。
     */
    public static boolean existsFile(String filePath) {
        return filePath != null && existsFile(new File(filePath));
    }

    /**
     * 把输入流的内容全部复制到输出流。
     * 
     * @param in 输入流。
     * @param out 输出流。
     * @throws IOException 读写时出现的异常。
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        // Copies until end of stream. Neither stream is closed here; the caller owns both.
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        out.flush();
    }

    /**
     * 关闭流，忽略null和关闭时出现的异常。
     * 
     * @param closeable 要关闭的流。
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * 创建目录（包括不存在的上级目录）。
     * 
     * @param dir 目录，null表示当前目录。
     * @return 目录存在或创建成功时返回true。
     */
    public static boolean makeDirectory(File dir) {
        // An existing directory returns true without calling mkdirs. If a regular file exists at
        // the path, mkdirs fails and this returns false.
        return dir == null || dir.isDirectory() || dir.mkdirs();
    }

    /**
     * 把字符串以UTF-8编码写入文件，覆盖原有内容。
     * 
     * @param file 文件。
     * @param content 文件内容。
     * @throws IOException 写文件时出现的异常。
     */
    public static void writeFile(File file, String content) throws IOException {
        // FileOutputStream truncates an existing file and creates a missing one, but it does not
        // create missing parent directories.
        Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try {
            writer.write(content);
        } finally {
            // Closing the writer also closes the file stream opened above.
            close(writer);
        }
    }

    /**
     * 删除文件。
     * 
     * @param file 文件。
     * @return 是否删除成功。
     */
    public static boolean deleteFile(File file) {
        // Returns false when the file is missing or is a non-empty directory. A null file throws.
        return file.delete();
    }
}
