/*
 * Public trace levels: off, fine and coarse, in declared order.
 */
package com.zennorel.android.sdk.external.logging.dispatch;

public enum TraceLevel {

	LEVEL_OFF,

	LEVEL_FINE,

	LEVEL_COARSE,

}
