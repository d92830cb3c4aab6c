package com.cyvonia.nlib;

/**
 * 进度监听器。
 * <br/><b>功能：</b>
 * <li>
 * 简单的进度监听器，提供了事件激发方法和一个空实现。
 * </li>
 * 
 *
 */
public interface IProgressMonitorListener {
	/**
	 * 当开始时激发。
	 */
	public void taskBegan();
	
	/**
	 * 当子任务开始时激发。
	 */
	public void subTaskBegan();
	
	/**
	 * 当工作进度增加时激发。
	 */
	public void taskWorked();
	
	/**
	 * 当完成时激发。
	 */
	public void taskDone();
	
	/**
	 * 当取消时激发。
	 */
	public void taskCanceled();
	
	/**
	 * 该类为进度监听器的空实现。
	 */
	static class Stub implements IProgressMonitorListener{

		/*
		 * 开始
		 * @see com.cyvonia.nlib.IProgressMonitorListener#taskBegan()
		 */
		public void taskBegan() {
			
		}

		/*
		 * 子任务开始
		 * @see com.cyvonia.nlib.IProgressMonitorListener#subTaskBegan()
		 */
		public void subTaskBegan() {
			
		}

		/*
		 * 任务工作
		 * @see com.cyvonia.nlib.IProgressMonitorListener#taskWorked()
		 */
		public void taskWorked() {
			
		}

		/*
		 * 任务完成
		 * @see com.cyvonia.nlib.IProgressMonitorListener#taskDone()
		 */
		public void taskDone() {
			
		}

		/*
		 * 任务取消
		 * @see com.cyvonia.nlib.IProgressMonitorListener#taskCanceled()
		 */
		public void taskCanceled() {
			
		}

		
	}
}
