package com.lordenor.jyapp;

public final class R {}
