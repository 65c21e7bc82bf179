package com.miroria.wearkid.ui.vip.openvip;

/**
 * 开通/续费VIP页面：逻辑都在 BaseOpenVipActivity。
 */
public class OpenVipActivity extends BaseOpenVipActivity {
}
