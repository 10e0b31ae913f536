/*
 * Holds a player, a clear flag, text and a state, and a() either clears or sets the native input
 * string, then reports soft input closed when state is 1.
 */
package com.unity3d.player;

final class UnityPlayer$11 extends UnityPlayer.d {
    final UnityPlayer player;
    final boolean clear;
    final String text;
    final int state;

    UnityPlayer$11(UnityPlayer player, boolean clear, String text, int state) {
        player.super((byte) 0);
        this.player = player;
        this.clear = clear;
        this.text = text;
        this.state = state;
    }

    @Override
    public final void a() {
        // When clear is set, text is skipped even if it is non-null.
        if (clear) {
            UnityPlayer.access$18800(player);
        } else if (text != null) {
            player.nativeSetInputString(text);
        }
        if (state == 1) {
            player.nativeSoftInputClosed();
        }
    }
}
