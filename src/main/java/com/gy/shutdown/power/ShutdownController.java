/*
 * Drives the one-tap power-off flow for an activity, and checkRoot must run first. When no su
 * binary exists, checkRoot shows a notice whose button calls unroot and returns null. Otherwise it
 * starts a worker HandlerThread with its handler, creates a UI handler on the calling thread and
 * returns this. start then shows a confirm dialog and posts a CountdownTask to the worker; the
 * task updates the dialog through uiHandler and calls shutdown at the end. shutdown and
 * cancelShutdown both dismiss the dialog, stop the threads and finish the activity; only shutdown
 * launches the power-off command.
 */
package com.gy.shutdown.power;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.HandlerThread;
import android.util.Log;
import android.widget.Toast;

import com.gy.shutdown.R;

import java.io.File;

/**
 * 一键关机管理类
 * 
 */
public final class ShutdownController {

	/** 应用程序父进程 */
	private Activity activity;

	/** 确认关机对话框 */
	AlertDialog dialog = null;

	/** 倒计时秒数 */
	int countdown = 3;

	/** 关机提示基础信息 */
	String baseMessage = null;

	/** 工作者线程ui指针 */
	private ControllerHandler workerHandler = null;

	/** 工作者线程 */
	private HandlerThread workerThread = null;

	/** 倒计时工作线程 */
	private CountdownTask countdownTask = null;

	/** UI线程Handler */
	ControllerHandler uiHandler = null;

	/**
	 * 构造方法
	 */
	public ShutdownController() {
		activity = null;
		dialog = null;
	}

	/**
	 * 停止工作线程
	 */
	private void stop() {
		// 定时执行线程停止循环
		if (countdownTask.isRunning())
			// 停止循环
			countdownTask.cancel();
		// 定时执行线程停止sleep状态运行（结束线程）
		countdownTask.getThread().interrupt();
		// 退出工作线程的消息循环
		workerThread.quit();
	}

	/**
	 * 通过检查su文件是否存在判断手机是否root，未root则弹出对话框通知用户并返回null
	 */
	public final ShutdownController checkRoot(Activity activity) {
		// The activity is kept for later dialogs, toasts and finish calls, so it is stored even
		// when no root is found.
		this.activity = activity;
		// 如果文件存在，说明手机已经经过root了
		File file1 = new File("/system/bin/su");
		File file2 = new File("/system/xbin/su");

		// 如果这些文件都不存在，说明几乎可以肯定手机没有被root
		if (!(file1.exists()) && !(file2.exists())) {
			// The button reaches unroot by name through reflection, so renaming that method or the
			// enum constant breaks the link.
			new AlertDialog.Builder(this.activity)
					.setTitle(
							this.activity.getResources().getString(
									R.string.error))
					.setMessage(
							this.activity.getResources().getString(
									R.string.alert_unroot))
					.setPositiveButton(
							"确定",
							new UnrootClickInvoker(getClass(), Action.unroot
									.toString(), this)).create().show();
			return null;
		} else {
			// 设置提示基本信息
			baseMessage = this.activity.getResources().getString(
					R.string.alert_msg);

			// 初始化工作线程
			workerThread = new HandlerThread("sub_thread");
			// The thread is started first because getLooper yields a looper only for a started
			// thread.
			workerThread.start();
			// 挂接UI管理指针用于向工作线程发送消息
			workerHandler = new ControllerHandler(this, workerThread
					.getLooper());
			// Built on the calling thread's looper; when called from onCreate, dialog updates run
			// on the UI thread.
			uiHandler = new ControllerHandler(this);
		}
		return this;
	} // - > end method checkRoot

	/**
	 * 取消关机按钮事件触发方法
	 */
	public final void cancelShutdown() {
		// 把对话框取掉
		dialog.dismiss();
		// 停掉倒计时线程
		stop();
		// 显示取消关机的Toast
		Toast.makeText(activity, "取消关机！", Toast.LENGTH_SHORT).show();
		// 结束程序
		activity.finish();
	}

	/**
	 * 关机按钮事件触发方法
	 */
	public final void shutdown() {
		// 把对话框取掉
		dialog.dismiss();
		// 停掉倒计时线程
		stop();
		// 启动一个进程执行关机命令
		ShellCommandThread.launch("reboot -p");
		// 结束程序
		activity.finish();
	}

	/** 启动一键关机 */
	public final void start() {
		// 弹出确认是否关机的对话框
		dialog =
		new AlertDialog.Builder(activity)
		// 设置警告对话框的标题
				.setTitle(activity.getResources().getString(R.string.alert_title))
				// 设置显示的内容
				.setMessage("")
				// 添加确定按钮
				.setPositiveButton(
						"确定",
						new ShutdownClickInvoker(getClass(),
								Action.shutdown.toString(), this))
				// 添加取消按钮
				.setNegativeButton(
						"取消",
						new CancelClickInvoker(getClass(),
								Action.cancelShutdown.toString(), this))
				// 创建对话框
				.create();
		// 显示对话框
		dialog.show();

		// 倒计时任务，在工作者线程中循环更新对话框内容，倒计时结束后关机
		countdownTask =
		new CountdownTask(this);
		// 在工作者线程中执行倒计时任务
		workerHandler.post(countdownTask);
	}

	/**
	 * Invoked reflectively by the no-root dialog's button; it only logs and finishes the activity.
	 */
	public final void unroot() {
		// 说明手机没有root
		Log.v("GY一键关机", "手机未root");
		// 结束程序运行
		activity.finish();
	}

} // -> end class ShutdownController
