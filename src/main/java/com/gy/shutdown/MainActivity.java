/*
 * Entry screen that hides the title bar, shows the main layout and hands itself to the shutdown
 * controller, which either reports a missing root or starts the confirmed countdown.
 */
package com.gy.shutdown;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.gy.shutdown.power.ShutdownController;

/**
 * 程序主入口Activity
 * 
 */
public class MainActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Content is set only after the no-title request, because Android requires that request
		// before any content exists.
		setContentView(R.layout.main);
		// 初始化关机管理类
		ShutdownController controller = new ShutdownController();
		// 检测手机是否root，如果通过，则执行关机操作，不通过就停掉
		controller = controller.checkRoot(this);
		// checkRoot returns null when no su binary is found; its own dialog then ends the
		// activity, so start is skipped.
		if (controller != null) {
			controller.start();
		}

	}

} // -> end class MainActivity
