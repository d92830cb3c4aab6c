package com.cyvonia.nlib;

/**
 * 回调。
 * 
 * <br/><b>功能：</b>
 * <li>
 * 通用回调接口。
 * </li>
 * 
 * <br/><b>用法示例(参见CallbackList示例):</b>
 * 
 */
public interface ICallback extends ISafeCallback {
	/**
	 * 被调用
	 * @param objects 回调参数
	 */
	public void call(Object... objects);
}
