/*
 * Stand-in for AndroidEventBus (org.simple.eventbus), which no registry serves: only the members this project calls.
 */
package org.simple.eventbus;

public enum ThreadMode {
    MAIN, POST, ASYNC
}
