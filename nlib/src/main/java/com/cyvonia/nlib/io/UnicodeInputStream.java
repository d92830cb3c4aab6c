/*
 * Buffers an input stream and, on the first read or detectCharset call, checks whether it begins
 * with a UTF-8, UTF-32 or UTF-16 byte order mark, recording the matching charset name. Detection
 * runs once; by default the matched mark is consumed so that reads start at the content, and with
 * skipping turned off the stream is rewound to its first byte.
 */
package com.cyvonia.nlib.io;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Unicode输入流。
 * <br/><b>功能：</b>
 * <li>
 * Unicode输入流为输入流的扩展实现，提供了各类字符编码，如UTF-8，UTF-16等的BOM检测方法，并支持跳过BOM字符。
 * </li>
 * 
 *
 */
public class UnicodeInputStream extends BufferedInputStream {
	/**
	 * utf-8字节码
	 */
	public static final byte[] BOM_UTF8=new byte[]{(byte)0xef,(byte)0xbb,(byte)0xbf};
	/**
	 * utf-16大端模式字节码
	 */
	public static final byte[] BOM_UTF16_BE=new byte[]{(byte)0xfe,(byte)0xff};
	/**
	 * utf-16小端模式字节码
	 */
	public static final byte[] BOM_UTF16_LE=new byte[]{(byte)0xff,(byte)0xfe};
	/**
	 * utf-32大端模式字节码
	 */
	public static final byte[] BOM_UTF32_BE=new byte[]{
		(byte)0x00,(byte)0x00,(byte)0xfe,(byte)0xff	
	};
	/**
	 * utf-32小端模式字节码
	 */
	public static final byte[] BOM_UTF32_LE=new byte[]{
		(byte)0xff,(byte)0xfe,(byte)0x00,(byte)0x00	
	};
	
	/**
	 * 允许的编码方式
	 */
	public static final byte[][] BOM=new byte[][]{
		BOM_UTF8,BOM_UTF32_BE,BOM_UTF32_LE,BOM_UTF16_BE,BOM_UTF16_LE
	};
	
	/**
	 * 输入流的格式检测支持的编码种类
	 */
	public static final String[] CHARSETS=new String[]{
		"UTF-8","UTF-32","UTF-32","UTF-16","UTF-16"//NON-NLS-1,NON-NLS-2,NON-NLS-3,NON-NLS-4,NON-NLS-5
	};
	/**
	 * Takes effect only if set before the first read or detectCharset call.
	 */
	private boolean skipBom=true;
	private volatile boolean first=true;
	/**
	 * Stays null when no byte order mark matches.
	 */
	private String charset;

	/**
	 * 指定输入流的构造方法
	 * @param in 指定的输入流
	 */
	public UnicodeInputStream(InputStream in) {
		super(in);
	}
	
	/**
	 * 指定输入流和缓冲区大小的构造方法
	 * @param in 指定输入流
	 * @param size 指定输入流缓冲区大小
	 */
	public UnicodeInputStream(InputStream in, int size) {
		super(in, size);
	}

	/*
	 * 读取流的下一字节
	 * @see java.io.BufferedInputStream#read()
	 */
	@Override
	public synchronized int read() throws IOException {
		detectBOM();
		return super.read();
	}
	
	/*
	 * 读取字节到指定数组
	 * @see java.io.BufferedInputStream#read(byte[], int, int)
	 */
	@Override
	public synchronized int read(byte[] b, int off, int len)
			throws IOException {
		detectBOM();		
		return super.read(b, off, len);
	}



	private synchronized void detectBOM() throws IOException{
		if(!first) return;
		
		// The mark lets each failed candidate rewind to the first byte; the limit far exceeds the
		// four-byte longest mark.
		super.mark(8192);
		// Candidates follow BOM order, which CHARSETS mirrors by index, so the UTF-32 LE mark is
		// tried before the UTF-16 LE mark it begins with. For ff fe 41 00, the UTF-32 LE check
		// reads four bytes, fails and resets, then UTF-16 LE matches and reading resumes at 41.
		for(int i=0;i<BOM.length;i++){
			byte[] b=new byte[BOM[i].length];
			super.read(b, 0, b.length);
			if(!Arrays.equals(b, BOM[i])){
				super.reset();
				continue;
			}
			charset=CHARSETS[i];
			// BOM已读过即跳过，此时直接返回
			if(skipBom) break;
			super.reset();
			break;
		}
		first=false;
	}

	public boolean isSkipBom() {
		return skipBom;
	}

	public void setSkipBom(boolean skipBom) {
		this.skipBom = skipBom;
	}

	/**
	 * Returns null when no mark is recognized; with skipping on, calling it first also consumes
	 * the mark.
	 */
	public String detectCharset() throws IOException {
		detectBOM();
		return charset;
	}
	
	
}
