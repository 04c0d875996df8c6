package com.fenvera.games;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "com.allinone.games";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final String Base_Image_URL = "http://203.0.113.10:8080/images/";
    public static final String Base_URL = "http://203.0.113.10:8080/";
}
