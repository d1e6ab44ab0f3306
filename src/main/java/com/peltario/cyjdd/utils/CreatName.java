/*
 * Builds a display name from one surname picked at random from a fixed set, followed by two
 * masking asterisks.
 */
package com.peltario.cyjdd.utils;

import java.util.Random;

public class CreatName {
    private static final String SURNAMES = "王李张刘陈杨黄赵吴周徐孙马朱胡郭何林罗高";
    private static final Random RANDOM = new Random();

    /** A random surname with the given name masked, such as 张**. */
    public static String getName() {
        return SURNAMES.charAt(RANDOM.nextInt(SURNAMES.length())) + "**";
    }
}
