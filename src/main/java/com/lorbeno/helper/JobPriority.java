/*
 * Three non-final static int levels: HIGH is 1000, MID is 500 and LOW is 0.
 */
package com.lorbeno.helper;

public class JobPriority {

    public static int HIGH = 1000;
    public static int  MID = 500;
    public static int  LOW = 0;

}
