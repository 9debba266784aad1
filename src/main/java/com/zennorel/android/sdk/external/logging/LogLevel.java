/*
 * Package-private logging levels: publisher, debug and tech, in declared order.
 */
package com.zennorel.android.sdk.external.logging;

enum LogLevel {

	LEVEL_PUBLISHER, LEVEL_DEBUG, LEVEL_TECH,

}
