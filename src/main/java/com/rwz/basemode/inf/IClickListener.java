/*
 * Callback with no arguments, fired for a single event.
 */
package com.rwz.basemode.inf;

public interface IClickListener {
    void onClick();
}
