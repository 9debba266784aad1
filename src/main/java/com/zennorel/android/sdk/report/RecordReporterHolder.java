/*
 * Holds the single RecordReporter, created when this class first loads.
 */
package com.zennorel.android.sdk.report;

final class RecordReporterHolder {

    static final RecordReporter instance = new RecordReporter();
}
