// Stand-in for ImmersionBar 2.x's OSUtils (com.gyf.barlibrary, not served): asks the served immersionbar 3.2.2.
package com.gyf.barlibrary;

public class OSUtils {
    public static boolean isEMUI3_1() {
        return com.gyf.immersionbar.OSUtils.isEMUI3_1();
    }
}
