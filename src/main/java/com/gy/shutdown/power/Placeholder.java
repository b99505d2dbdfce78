/*
 * Declares an empty final class with no fields or methods.
 */
package com.gy.shutdown.power;

public final class Placeholder {
}
