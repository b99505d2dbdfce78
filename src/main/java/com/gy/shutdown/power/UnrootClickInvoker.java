/*
 * Listener for the no-root dialog's button that reflectively invokes a parameterless method by
 * name on a target. checkRoot supplies the unroot action name, so a click ends the activity
 * through ShutdownController.unroot.
 */
package com.gy.shutdown.power;

import android.content.DialogInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class UnrootClickInvoker implements DialogInterface.OnClickListener {

	/** 目标类 */
	private final Class targetClass;
	
	/** 方法名称 */
	private final String methodName;
	
	/** 类实例 */
	private final Object target;

	/** 构造 */
	UnrootClickInvoker(Class targetClass, String methodName, Object target) {
		this.targetClass = targetClass;
		this.methodName = methodName;
		this.target = target;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			// The lookup covers methods declared on targetClass itself. Only access and invocation
			// failures print a trace; others pass silently.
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

} // -> end class UnrootClickInvoker
