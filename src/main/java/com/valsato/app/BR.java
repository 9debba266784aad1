/*
 * Integer ids of data-binding variables that bindings take in setVariable, e.g. clickListener is
 * 1; _all, 0, signals that every property changed.
 */
package com.valsato.app;

public class BR {
        public static final int _all = 0;
        public static final int clickListener = 1;
        public static final int entity = 2;
        public static final int fullScreen = 3;
        public static final int helper = 4;
        public static final int listener = 5;
        public static final int position = 6;
        public static final int progress = 7;
        public static final int viewModule = 8;
}
