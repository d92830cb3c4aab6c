/*
 * Thin dom4j helpers for reading, building and saving XML documents, plus a reversible escape for
 * attribute text. saveDocument first creates any missing parent folders through IOUtils, then
 * writes indented XML. escapeText and unescapeText form a pair: text passed through the first
 * comes back unchanged from the second.
 */
package com.cyvonia.nlib.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * XML工具类。
 */
public class XMLUtils {
    /**
     * 读取XML文件。
     * 
     * @param file XML文件。
     * @return XML文档。
     * @throws DocumentException 解析文件时出现的异常。
     */
    public static Document getDocument(File file) throws DocumentException {
        return new SAXReader().read(file);
    }

    /**
     * 创建XML元素。
     * 
     * @param name 元素名称。
     * @return XML元素。
     */
    public static Element createElement(String name) {
        return DocumentHelper.createElement(name);
    }

    /**
     * 创建以给定元素为根元素的XML文档。
     * 
     * @param root 根元素。
     * @return XML文档。
     */
    public static Document createDocument(Element root) {
        return DocumentHelper.createDocument(root);
    }

    /**
     * 以UTF-8编码保存XML文档，文件所在目录不存在时先创建。
     * 
     * @param file XML文件。
     * @param document XML文档。
     * @throws IOException 写文件时出现的异常。
     */
    public static void saveDocument(File file, Document document) throws IOException {
        // The absolute form gives even a bare file name a parent folder; if that folder cannot be
        // made, the failure appears when the stream is opened on the next line.
        IOUtils.makeDirectory(file.getAbsoluteFile().getParentFile());
        OutputStream out = new FileOutputStream(file);
        try {
            // The pretty-print format indents nested elements onto separate lines, and its
            // encoding defaults to UTF-8.
            XMLWriter writer = new XMLWriter(out, OutputFormat.createPrettyPrint());
            writer.write(document);
            // The writer buffers, so it is flushed before the finally block; only the raw stream
            // is closed afterwards, and any failure while closing is swallowed by IOUtils.close.
            writer.flush();
        } finally {
            IOUtils.close(out);
        }
    }

    /**
     * 转义XML属性值中解析时不能保留的字符（换行、回车、制表符）及转义符'\'。<br>
     * 引号、'&amp;'、'&lt;'等字符由XML写入时处理。
     * 
     * @param text 原文本。
     * @return 转义后的文本。
     * @see #unescapeText(String)
     */
    public static String escapeText(String text) {
        // The input length is a lower bound on the output length, since each character emits one
        // or two.
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            // A backslash is doubled so that a real backslash followed by n is not read back as an
            // escaped newline; for example a tab becomes backslash-t and a backslash becomes two
            // backslashes.
            case '\\':
                sb.append("\\\\");
                break;
            case '\n':
                sb.append("\\n");
                break;
            case '\r':
                sb.append("\\r");
                break;
            case '\t':
                sb.append("\\t");
                break;
            default:
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 还原由escapeText转义的文本。
     * 
     * @param text 转义后的文本。
     * @return 原文本。
     * @see #escapeText(String)
     */
    public static String unescapeText(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A backslash in the last position has no partner and is kept as it is. Any escaped
            // character other than n, r or t is copied literally, so backslash, backslash, n
            // yields one backslash followed by n.
            if (c == '\\' && i + 1 < text.length()) {
                c = text.charAt(++i);
                c = c == 'n' ? '\n' : c == 'r' ? '\r' : c == 't' ? '\t' : c;
            }
            sb.append(c);
        }
        return sb.toString();
    }
}
