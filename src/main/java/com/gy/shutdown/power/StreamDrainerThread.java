package com.gy.shutdown.power;

import java.io.BufferedInputStream;

/**
 * 产生一个进程流的异步线程
 * 
 * <br>
 * 从进程流中读取数据并丢弃之，以免进程因输出缓冲区填满而阻塞。
 */
final class StreamDrainerThread extends Thread {
	/** 指向外围类实例 */
	final ShellCommandThread parent;
	/** 线程结束控制变量 */
	boolean finished;
	/** 异步读取流线程指向进程实体 */
	Process process;

	/**
	 * 重载构造
	 * @param parent 启动该线程的命令线程
	 * @param process 用于异步读取进程实体流的
	 */
	public StreamDrainerThread(final ShellCommandThread parent, Process process) {

		super();
		this.parent = parent;

		this.process = process;

		finished = false;
	}

	/*
	 * 异步读取流线程
	 */
	@Override
	public final void run() {

		try {
			// Only standard output is drained.
			if (process != null) {

				/* 获取进程的输入流 */
				final BufferedInputStream inputStream = new BufferedInputStream(process.getInputStream());

				while (process != null && !finished) {
					// 读取并丢弃数据，直到流结束
					while (inputStream.read() != -1) {
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
} // -> end class StreamDrainerThread
