/*
 * A concrete voice search screen that adds no members to BaseInputSearchActivity.
 */
package com.miroria.wearkid.ui.voice_search;

public class VoiceSearchActivity extends BaseInputSearchActivity {// 语音搜索页
}
