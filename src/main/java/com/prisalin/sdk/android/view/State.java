package com.prisalin.sdk.android.view;

/**
 * Base class for inheritance of views States.
 */
public abstract class State { }
