package com.cytalix.symbol.shape.heart.collage;

import android.app.Application;

/**
 * The screens hand sizes and cell positions on to each other through these static fields.
 */
public class MyApplication extends Application {
	public static int screenWidth;
	public static int screenHeight;
	public static int halfScreenHeight;
	public static int topViewHeight;
	public static int columnCount;
	public static int cellCount;
	public static int cellEdge;
	public static int gridWidth;
	public static int gridHeight;
	public static int selectedPosition;
	public static int mirroredPosition;
	public static boolean uriListInitialized;
}
