package io;

/**
 * Contract for an object that reports an int length through length().
 */
public interface Lengthed {
    int length();
}
