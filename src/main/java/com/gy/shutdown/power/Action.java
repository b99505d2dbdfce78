package com.gy.shutdown.power;

/**
 * 从ui到一键关机管理类的请求
 * 
 */
enum Action {
	/** 无root对话框点击确定 */
	unroot, 
	/** 关机按钮点击事件 */
	shutdown,
	/** 取消按钮点击事件 */
	cancelShutdown;
}
