/*
 * Each constant pairs a fixed numeric code with a message, both read-only. The codes do not follow
 * declaration order (101 comes right after 2), so callers should compare getCode() values, not
 * ordinal().
 */
package com.zennorel.android.sdk.external.core.model;

public enum ErrorCode {
	
	// 物料获取相关
	FAILED_SHOW_UNPARSING(0, "物料解析失败"),
	FAILED_SHOW_OUTTIME(1, "物料加载超时"),
	FAILED_REQUEST_OUTTIME(2, "物料请求超时"),

	// 请求数据相关
	FAILED_REQUEST_NO_FILL(101, "无填充"),
	FAILED_REQUEST_PARAMS_ERROR(102, "参数获取错误"),
	
	// 初始化相关
	FAILED_INIT_FAILED(103, "开平初始化失败");

	private int code;
	private String message;
	
	ErrorCode(int code, String message) {
		this.code = code;
		this.message = message;
	}
	
	public final int getCode() {
		return this.code;
	}
	
	public final String getMessage() {
		return this.message;
	}
	
}
