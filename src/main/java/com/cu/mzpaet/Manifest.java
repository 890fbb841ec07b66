/*
 * Holds the custom location-service permission name as a string constant.
 */
package com.cu.mzpaet;

public final class Manifest {
    public static final class permission {
        /** 百度定位服务权限 */
        public static final java.lang.String BAIDU_LOCATION_SERVICE="android.permission.BAIDU_LOCATION_SERVICE";
    }
}
