package com.cyvonia.nlib;

/**
 * Lambda回调方法接口。
 * 
 * <br/><b>功能：</b>
 * <li>
 * 一种更方便地声明回调方法的方式。实现该lambda回调方法，可以在需要回调的方法中重写回调方法
 * </li>
 * 
 * <br/><b>用法示例：</b>
 * <pre>
 * 		ILambdaCallback callback= new ILambdaCallback(){
 * 			public Object call(Object... params) {
 * 				return "called";
 * 			}
 * 		};
 * 		System.out.println(callback.call(null));
 * 		
 * 		//实例化时也可以用如下匿名调用的方式
 * 		System.out.println(
 * 				(new ILambdaCallback(){
 * 					public Object call(Object... params) {
 * 						return "lambda called";
 * 					}
 * 				}).call()
 * 		);
 * 
 * 		//控制台输出：
 * 	    called
 * 	    lambda called
 * </pre>
 * 
 *
 */
public interface ILambdaCallback {
	
	/**
	 * 被调用
	 * @param params 回调方法的参数
	 * @return 回调方法的返回值
	 */
	public abstract Object call(Object... params);
}
