/*
 * Keeps one shared PhoneGrade in a nested holder, with a volatile grade starting at 1000 and a
 * native type query.
 */
package com.ximalaya.ting.android.detect;

import java.util.ArrayList;

public class PhoneGrade {

    public static class PhoneGradeHolder{
        public static PhoneGrade instance = new PhoneGrade();
    }
    public volatile int grade = 1000;

    public PhoneGrade() {
        new ArrayList<>();
    }

    public native int getNativeType();
}
