/*
 * Exposes one compile-time boolean constant that other code can test.
 */
package com.lorvario.icallctrip;

/**
 * Build-time flag, off in this build.
 */
public final class AppFlags {
    public static final boolean ENABLED = false;
}
