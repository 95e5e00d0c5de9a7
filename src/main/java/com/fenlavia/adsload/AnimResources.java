package com.fenlavia.adsload;

/**
 * Animation resource ids kept as int constants.
 */
public final class AnimResources {
    public static final int interpolator_cycle = 0x7f010017;
    public static final int pull_in_right = 0x7f01001a;
    public static final int push_out_left = 0x7f01001b;
    // aapt gives type 0x01 to attr, so this id cannot be pinned and follows R.
    public static final int shake = com.fenlavia.applock.vault.R.anim.shake;
}
