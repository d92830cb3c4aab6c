package com.cyvonia.nlib;

/**
 * 操作系统相关常量接口。
 * <br/><b>功能：</b>
 * <li>
 * 定义了操作系统相关的常量，包括操作系统的名称，平台是否是Windows，平台是否是Linux
 * </li>
 * 
 *
 */
public interface OSConstants {
	
	/**
	 * 操作系统名
	 */
	String OS_NAME=System.getProperty("os.name");
	
	/**
	 * 平台是否是windows
	 */
	boolean IS_WINDOWS = OS_NAME.toLowerCase().indexOf("windows")>-1;//NON-NLS-1
	
	/**
	 * 平台是否是Linux
	 */
	boolean IS_LINUX = OS_NAME.toLowerCase().indexOf("linux")>-1;//NON-NLS-1
}
