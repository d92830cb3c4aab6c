package com.cyvonia.nlib;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全回调列表。
 * 
 * <br/><b>功能：</b>
 * <li>
 * 维护一个ISafeCallback回调列表，并可以同时激发所有回调方法。
 * </li>
 * 
 * <br/><b>用法示例：</b>
 * <pre>
 *     final SafeCallbackList list = new SafeCallbackList();
 *     ISafeCallback cb1 = new ISafeCallback(){
 *          public void call(Object... args) throws Exception{
 *              System.out.println("cb1");
 *          }
 *     };
 *     ISafeCallback cb2 = new ISafeCallback(){
 *          public void call(Object... args) throws Exception{
 *              System.out.println("cb2");
 *          }
 *     };
 *     list.addCallback(cb1);
 *     list.addCallback(cb2);
 *     list.fireCallback();
 *     
 *     //控制台输出：
 *     cb1
 *     cb2
 * </pre>
 * 
 *
 */
public class SafeCallbackList {
	private List<ISafeCallback> list=new ArrayList<ISafeCallback>();

	/**
	 * Returns the live list rather than a copy, so changes made through it affect firing, and
	 * changing it during a fire makes the loop throw.
	 */
	public List<ISafeCallback> getList(){
		return list;
	}
	/**
	 * 增加一个回调
	 * @param callback 回调方法
	 */
	public void addCallback(ISafeCallback callback){
		list.add(callback);
	}
	/**
	 * 移除一个回调
	 * @param callback 回调方法
	 */
	public void removeCallback(ISafeCallback callback){
		list.remove(callback);
	}
	/**
	 * 顺序激发列表中的所有回调方法
	 * @param objects 回调参数
	 * @throws Exception
	 */
	public void fireCallback(Object... objects) throws Exception{
		for(ISafeCallback callback:list){
			// The first exception a callback throws ends the loop, so later callbacks are skipped
			// and the exception reaches the caller.
			callback.call(objects);
		}
	}
}
