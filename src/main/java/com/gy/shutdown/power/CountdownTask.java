/*
 * Runnable that counts the controller's shared countdown field down on the worker thread. It posts
 * each value to the UI handler once a second and calls the controller's shutdown once the value
 * drops below zero. The controller stops it early with cancel and by interrupting the thread
 * recorded when run begins.
 */
package com.gy.shutdown.power;

import android.os.Message;
import android.util.Log;

/**
 * 倒计时工作者线程
 * 
 */
final class CountdownTask implements Runnable {

	/** 指向外围类实例 */
	final ShutdownController controller;
	
	/** 线程句柄 */
	private Thread thread;
	
	/** 线程运行状态 */
	private volatile boolean running;
	
	/** 第一次运行标志变量 */
	private boolean firstTick;

	/** 构造 */
	CountdownTask(ShutdownController controller) {
		this.controller = controller;

		thread = null;
		running = true;
		firstTick = true;
	}

	/**
	 * 获取运行状态
	 * @return 线程状态
	 */
	public final boolean isRunning() {
		return running;
	}
	
	/**
	 * 停止线程
	 */
	public final void cancel() {
		running = false;
	}

	/**
	 * 获取线程句柄
	 * @return 线程实体
	 */
	public final Thread getThread() {
		return thread;
	}

	/** 重载Runnable接口的运行目标 */
	@Override
	public final void run() {
		// 获取当前运行线程实体
		thread = Thread.currentThread();
		// 倒计时循环
		while (running) {
			// 倒计时结束前
			if (controller.countdown >= 0) {
				// 第一次循环不等待
				if (firstTick) {
					// With the default countdown of 3, the values 3, 2, 1 and 0 appear at about
					// zero, one, two and three seconds. The next pass then finds -1 and shuts down
					// without sleeping.
					firstTick = false;
				} else {
					// 使工作线程休息1000毫秒
					try {
						Thread.sleep(1000);
					} catch (InterruptedException ex) {
						ex.printStackTrace();
						// 输出调试信息
						Log.v("GY一键关机", "打断");
						// 被打断后不再继续，否则会多一次循环
						return;
					}
				}
				// 显示倒计数
				final Message msg = controller.uiHandler
						.obtainMessage(1);
				msg.arg1 = controller.countdown;
				controller.uiHandler.sendMessage(msg);
				// 更新倒计时秒数
				controller.countdown--;
			} else {
				// Clearing the flag first ends the loop once shutdown returns, so shutdown is
				// called only once from here.
				running = false;

				// 执行关机
				controller.shutdown();
			}
		}
	}

} // -> end class CountdownTask
