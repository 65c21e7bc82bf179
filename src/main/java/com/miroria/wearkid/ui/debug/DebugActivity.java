/*
 * Concrete debug screen; BaseDebugActivity launches it and casts itself to it.
 */
package com.miroria.wearkid.ui.debug;

public class DebugActivity extends BaseDebugActivity {
}
