/*
 * Offers verbose, debug, info, warn, error and wtf calls taking a format string and varargs, some
 * also taking a Throwable, but every body is empty, so nothing is formatted or written.
 */
package com.example.administrator.wangjie.tools;

/*********************
 * Disable logging
 */
public class Logger {

	public void v(String format, Object... args) {

	}

	public void d(String format, Object... args) {

	}

	public void i(String format, Object... args) {

	}

	public void w(String format, Object... args) {

	}

	public void w(Throwable t, String format, Object... args) {

	}

	public void e(String format, Object... args) {

	}

	public void e(Throwable t, String format, Object... args) {

	}

	public void wtf(String format, Object... args) {

	}

	public void wtf(Throwable t, String format, Object... args) {

	}
}
