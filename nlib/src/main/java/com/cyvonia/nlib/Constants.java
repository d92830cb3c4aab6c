package com.cyvonia.nlib;

/**
 * 常量接口。
 * <br/><b>功能：</b>
 * <li>
 * 通用常量接口
 * </li>
 * 
 *
 */
public interface Constants extends OSConstants{
	/**
	 * NLib系统保留字：缺省地址localhost
	 */
	public String LOCALHOST="localhost";//NON-NLS-1
}
