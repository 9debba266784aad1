/*
 * Pairs each splash failure with a numeric code and a message; codes 0 to 2 cover show and load
 * failures, 101 to 103 cover request and setup failures, and SplashAdView.fail receives one of
 * them.
 */
package com.zennorel.android.sdk.banner;

public enum SplashErrorCode {

	/**
	 * 物料解析失败
	 */
	FAILED_SHOW_UNPARSING(0, "物料解析失败"),

	/**
	 * 物料加载超时
	 */
	FAILED_SHOW_OUTTIME(1, "物料加载超时"),

	/**
	 * 物料请求超时
	 */
	FAILED_REQUEST_OUTTIME(2, "物料请求超时"),

	/**
	 * 无填充
	 */
	FAILED_REQUEST_NO_FILL(101, "无填充"),

	/**
	 * 参数获取错误
	 */
	FAILED_REQUEST_PARAMS_ERROR(102, "参数获取错误"),

	/**
	 * 开平初始化失败
	 */
	FAILED_INIT_FAILED(103, "开平初始化失败");

	private SplashErrorCode(int code, String message) {
		this.code = code;
		this.message = message;
	}

	private int code;

	private String message;

	public final int getCode() {
		return code;
	}

	public final String getMessage() {
		return message;
	}
}
