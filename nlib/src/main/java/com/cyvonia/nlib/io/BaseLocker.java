package com.cyvonia.nlib.io;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.internal.adaptor.BasicLocation;
import org.eclipse.core.runtime.internal.adaptor.Locker;

/**
 * 基本锁的实现类。
 * <br/><b>功能：</b>
 * <li>
 * BaseLocker类基于eclipse的Locker，在指定目录下以锁文件实现加锁与释放。
 * </li>
 * 
 *
 */
public class BaseLocker {
	/**
	 * 缺省锁文件名
	 */
	public static final String DEFAULT_FILE_NAME=".lock";//NON-NLS-1
	
	private File lock;
	
	/**
	 * 创建Lock锁，调用BasicLocation的静态方法，传入file和lockMode参数，创建锁的实现类实例Locker。
	 * @param lock 锁文件对象
	 * @param lockMode 锁模式
	 * @return Locker对象
	 */
	public static Locker createLocker( File lock, String lockMode){
		return BasicLocation.createLocker(lock, lockMode);
	}
	
	private Locker locker = null;
	private int count = 0;
	/**
	 * 指定目录的创建锁方法。
	 * @param dir 指定的目录
	 */
	public BaseLocker(String dir){
		this(dir,DEFAULT_FILE_NAME);
	}
	/**
	 * 指定目录和文件的创建锁方法。
	 * @param dir 指定的目录
	 * @param filename 指定的文件
	 */
	public BaseLocker(String dir,String filename){
		this.lock = new File(dir, filename);
	}
	/**
	 * 获取锁件对象，首次调用时创建
	 * @return Locker对象
	 */
	private Locker getLocker() {
		if(locker==null) {	
			// Created once on first use with a null lock mode, then reused for every lock and
			// release.
			locker = createLocker(lock, null);
			
		}
		return locker;
	}
	/**
	 * 判断是否已上锁
	 * @return 是否已上锁
	 * @throws IOException 
	 */
	public boolean isLocked() throws IOException{
		return getLocker().isLocked();
	}
	
	/**
	 * 上锁，锁文件所在目录不存在时先创建
	 * @return 是否上锁完成
	 * @throws IOException
	 */
	public synchronized boolean lock() throws IOException{
		// Creates missing parent directories before the Locker touches the lock file.
		if(!lock.getParentFile().exists()){
			lock.getParentFile().mkdirs();
		}
		boolean result = getLocker().lock();
		// count is 0 or 1, not a nesting depth: a second successful lock leaves it at 1, and a
		// single release clears it.
		if(result) count = 1;
		return result;
	}
	
	/**
	 * 锁件释放
	 */
	public synchronized void release(){
		// Releases and resets count whether or not this instance holds the lock.
		getLocker().release();
		count = 0;
	}
	
	/**
	 * 获取本锁持有锁的次数：上锁成功后至释放前为1，否则为0
	 * @return 持有锁的次数
	 */
	protected synchronized int getCount(){
		return count;
	}
}
