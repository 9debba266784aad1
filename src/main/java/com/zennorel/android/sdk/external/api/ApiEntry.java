/*
 * Declares an empty public class with no fields or methods.
 */
package com.zennorel.android.sdk.external.api;

public class ApiEntry {
}
