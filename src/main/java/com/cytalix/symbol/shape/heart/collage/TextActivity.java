/*
 * Shows the finished collage and saves it, lets the user style text in a chosen font, then saves
 * the edited layout before moving on to sharing. onCreate starts the ads, writes the collage
 * bitmap from GridOneActivity to a PNG under saveDirectory, has the media scanner index it and
 * displays that file. The font picker returns through onActivityResult with request code 1. The
 * done button captures the layout, saves it under a new name, opens ShareActivity and finishes
 * this screen. savedFileName and finalBitmap are static, so their last values outlive the
 * activity.
 */
package com.cytalix.symbol.shape.heart.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

public class TextActivity extends Activity
{

	private Intent				intent;
	private Button				doneButton;
	private EditText			textInput;
	private int					itemId;
	private InputMethodManager	inputMethodManager;
	/**
	 * Ends in a slash because saveBitmap joins path and name by plain concatenation.
	 */
	public static String		saveDirectory	= Environment.getExternalStorageDirectory().getAbsolutePath()
														+ "/Heart Collage/";
	public static String		savedFileName;
	static Bitmap				finalBitmap;
	DisplayMetrics				metrics			= null;
	private AdHelper adHelper;
	String						fontName;
	String[]					fontNames		= { "Alice_in_Wonderland", "BABYBLOC", "batmfa__", "BrannbollFet",
														"CALPHI_T", "CaviarDreams", "CHERI___", "chinrg__", "FLORALIE",
														"font2", "gisele", "GoodFoot", "HaloHandletter", "Hand writing Mutlu",
														"handsean", "IHATCS__", "ihatcs", "jester", "Joshe Original",
														"josheoriginal", "Korean_Calligraphy", "MyLuckyPenny", "OTTTRIAL",
														"RustysHand-Regular", "SimpleLife", "tabitha", "USDeclaration",
														"Wildflowers and Wings" };

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_activity);
		AdView mAdView = findViewById(R.id.adView);
		adHelper = new AdHelper( this );
		adHelper.loadInterstitial();
		adHelper.attachAdListener();
		AdHelper.loadBannerAd( mAdView );

		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		intent = getIntent();
		itemId = intent.getIntExtra("id", 0);

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		textInput = findViewById(R.id.my_edit_text);
		// typeface
		Typeface font = Typeface.createFromAsset(getAssets(), "RustysHand-Regular.ttf");
		textInput.setTypeface(font);

		// Keeps the keyboard closed when the screen opens.
		inputMethodManager.hideSoftInputFromWindow(textInput.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
		if ( GridOneActivity.collageBitmap != null )
		{
			finalBitmap = GridOneActivity.collageBitmap;
			Calendar cal = Calendar.getInstance();
			long msFromEpochGmt = cal.getTimeInMillis();
			// Adding the zone and daylight-saving offsets turns the UTC millisecond count into
			// local time.
			long offset = (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET));
			// The remainder is milliseconds since local midnight: 13:05:02.500 gives 47102500, so
			// the file is 47102500.png, and the same time on another day gives the same name.
			long time = (msFromEpochGmt + offset) % (24 * 60 * 60 * 1000);
			savedFileName = time + ".png";
			if ( TextActivity.saveBitmap(saveDirectory, savedFileName, finalBitmap) )
			{
				// Only a successful save is passed to the media scanner, so the media store can
				// list the image; the completion callback does nothing.
				MediaScannerConnection.scanFile(this, new String[] { saveDirectory + savedFileName },
						new String[] { "image/*" }, new OnScanCompletedListener()
						{
							@Override
							public void onScanCompleted(String path, Uri uri)
							{
							}
						});
			}
		}
		ImageView img = findViewById(R.id.final_img);
		img.setScaleType(ScaleType.FIT_XY);
		// Shows whichever file savedFileName names. That is the file just written when a collage
		// was passed in, and otherwise a name left by earlier code.
		Uri uri = Uri.fromFile(new File(TextActivity.saveDirectory, TextActivity.savedFileName));
		img.setImageURI(uri);
		doneButton = findViewById(R.id.doneText);
		doneButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				RelativeLayout relativeLayout = findViewById(R.id.final_rel_text);
				// Named by the millisecond, so each save keeps its own file.
				savedFileName = "body" + new Date().getTime() + ".png";
				finalBitmap = TextActivity.captureLayout(relativeLayout);
				// The share screen opens whether or not the save below succeeds, as its result is
				// not checked.
				if ( finalBitmap != null )
				{
					TextActivity.saveBitmap(saveDirectory, savedFileName, finalBitmap);
					Intent shareIntent;
					try
					{
						shareIntent = new Intent(TextActivity.this, ShareActivity.class);
						shareIntent.putExtra("id", 4);
						startActivity(shareIntent);
						finish();
					}
					catch ( android.content.ActivityNotFoundException ex )
					{

					}
					catch ( Exception e )
					{

					}
				}
			}
		});

	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	/**
	 * Request code 1 matches the only case onActivityResult handles.
	 */
	public void onFont(View v)
	{
		Intent intent = new Intent(this, FontActivity.class);
		startActivityForResult(intent, 1);
	}

	@Override
	@SuppressLint("NewApi")
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch ( requestCode )
		{
			case 1:
				if ( resultCode == RESULT_OK )
				{
					if ( data != null )
					{
						// Falls back to the default font name when the extra is absent; the name
						// must match an asset file named after it plus .ttf.
						fontName = data.getExtras().getString("currentFont", "RustysHand-Regular"/* yourDefaultValue */);
						Typeface fontValue = Typeface.createFromAsset(getAssets(), fontName + ".ttf");
						textInput.setTypeface(fontValue);
						textInput.invalidate();
					}
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Returns true only when external storage is mounted, the PNG encode succeeds, and flushing
	 * and closing raise nothing. A missing directory is created along with its parents, and the
	 * quality of 100 has no effect on lossless PNG.
	 */
	static boolean saveBitmap(String file_path, String file_name, Bitmap bm)
	{
		boolean status = false;
		if ( Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) )
		{
			File dir = new File(file_path);
			if ( !dir.exists() ) dir.mkdirs();
			FileOutputStream fOut = null;
			try
			{
				fOut = new FileOutputStream(file_path + file_name);
				status = bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
				fOut.flush();
			}
			catch ( FileNotFoundException e )
			{
				e.printStackTrace();
				status = false;
			}
			catch ( IOException e )
			{
				e.printStackTrace();
				status = false;
			}
			catch ( Exception e )
			{
				e.printStackTrace();
				status = false;
			}
			finally
			{
				try
				{
					if ( fOut != null ) fOut.close();
				}
				catch ( IOException e )
				{
					e.printStackTrace();
					status = false;
				}
			}

		}
		return status;
	}

	/**
	 * Enables the layout's drawing cache and builds a bitmap from it, so the result shows the
	 * layout as currently drawn.
	 */
	public static Bitmap captureLayout(RelativeLayout relLayout)
	{
		relLayout.setDrawingCacheEnabled(true);
		Bitmap drawingCache = relLayout.getDrawingCache();
		return Bitmap.createBitmap(drawingCache);
	}
}
