/*
 * Holds one process-wide thread pool, created with the class, to run Runnables and withdraw them;
 * null tasks are ignored by both methods.
 */
package com.welrarix.android.app.base.threadpool;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理类
 * 
 * 
 */
public class ThreadPoolManager
{
	
	private static ThreadPoolManager mInstance = new ThreadPoolManager();
	
	private ThreadPoolExecutor executor;
	
	private long keepAliveTime = 10;
	
	private TimeUnit unit = TimeUnit.MINUTES;
	
	/**
	 * With 4 cores this gives 9 core threads and a maximum of max(20, 9) = 20; since the work
	 * queue has no bound, tasks beyond the busy core threads wait in the queue.
	 */
	private int corePoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
	
	private int maximumPoolSize = Math.max(20, corePoolSize);
	
	public static ThreadPoolManager getInstance()
	{
		
		return mInstance;
	}
	
	private ThreadPoolManager()
	{
		
		executor =
			new ThreadPoolExecutor(corePoolSize,
				maximumPoolSize,
				keepAliveTime,
				unit,
				new LinkedBlockingQueue<Runnable>(),
				Executors.defaultThreadFactory(),
				new ThreadPoolExecutor.AbortPolicy());
		
	}
	
	/**
	 * 添加线程
	 * 
	 * @param runnable
	 */
	public void execute(Runnable runnable)
	{
		if (runnable != null)
		{
			
			executor.execute(runnable);
		}
	}
	
	/**
	 * 移除线程
	 * 
	 * @param runnable
	 */
	public void remove(Runnable runnable)
	{
		if (runnable != null)
		{
			
			// The executor removes a task only while it is still waiting in the queue; one already
			// running is not stopped.
			executor.remove(runnable);
		}
	}
}
