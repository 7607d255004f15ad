package com.seldetix.pikerview.sex;

/**
 * Sexes in picker order; the constant name is the text shown.
 */
public enum SexEnum {
    男, 女
}
