package com.ximalaya.ting.android.xmlog;

public final class R {
}
