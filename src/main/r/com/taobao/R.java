package com.taobao;

public final class R {
}
