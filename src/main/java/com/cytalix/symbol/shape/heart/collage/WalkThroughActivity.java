/*
 * Shows a walkthrough as swipeable full-screen pages and closes itself once the last page is
 * reached. onCreate first records a flag in private preferences. It then builds a PagingScrollView
 * whose page width is the display width and fills it with a horizontal row of six screen-wide
 * image views, four of which show walkthrough images. The scroll view goes into the layer
 * container, and its listener ends the activity.
 */
package com.cytalix.symbol.shape.heart.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.cytalix.view.PagingScrollView;

public class WalkThroughActivity extends Activity
{

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	private final String	prefsName	= "one_time";

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_walkthrough);
		SharedPreferences sp = getSharedPreferences(prefsName, MODE_PRIVATE);
		Editor edit = sp.edit();
		// The flag is written and committed synchronously every time the screen opens, before the
		// user pages through it.
		edit.putBoolean("icon_created", true);
		edit.commit();
		scrollView = new PagingScrollView(this, getWindowManager().getDefaultDisplay().getWidth());
		// setOverScrollMode exists only from API level 9, hence the version check.
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD )
		{
			scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		scrollView.setHorizontalScrollBarEnabled(false);
		scrollView.setVerticalScrollBarEnabled(false);

		scrollView.setLastPageListener(new PagingScrollView.OnLastPageListener()
		{

			@Override
			public void onLastPageReached()
			{
				Log.i("check", "onend");
				WalkThroughActivity.this.finish();
			}
		});

		layer = this.findViewById(R.id.layer);
		layer.addView(scrollView);

		LinearLayout linearLayout = new LinearLayout(this);
		// A LinearLayout is horizontal by default, so the pages sit side by side: on a 1080-pixel
		// display the row is 6 × 1080 = 6480 pixels wide.
		linearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		int width = getWindowManager().getDefaultDisplay().getWidth();

		ImageView imageView1 = new ImageView(this);
		imageView1.setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));
		imageView1.setImageResource(R.drawable.walkthrough_1);
		imageView1.setScaleType(ScaleType.FIT_XY);
		linearLayout.addView(imageView1);
		
		ImageView imageView2 = new ImageView(this);
		imageView2.setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));
		imageView2.setImageResource(R.drawable.w2);
		imageView2.setScaleType(ScaleType.FIT_XY);
		linearLayout.addView(imageView2);
		
		ImageView imageView3 = new ImageView(this);
		imageView3.setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));
		imageView3.setImageResource(R.drawable.w3);
		imageView3.setScaleType(ScaleType.FIT_XY);
		linearLayout.addView(imageView3);
		
		ImageView imageView4 = new ImageView(this);
		imageView4.setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));
		imageView4.setImageResource(R.drawable.w4);
		imageView4.setScaleType(ScaleType.FIT_XY);
		linearLayout.addView(imageView4);
		
		// Pages five and six get no image, so they are blank; the sixth also keeps the default
		// scale type.
		ImageView imageView5 = new ImageView(this);
		imageView5.setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));
		imageView5.setScaleType(ScaleType.FIT_XY);
		linearLayout.addView(imageView5);
		
		ImageView imageView6 = new ImageView(this);
		imageView6.setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));
		linearLayout.addView(imageView6);

		scrollView.addView(linearLayout);
		

	}

	private LinearLayout		layer;
	private PagingScrollView	scrollView;

}
