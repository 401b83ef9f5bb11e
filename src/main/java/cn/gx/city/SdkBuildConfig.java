/*
 * Compile-time build constants for a library: its package name, release build type with debug off,
 * and a version string.
 */
package cn.gx.city;

public final class SdkBuildConfig {
  public static final boolean IS_DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "cn.com.gxrb.ct.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.4.0";
}
