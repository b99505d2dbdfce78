/*
 * Thread that runs a reboot or power-off command in a root shell. launch builds the thread and
 * starts it at once, and run passes the command to runCommand. runCommand pipes a short sleep, the
 * command and exit into su, while a StreamDrainerThread empties the shell's output. Any other
 * command string is not executed and yields zero.
 */
package com.gy.shutdown.power;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 建立进程工作线程类
 * 
 */
public final class ShellCommandThread extends Thread {
	/** 要执行的命令 */
	public String command;

	/**
	 * 构造方法 
	 */
	public ShellCommandThread() {
		super();
		// This constructor leaves an empty command and does not start the thread; running it would
		// execute nothing.
		command = "";
	}

	/** 
	 * 重载构造 
	 */
	private ShellCommandThread(String command) {
		super();
		this.command = command;
		start();
	}

	/** 
	 * 启动工作线程 
	 */
	public static ShellCommandThread launch(String commandString) {
		return new ShellCommandThread(commandString);
	}

	/*
	 * 以root权限执行一条重启或关机命令，其它命令不执行。
	 */
	private int runCommand(final String command) {
		int returnVal = 0;

		if (command.equals("reboot")
				|| command.equals("reboot -p")) {
			Process process = null;
			// 异步读取线程，命令写完后才启动
			StreamDrainerThread streamDrain = null;
			try {
				// 启动一个root进程
				process = Runtime.getRuntime().exec("su");

				DataOutputStream os = new DataOutputStream(process.getOutputStream());
				// The shell pauses 0.6 seconds before the command, then exits; closing the stream
				// ends the shell's input.
				os.writeBytes("sleep 0.6s" + "\n");
				os.writeBytes(command + "\n");
				os.writeBytes("exit" + "\n");
				os.flush();
				os.close();

				// 该异步线程从进程的输入流读取信息并丢弃它，以免进程因输出缓冲区填满而阻塞
				streamDrain = new StreamDrainerThread(
						this, process);
				// The drainer starts only after the writes and is told to finish once waitFor
				// returns.
				streamDrain.start();

				// 阻塞当前工作线程，等待进程的终止
				process.waitFor();
				// 设置异步线程结束标志，异步线程循环随之结束
				streamDrain.finished = true;

				// 进程结束状态码为非0则摧毁进程
				if (process.exitValue() != 0) {
					// 输出调试信息
					Log.v("GY一键关机", "关机进程结束后……进程销毁");
					// 摧毁进程
					process.destroy();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
				// 写入命令失败时进程仍在运行：摧毁进程（其输出流随之关闭），没有退出码可取
				if (process != null) {
					process.destroy();
				}
				// Returns zero; process is still null here when exec itself failed.
				return returnVal;
			} catch (InterruptedException ex) {
				ex.printStackTrace();
				// 等待被打断时进程仍在运行：通知异步线程结束并摧毁进程，没有退出码可取
				streamDrain.finished = true;
				process.destroy();
				return returnVal;
			}
			// 进程未能启动时没有退出码可取
			if (process != null) {
				returnVal = process.exitValue();
			}
		}
		return returnVal;
	}

	/** 重载运行线程该方法 */
	@Override
	public final void run() {
		runCommand(command);
	}

} // -> end class ShellCommandThread
