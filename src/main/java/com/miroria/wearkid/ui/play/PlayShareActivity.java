/*
 * Concrete share screen opened by startShareActivity; all its behavior comes from
 * BaseShareActivity.
 */
package com.miroria.wearkid.ui.play;

public class PlayShareActivity extends BaseShareActivity {
}
