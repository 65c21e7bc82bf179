/*
 * Concrete, empty subclass that launchFrom starts; all behavior is inherited.
 */
package com.miroria.wearkid.ui.qrcode.limit;

public class LimitFreeAlbumQrCodeActivity extends BaseLimitFreeAlbumQrCodeActivity {

}
