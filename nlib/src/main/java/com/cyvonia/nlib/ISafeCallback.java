package com.cyvonia.nlib;

/**
 * 安全回调接口。
 * 
 * <br/><b>功能：</b>
 * <li>
 * 通用安全回调接口。
 * </li>
 * 
 * <br/><b>用法示例(参见SafeCallbackList示例):</b>
 * 
 *
 */
public interface ISafeCallback {
	/**
	 * 被调用
	 * @param objects 回调参数
	 * @throws Exception 可选的异常
	 */
	public void call(Object... objects) throws Exception;
}
