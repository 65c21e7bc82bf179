/*
 * Passes all of BaseHomeActivity's behavior through unchanged to HomeActivity.
 */
package com.miroria.wearkid.ui.home;

public class HomeActivityBase extends BaseHomeActivity {

}
