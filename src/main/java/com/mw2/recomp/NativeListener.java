package com.mw2.recomp;

/** Receives status and rumble callbacks from native code. */
public interface NativeListener { void onStatus(String message); void onRumble(int small,int large,int ms);}
