/*
 * Checks phone input: only text of eleven digits beginning with 1 passes.
 */
package com.dratevo.xinshu.util;

import android.text.TextUtils;

/**
 * Input checks.
 */
public class RegexUtils {

    /**
     * 简单手机号：1 开头的 11 位数字
     */
    private static final String REGEX_MOBILE_SIMPLE = "^1\\d{10}$";

    public static boolean isMobileSimple(String input) {
        // isEmpty rejects null before matches runs.
        return !TextUtils.isEmpty(input) && input.matches(REGEX_MOBILE_SIMPLE);
    }
}
