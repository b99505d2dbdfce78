/*
 * Dialog button listener that reflectively calls a no-argument method by name on a target. The
 * controller passes the shutdown action name, so the positive button reaches
 * ShutdownController.shutdown.
 */
package com.gy.shutdown.power;

import android.content.DialogInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 关机按钮点击实现
 */
final class ShutdownClickInvoker implements DialogInterface.OnClickListener {

	/** 目标类 */
	private final Class targetClass;
	
	/** 方法名称 */
	private final String methodName;
	
	/** 类实例 */
	private final Object target;

	/** 构造 */
	ShutdownClickInvoker(Class targetClass, String methodName, Object target) {
		this.targetClass = targetClass;
		this.methodName = methodName;
		this.target = target;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			// Only parameterless methods declared directly on targetClass are found.
			// IllegalAccessException and InvocationTargetException print stack traces; every other
			// failure is swallowed.
			final Method m = targetClass.getDeclaredMethod(methodName);
			m.invoke(target);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
		} catch (Exception e) {
		}

	}

} // -> end class ShutdownClickInvoker
