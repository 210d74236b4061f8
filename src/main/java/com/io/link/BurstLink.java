/*
 * Loads three native libraries, then passes two file paths and an integer to the native init
 * method, so InitNativeLib must run before getPatchVer can link.
 */
package com.io.link;

public class BurstLink {

    public static void InitNativeLib(String filepath1,String filepath2,int num) {
        System.loadLibrary("main");
        System.loadLibrary("unity");
        System.loadLibrary("burstlink");
        init(filepath1,filepath2,num);
    }

    public static native void init(String filepath,String filepath2,int num);

    public static native int getPatchVer();

}
