package com.cyvonia.nlib;

import java.io.IOException;
import java.io.InputStream;

/**
 * 输入流处理回调。
 * <br/><b>功能：</b>
 * <li>
 * 用于处理输入流的通用接口
 * </li>
 * 
 *
 */
public interface IInputStreamCallback {
	/**
	 * 输入流处理方法
	 * @param in 待处理的输入流
	 * @throws IOException
	 */
	public void read(InputStream in) throws IOException;
}
