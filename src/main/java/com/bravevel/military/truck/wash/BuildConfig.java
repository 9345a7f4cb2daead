package com.bravevel.military.truck.wash;

public final class BuildConfig {
  public final static boolean DEBUG = Boolean.parseBoolean(null);
}
