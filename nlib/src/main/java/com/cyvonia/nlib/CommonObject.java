package com.cyvonia.nlib;

import org.eclipse.core.runtime.PlatformObject;

/**
 * 通用对象。
 * <br/><b>功能：</b>
 * <li>
 * 该对象为抽象类，继承了org.eclipse.core.runtime.PlatformObject类，表明该对象具有eclipse软件平台的适配器机制。
 * </li>
 * 
 *
 */
public abstract class CommonObject extends PlatformObject {

}
