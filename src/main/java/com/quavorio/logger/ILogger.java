package com.quavorio.logger;

/**
 * This interface defines the contract for logger implementation.
 */
public interface ILogger {
	/**
	 * Logger forwards each of these levels to the android.util.Log method of the same name.
	 */
	void d(String tag, String msg);

	void e(String tag, String msg);

	void i(String tag, String msg);

	void v(String tag, String msg);

	void w(String tag, String msg);

}
