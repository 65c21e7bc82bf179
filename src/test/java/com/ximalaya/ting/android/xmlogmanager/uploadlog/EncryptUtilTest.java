/*
 * Checks that a second EncryptUtil pass with the same key, run over the cipher's ISO-8859-1 bytes,
 * gives back the UTF-8 bytes of mixed Chinese and ASCII text.
 */
package com.ximalaya.ting.android.xmlogmanager.uploadlog;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptUtilTest {

    @Test
    public void encryptedStringDecryptsBackToTheText() throws Exception {
        String text = "你好, world";
        String cipher = EncryptUtil.encrypt(text, "key");
        byte[] plain = EncryptUtil.encrypt(cipher.getBytes("ISO-8859-1"), "key");
        assertEquals(text, new String(plain, "UTF-8"));
    }
}
