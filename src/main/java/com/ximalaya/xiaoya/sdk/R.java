package com.ximalaya.xiaoya.sdk;

public final class R {
}
