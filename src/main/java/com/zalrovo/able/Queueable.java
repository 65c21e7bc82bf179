package com.zalrovo.able;

/**
 * A request that can wait in a queue.
 */
public interface Queueable {
}
