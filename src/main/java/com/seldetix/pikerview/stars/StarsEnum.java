package com.seldetix.pikerview.stars;

/**
 * Zodiac signs in picker order (position == ordinal()); the constant name is the text shown.
 */
public enum StarsEnum {
    白羊座, 金牛座, 双子座, 巨蟹座, 狮子座, 处女座, 天秤座, 天蝎座, 射手座, 摩羯座, 水瓶座, 双鱼座
}
