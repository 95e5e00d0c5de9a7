/*
 * Declares a final class with no fields or methods.
 */
package com.fenlavia.adsload;

public final class ReservedHolder {
}
