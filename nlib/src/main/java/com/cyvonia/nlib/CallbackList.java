package com.cyvonia.nlib;

import java.util.ArrayList;
import java.util.List;

/**
 * 回调列表。
 * 
 * <br/><b>功能：</b>
 * <li>
 * 维护一个ICallback回调列表，并可以同时激发所有回调方法。
 * </li>
 * 
 * <br/><b>用法示例：</b>
 * <pre>
 *     final CallbackList list = new CallbackList();
 *     ICallback cb1 = new ICallback(){
 *          public void call(Object... args){
 *              System.out.println("cb1");
 *          }
 *     };
 *     ICallback cb2 = new ICallback(){
 *          public void call(Object... args){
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
public class CallbackList {
	private List<ICallback> list=new ArrayList<ICallback>();

	public List<ICallback> getList(){
		return list;
	}
	
	/**
	 * 增加一个回调
	 * @param callback 回调方法
	 */
	public void addCallback(ICallback callback){
		// Duplicates are kept and fire once per entry; a null entry throws NullPointerException
		// when fired.
		list.add(callback);
	}
	
	/**
	 * 移除一个回调
	 * @param callback 回调方法
	 */
	public void removeCallback(ICallback callback){
		// Removes only the first equal entry; further duplicates stay.
		list.remove(callback);
	}

	/**
	 * 顺序激发列表中的所有回调方法
	 * @param objects 回调参数
	 */
	public void fireCallback(Object... objects){
		// Iterates the live list, so a callback that adds or removes callbacks during firing makes
		// the loop throw ConcurrentModificationException.
		for(ICallback callback:list){
			callback.call(objects);
		}
	}
	
}
