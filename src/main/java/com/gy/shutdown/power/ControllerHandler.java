/*
 * Handler that lets the countdown task update the shutdown dialog. Message code 1 carries the
 * remaining seconds in arg1, and the controller's dialog message becomes the base text followed by
 * that number.
 */
package com.gy.shutdown.power;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** 
 * 一键关机管理类工作者线程ui指针类
 */
final class ControllerHandler extends Handler {
	/** 一键关机管理类实例指针 */
	final ShutdownController controller;

	/** 重载构造：使用当前线程的Looper */
	public ControllerHandler(ShutdownController controller) {
		// Binds to the looper of the constructing thread; checkRoot calls this on the activity's
		// thread, which makes it the UI handler.
		super();
		this.controller = controller;
	}

	/** 重载构造：使用指定的Looper */
	public ControllerHandler(ShutdownController controller, Looper looper) {
		super(looper);
		this.controller = controller;
	}

	/** 工作者线程对ui的响应 */
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// For example, arg1 = 2 shows baseMessage followed by "2"; other codes change nothing.
		case 1:
			// 更新倒计时显示
			controller.dialog.setMessage(
					controller.baseMessage + msg.arg1);
			break;
		}
		
		super.handleMessage(msg);
	}

} // -> end class ControllerHandler
