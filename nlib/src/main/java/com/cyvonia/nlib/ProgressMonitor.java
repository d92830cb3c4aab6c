/*
 * Implements the Eclipse progress monitor contract by keeping task and sub-task names, total and
 * completed work, and done and canceled flags, and notifying registered listeners after each
 * change. Callers are expected to call beginTask, then worked or internalWorked, then done; after
 * done, beginTask, worked and internalWorked throw, while done itself does nothing. Task state
 * changes other than setTaskName run synchronized on the monitor, and listeners are called inside
 * that lock, on the caller's thread.
 */
package com.cyvonia.nlib;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * 进度管理器。
 * <br/><b>功能：</b>
 * <li>
 * 该类为eclipse提供的进度监视器的实现。
 * </li>
 * 
 *
 */
public class ProgressMonitor implements IProgressMonitor {
	private String taskName="";
	private String subTask="";
	private int totalWork=0;
	/**
	 * Held as a double so that internalWorked can add fractional amounts of work.
	 */
	private double worked=0;
	/**
	 * Volatile so that isDone can read the flag without taking the lock.
	 */
	private volatile boolean done=false;
	private volatile boolean canceled=false;
	private transient List<IProgressMonitorListener> listeners=new ArrayList<IProgressMonitorListener>();
	
	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#beginTask(java.lang.String, int)
	 */
	public synchronized void beginTask(String name, int totalWork) {
		// A finished monitor cannot be restarted, so beginTask after done throws.
		if(done)throw new RuntimeException();
		taskName=name;
		this.totalWork=totalWork;
		fireBegan();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#done()
	 */
	public synchronized void done() {
		// Later calls return here, so listeners receive taskDone only once.
		if(this.done)return;
		
		// Forcing worked up to totalWork makes getProgress return 1.0 after done, e.g. 40 of 100
		// becomes 100 of 100, as long as totalWork is not zero.
		worked=totalWork;
		
		done=true;
		fireDone();
	}
	/**
	 * 内部工作。
	 * @param work 工作量
	 */
	public synchronized void internalWorked(double work){
		if(done)throw new RuntimeException();
		this.worked += work;
		fireWorked();
	}
	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#isCanceled()
	 */
	public synchronized boolean isCanceled() {
		return canceled;
	}
	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#setCanceled(boolean)
	 */
	public synchronized void setCanceled(boolean value) {
		canceled=value;
		// Only setting true notifies listeners; clearing the flag fires nothing, and setting true
		// twice fires taskCanceled twice.
		if(canceled){
			fireCanceled();
		}
	}
	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#setTaskName(java.lang.String)
	 */
	public void setTaskName(String name) {
		taskName=name;
	}
	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#subTask(java.lang.String)
	 */
	public synchronized void subTask(String name) {
		this.subTask=name;
		fireSubTaskBegan();
	}
	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#worked(int)
	 */
	public synchronized void worked(int work) {
		if(done)throw new RuntimeException();
		
		// internalWorked repeats the done check and is also synchronized, which is allowed because
		// Java monitors are reentrant.
		internalWorked(work);
	}
	
	/**
	 * 获取进度百分比
	 * @return 进度百分比
	 */
	public synchronized double getProgress(){
		// The division is done in double, e.g. 25 of 200 gives 0.125; with totalWork 0 it yields
		// NaN or Infinity rather than throwing.
		return getWorked()/getTotalWork();
	}
	
	/**
	 * 获取当前任务名称
	 * @return 当前任务名称
	 */
	public String getTaskName(){
		return taskName;
	}
	
	/**
	 * 获取当前子任务名称
	 * @return 当前子任务名称
	 */
	public String getSubTask(){
		return subTask;
	}
	
	/**
	 * 获取任务总工作量
	 * @return 任务总工作量
	 */
	public int getTotalWork(){
		return totalWork;
	}
	
	/**
	 * 获取当前已完成量
	 * @return 当前已完成量
	 */
	public synchronized double getWorked(){
		return worked;
	}
	
	/**
	 * 任务是否完成
	 * @return 是否完成
	 */
	public boolean isDone(){
		return done;
	}
	
	/**
	 * 增加一个监听器
	 * @param l 监听器
	 */
	public void addListener(IProgressMonitorListener l){
		listeners.add(l);
	}
	
	/**
	 * 移除一个监听器
	 * @param l 监听器
	 */
	public void removeListener(IProgressMonitorListener l){
		listeners.remove(l);
	}
	/**
	 * Each fire method calls listeners in the order they were added; state is already updated, and
	 * a listener exception ends the loop and reaches the caller.
	 */
	protected void fireBegan() {
		for(IProgressMonitorListener l:listeners){
			l.taskBegan();
		}
	}
	protected void fireSubTaskBegan() {
		for(IProgressMonitorListener l:listeners){
			l.subTaskBegan();
		}
	}
	protected void fireWorked() {
		for(IProgressMonitorListener l:listeners){
			l.taskWorked();
		}
	}
	protected void fireDone() {
		for(IProgressMonitorListener l:listeners){
			l.taskDone();
		}
	}
	protected void fireCanceled() {
		for(IProgressMonitorListener l:listeners){
			l.taskCanceled();
		}
	}

}
