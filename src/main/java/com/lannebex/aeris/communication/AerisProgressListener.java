/*
 * One callback, showProgress, lets the caller show that a load is under way.
 */
package com.lannebex.aeris.communication;

/**
 * Told when a load starts, so the caller can show its progress.
 */
public interface AerisProgressListener {
    void showProgress();
}
