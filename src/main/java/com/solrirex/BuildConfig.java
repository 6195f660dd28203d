package com.solrirex;

public final class BuildConfig {
	  public static final boolean DEBUG = true;
}
