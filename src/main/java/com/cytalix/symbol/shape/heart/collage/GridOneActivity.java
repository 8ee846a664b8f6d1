/*
 * Builds a picture collage: the user picks one of 23 symbol shapes from a side gallery or draws
 * one in a DrawingView, then taps cells of a grid to fill each cell from the media gallery or from
 * CameraActivity. Gallery picks are downsampled and written to a PhotoStore file by a background
 * task, after which the grid adapter is refreshed. Cell geometry, measured view sizes and the
 * chosen shape are shared through static fields here and in MyApplication, and the measured sizes
 * only exist after the first window focus change. Done captures the main layout into collageBitmap
 * and hands over to TextActivity.
 */
package com.cytalix.symbol.shape.heart.collage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.cytalix.gallery.PhotoAdapter;
import com.cytalix.gallery.SymbolThumbnailAdapter;
import com.cytalix.view.DrawingView;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import yuku.ambilwarna.AmbilWarnaDialog;

public class GridOneActivity extends Activity implements View.OnClickListener {
	SeekBar strokeSeekBar;
	/**
	 * Last seek bar value. It reaches the paint view only when tracking stops.
	 */
	int strokeProgress;
	DrawingView paintView;
	LinearLayout customLayout;
	private boolean paintMode;
	private ImageView paintButton;
	private RelativeLayout mainLayout;
	/**
	 * The current shape: either a decoded symbol resource or, after onDone, the paint view's
	 * buffer.
	 */
	public static Bitmap selectedBitmap;

	/**
	 * Set to the captured layout just before TextActivity is started.
	 */
	static Bitmap collageBitmap;
	/**
	 * Measured on every focus change, and used as the side of the square paint view.
	 */
	public static int shapeWidth;

	public static int gridHeight;

	private ImageView shapeView, effectedImage;
	/**
	 * shapeLocked becomes true once a grid cell is tapped, which blocks the shape and paint
	 * buttons until reset. saved picks which capture path Done takes.
	 */
	private boolean saved, shapeLocked;

	private int topViewHeight;

	private int shapeHeight;

	private int gridWidth;

	private int shapeIndex;

	/**
	 * Ensures the measured sizes go to MyApplication, and the shape view is resized, only on the
	 * first focus change.
	 */
	private boolean layoutDone;

	/**
	 * Last tapped grid cell, passed to CameraActivity as "id".
	 */
	private int selectedPosition;

	int colorValue = Color.RED;

	private AdHelper adManager;

	private PhotoAdapter shapeAdapter;

	private GridView shapeGrid;

	private PhotoStore collageStore;

	private int columns;

	/**
	 * Cell side in pixels, screenWidth / columns. For example, 1080 / 3 gives 360.
	 */
	private int edge;

	private int startX;

	private int startY;

	Gallery itemGallery;

	/**
	 * The item gallery position is used directly as an index here, so it must stay within these 23
	 * entries.
	 */
	int[] shapeResIds = new int[] { R.drawable.symbols_1, R.drawable.symbols_2,
			R.drawable.symbols_3, R.drawable.symbols_4, R.drawable.symbols_5,
			R.drawable.symbols_6, R.drawable.symbols_7, R.drawable.symbols_8,
			R.drawable.symbols_9, R.drawable.symbols_10,
			R.drawable.symbols_11, R.drawable.symbols_12,
			R.drawable.symbols_13, R.drawable.symbols_14,
			R.drawable.symbols_15, R.drawable.symbols_16,
			R.drawable.symbols_17, R.drawable.symbols_18,
			R.drawable.symbols_19, R.drawable.symbols_20,
			R.drawable.symbols_21, R.drawable.symbols_22,
			R.drawable.symbols_23 };

	/**
	 * Scratch list reused by the Done check.
	 */
	ArrayList<Uri> selectedUris = new ArrayList<Uri>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);

		AdView adView = findViewById(R.id.adView);

		adManager = new AdHelper(this);
		adManager.loadInterstitial();

		adManager.attachAdListener();


		adManager.loadBannerAd(adView);

		mainLayout = findViewById(R.id.main_rel);
		shapeView = findViewById(R.id.shape);
		paintButton = findViewById(R.id.paintBtn);
		paintButton.setOnClickListener(this);

		// Symbol 0 is the default shape until another is picked.
		selectedBitmap = BitmapFactory.decodeResource(getResources(),
				shapeResIds[0]);
		shapeView.setImageBitmap(selectedBitmap);

		effectedImage = findViewById(R.id.effectedImg);
		shapeGrid = findViewById(R.id.grid_view);

		customLayout = findViewById(R.id.customlayout);
		strokeSeekBar = findViewById(R.id.myseekbar);
		// Progress is only stored while dragging. On release it is applied to the paint view and
		// the bar hides again.
		strokeSeekBar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						paintView.setStrokeWidth(strokeProgress);
						paintView.applyPaintSettings();
						strokeSeekBar.setVisibility(View.GONE);
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						strokeProgress = progress;

					}
				});
		findViewById(R.id.shapesBtn).setOnClickListener(this);

		findViewById(R.id.resetBtn).setOnClickListener(this);
		findViewById(R.id.doneBtn).setOnClickListener(this);

		collageStore = new PhotoStore(GridOneActivity.this);

		// The URI list is reset only on the first creation per process, so a recreated activity
		// keeps its filled cells.
		if (!MyApplication.uriListInitialized) {
			if (PhotoStore.uriList.size() > 0) {
				PhotoStore.uriList.clear();
			}
			Log.i("uri", "oncreate setting firsst");
			PhotoStore.resetUriList();
		}

		MyApplication.uriListInitialized = true;

		itemGallery = findViewById(R.id.item_gallery);

		itemGallery.setAdapter(new SymbolThumbnailAdapter(GridOneActivity.this));

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Pull the gallery to the left so its items start near the screen edge
		ViewGroup.MarginLayoutParams galleryParams = (ViewGroup.MarginLayoutParams) itemGallery
				.getLayoutParams();
		// For example, with both widths at 1080 the left margin is -(540 + 180) = -720.
		galleryParams.setMargins(
				-(metrics.widthPixels / 2 + MyApplication.screenWidth / 6),
				galleryParams.topMargin, galleryParams.rightMargin,
				galleryParams.bottomMargin);

		// Picking a symbol hides the paint controls and records shapeIndex, which is later sent to
		// the camera as "shape_id".
		itemGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				customLayout.setVisibility(View.GONE);
				shapeView.setVisibility(View.VISIBLE);
				selectedBitmap = BitmapFactory.decodeResource(getResources(),
						shapeResIds[position]);
				shapeView.setImageBitmap(selectedBitmap);
				shapeIndex = position;
			}
		});

		shapeAdapter = new PhotoAdapter(this);

		columns = MyApplication.columnCount;

		shapeGrid.setAdapter(shapeAdapter);
		shapeGrid.setNumColumns(columns);

		// A cell tap is only handled when the grid has exactly 3 columns.
		shapeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				selectedPosition = position;

				if (columns == 3) {
					Gallery item_gallery = findViewById(R.id.item_gallery);
					item_gallery.setVisibility(View.GONE);
					shapeLocked = true;

					MyApplication.selectedPosition = position;

					// startX is edge times the block index (position / columns), and startY is
					// edge times the offset inside the block. mirroredPosition reverses the offset
					// within the block. With 3 columns and edge 360, position 4 gives startX 360,
					// startY 360 and mirroredPosition 6 - 4 + 2 = 4, while position 3 mirrors to
					// 5. Positions of 12 or more match no branch and keep the previous values.
					edge = MyApplication.screenWidth / columns;
					MyApplication.cellEdge = edge;

					if (position < columns) {
						startX = edge * 0;
						startY = edge * position;
						MyApplication.mirroredPosition = columns - 1 - MyApplication.selectedPosition;
					} else if (position > columns - 1
							&& position < (columns * 2)) {
						startX = edge * 1;
						startY = (position - columns) * edge;
						MyApplication.mirroredPosition = (columns * 2) - MyApplication.selectedPosition
								+ (columns - 1);
					} else if (position > (columns * 2) - 1
							&& position < (columns * 3)) {
						startX = edge * 2;
						startY = (position - (columns * 2)) * edge;
						MyApplication.mirroredPosition = (columns * 3) - MyApplication.selectedPosition
								+ (columns + columns - 1);
					} else if (position > (columns * 3) - 1
							&& position < (columns * 4)) {
						startX = edge * 3;
						startY = (position - (columns * 3)) * edge;
						MyApplication.mirroredPosition = (columns * 4) - MyApplication.selectedPosition
								+ (columns + columns + columns - 1);
					}

					showImageSourceDialog();
				}
			}
		});

	}

	/**
	 * Kept as a field so both button handlers can cancel it after launching their activity.
	 */
	private Dialog chooserDialog = null;

	/**
	 * Each call builds a new dialog. Gallery launches an ACTION_PICK result under GET_IMAGE_CODE,
	 * and camera launches CameraActivity with the tapped cell's geometry under IMAGE_CAPTURE_CODE.
	 */
	public final void showImageSourceDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(GridOneActivity.this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogueView = inflater.inflate(R.layout.dialogue_view, null);

		builder.setView(dialogueView);

		ImageView galleryBtn, cameraBtn;

		galleryBtn = dialogueView.findViewById(R.id.gallerybtn);
		cameraBtn = dialogueView.findViewById(R.id.camerabtn);

		galleryBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent galleryIntent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(galleryIntent, GET_IMAGE_CODE);

				chooserDialog.cancel();
			}
		});

		cameraBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				Intent cameraIntent = new Intent(getApplicationContext(),
						CameraActivity.class);

				cameraIntent.putExtra("id", selectedPosition);

				cameraIntent.putExtra("startx", startX);
				cameraIntent.putExtra("starty", startY);
				cameraIntent.putExtra("edge", edge);
				cameraIntent.putExtra("shape_id", shapeIndex);

				startActivityForResult(cameraIntent, IMAGE_CAPTURE_CODE);
				chooserDialog.cancel();
			}

		});

		chooserDialog = builder.create();
		chooserDialog.show();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		topViewHeight = findViewById(R.id.topView).getHeight();
		shapeHeight = findViewById(R.id.shape).getHeight();
		shapeWidth = findViewById(R.id.shape).getWidth();
		gridHeight = findViewById(R.id.grid_view).getHeight();
		gridWidth = findViewById(R.id.grid_view).getWidth();

		customLayout = findViewById(R.id.customlayout);

		if (!layoutDone) {
			MyApplication.topViewHeight = topViewHeight;
			MyApplication.gridHeight = gridHeight;
			MyApplication.gridWidth = gridWidth;

			findViewById(R.id.shape).getLayoutParams().height = gridHeight;
			findViewById(R.id.shape).getLayoutParams().width = gridWidth;
		}
		layoutDone = true;

		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onResume() {
		Log.i("nik", "in resumr ");
		shapeAdapter.notifyDataSetChanged();
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

		// A camera result reads no image data here and only redraws the grid.
		if (resultCode == RESULT_OK && requestCode == IMAGE_CAPTURE_CODE) {

			shapeAdapter.notifyDataSetChanged();

		}

		else if (resultCode == RESULT_OK && requestCode == GET_IMAGE_CODE) {

			// The picked image is located through its MediaStore DATA path, and the cursor's first
			// row is read. Without a row or a path nothing is picked.
			Uri uri = imageReturnedIntent.getData();
			String[] filePath = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(uri, filePath, null,
					null, null);
			if (cursor == null) {
				return;
			}
			String mediaPath = cursor.moveToFirst() ? cursor.getString(cursor
					.getColumnIndex(filePath[0])) : null;
			cursor.close();
			if (mediaPath == null) {
				return;
			}

			// The first decode reads only the bounds. For 3000x2000, the ratios are 8 and 5, so
			// inSampleSize is 8. If either ratio is 1 or less, for example 1200x300, no sampling
			// is set and the full image is decoded.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(mediaPath, options);
			final int REQUIRED_SIZE = 400;

			int heightRatio = (int) Math.ceil(options.outHeight
					/ (float) REQUIRED_SIZE);
			int widthRatio = (int) Math.ceil(options.outWidth
					/ (float) REQUIRED_SIZE);

			Log.v("HEIGHTRATIO", "" + heightRatio);
			Log.v("WIDTHRATIO", "" + widthRatio);

			// Decide the highest ratio is what will be used to determine the
			// inSampleSize
			if (heightRatio > 1 && widthRatio > 1) {
				if (heightRatio > widthRatio) {
					options.inSampleSize = heightRatio;
				} else {
					options.inSampleSize = widthRatio;
				}
			}

			options.inJustDecodeBounds = false;

			Bitmap bit = BitmapFactory.decodeFile(mediaPath, options);

			// Compressing and writing the file happen off the UI thread.
			new SaveBitmapTask().execute(bit);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// When unlocked, this toggles the symbol gallery. If either gallery is showing, both are
		// hidden.
		case R.id.shapesBtn:
			Log.i("top", "shape final" + shapeLocked);
			if (!shapeLocked) {
				if (findViewById(R.id.effect_gallery).getVisibility() == View.VISIBLE
						|| findViewById(R.id.item_gallery).getVisibility() == View.VISIBLE) {
					findViewById(R.id.effect_gallery).setVisibility(View.GONE);
					findViewById(R.id.item_gallery).setVisibility(View.GONE);
					customLayout.setVisibility(View.INVISIBLE);
				}

				else {
					findViewById(R.id.item_gallery).setVisibility(View.VISIBLE);
					customLayout.setVisibility(View.INVISIBLE);

				}
			}
			break;

		case R.id.paintBtn:
			// Any earlier paint view is removed first, so only one is ever attached.
			if (!shapeLocked) {
				mainLayout.removeView(paintView);
				paintView = new DrawingView(GridOneActivity.this);
				// Each press replaces the DrawingView with a new square one whose side equals the
				// shape view's width.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(shapeWidth, shapeWidth);
				mainLayout.addView(paintView, params);
				paintMode = true;
				customLayout.setVisibility(View.VISIBLE);
				shapeView.setVisibility(View.GONE);
				itemGallery.setVisibility(View.GONE);
			}
			break;

		case R.id.resetBtn:
			// Clears the lock and saved flag, empties the cells through resetUriList and drops the
			// paint view.
			saved = false;
			shapeLocked = false;
			effectedImage.setVisibility(View.GONE);
			shapeGrid.setVisibility(View.VISIBLE);
			shapeView.setVisibility(View.VISIBLE);

			findViewById(R.id.effect_gallery).setVisibility(View.GONE);
			findViewById(R.id.item_gallery).setVisibility(View.GONE);
			findViewById(R.id.item_gallery).setVisibility(View.GONE);
			findViewById(R.id.effect_gallery).setVisibility(View.GONE);

			PhotoStore.resetUriList();
			shapeAdapter.notifyDataSetChanged();
			mainLayout.removeView(paintView);
			mainLayout.invalidate();

			break;

		case R.id.doneBtn:

			// A copy of PhotoStore.uriList is checked with its last entry dropped. If any
			// remaining entry equals the empty cell's uri, the collage counts as incomplete
			// and nothing is captured. An empty uriList makes the remove call throw.
			if (selectedUris.size() > 0) {
				selectedUris.clear();
			}
			boolean blank = false;
			selectedUris.addAll(PhotoStore.uriList);

			selectedUris.remove(selectedUris.size() - 1);

			Log.i("nik", "myuri " + selectedUris.size());

			// Matching uses Uri equality, so an entry must have exactly this string form to count
			// as empty.
			Uri emptyUri = Uri.parse("android.resource://com.cytalix.symbol.shape.heart.collage/" + R.drawable.empty_cell);
			if (selectedUris.contains(emptyUri)) {
				blank = true;
			}

			if (blank) {

				Toast.makeText(GridOneActivity.this, "Not done yet...",
						Toast.LENGTH_LONG).show();
			}

			else if (saved) {
				Toast.makeText(GridOneActivity.this, "Not done yet...",
						Toast.LENGTH_LONG).show();

				findViewById(R.id.item_gallery).setVisibility(View.GONE);

				mainLayout = findViewById(R.id.main_rel);

				// Forces a layout at the layout-param size and draws it into an RGB_565 bitmap,
				// which has no alpha channel.
				mainLayout.measure(
						View.MeasureSpec.makeMeasureSpec(
								mainLayout.getLayoutParams().width,
								View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(
								mainLayout.getLayoutParams().height,
								View.MeasureSpec.EXACTLY));
				mainLayout.layout(0, 0, mainLayout.getMeasuredWidth(),
						mainLayout.getMeasuredHeight());

				final Bitmap b = Bitmap.createBitmap(mainLayout.getWidth(),
						mainLayout.getHeight(), Bitmap.Config.RGB_565);

				Canvas c = new Canvas(b);

				mainLayout.draw(c);

				collageBitmap = b;
				Log.i("check", "onClick " + collageBitmap);
				if (collageBitmap != null) {
					try {
						Intent i = new Intent(GridOneActivity.this,
								TextActivity.class);
						i.putExtra("id", 1);
						// finish after starting TextActivity so back does not return to this
						// screen.
						startActivity(i);
						finish();

					} catch (ActivityNotFoundException anfe) {
						Log.i("nik", "activity not f");
					} catch (Exception e) {
						Log.i("nik", "excepton");
					}
				}
			} else {
				findViewById(R.id.item_gallery).setVisibility(View.GONE);

				mainLayout = findViewById(R.id.main_rel);

				// Toggling the cache off and on makes buildDrawingCache produce a fresh capture
				// rather than reuse an old one.
				mainLayout.setDrawingCacheEnabled(false);
				mainLayout.setDrawingCacheEnabled(true);

				mainLayout.buildDrawingCache();

				// A copy, since the drawing cache is recycled when this activity's views go.
				collageBitmap = mainLayout.getDrawingCache();
				if (collageBitmap != null) {
					collageBitmap = collageBitmap.copy(collageBitmap.getConfig(), false);
				}

				Log.i("check", "onClick " + collageBitmap);
				if (collageBitmap != null) {
					try {
						Intent i = new Intent(GridOneActivity.this,
								TextActivity.class);
						i.putExtra("id", 1);
						startActivity(i);
						finish();

					} catch (ActivityNotFoundException anfe) {
						Log.i("nik", "activity not f");
					} catch (Exception e) {
						Log.i("nik", "excepton");
					}
				}
			}

			break;
		}

	}

	/**
	 * These codes tell camera results from gallery results in onActivityResult.
	 */
	final int IMAGE_CAPTURE_CODE = 0;
	final int GET_IMAGE_CODE = 1;

	/**
	 * The picker opens at the last chosen colour, which is red at first.
	 */
	public void onColor(View v) {
		new AmbilWarnaDialog(this, colorValue, new ColorPickListener()).show();
	}

	/**
	 * onOk keeps the colour for the next dialog and applies it to the paint view. Cancel leaves
	 * everything unchanged.
	 */
	final class ColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

		@Override
		public void onCancel(AmbilWarnaDialog dialog) {
		}

		@Override
		public void onOk(AmbilWarnaDialog dialog, int color) {

			colorValue = color;
			paintView.setStrokeColor(color);
			paintView.applyPaintSettings();
		}
	}

	/**
	 * Shows the bar at the last stored progress, so reopening keeps the previous width.
	 */
	public void onStrok(View v) {

		strokeSeekBar.setProgress(strokeProgress);
		strokeSeekBar.setVisibility(View.VISIBLE);
	}

	/**
	 * The paint view's buffer becomes the new shape shown in shapeView. The view itself is then
	 * detached.
	 */
	public void onDone(View v) {
		paintView.setDrawingCacheEnabled(true);
		selectedBitmap = paintView.buffer;

		shapeView.setImageBitmap(paintView.buffer);
		shapeView.setVisibility(View.VISIBLE);
		shapeView.setFocusable(false);
		customLayout.setVisibility(View.GONE);
		paintMode = false;
		if (paintView != null) {
			mainLayout.removeView(paintView);
		}
		mainLayout.invalidate();
	}

	public void onClear(View v) {
		// Delegates to the paint view's undo.
		paintView.undo();
	}

	/**
	 * matrix is never assigned, so it is null and createBitmap applies no transform. The bitmap is
	 * JPEG-encoded at quality 100 in memory and then written to PhotoStore's new file. An open
	 * failure returns early, but onPostExecute still runs and saveCurrentImage is still called.
	 */
	class SaveBitmapTask extends AsyncTask<Bitmap, Void, Void> {

		private Matrix matrix;

		@Override
		protected Void doInBackground(Bitmap... bitmaps) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();

			Bitmap bm = Bitmap.createBitmap(bitmaps[0], 0, 0,
					bitmaps[0].getWidth(), bitmaps[0].getHeight(), matrix,
					false);

			bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

			File file = PhotoStore.createImageFile();

			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(file);

			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
				return null;
			}

			try {
				fos.write(bytes.toByteArray());

			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			PhotoStore.saveCurrentImage();

			shapeAdapter.notifyDataSetChanged();

		}
	}

	@Override
	public void onBackPressed() {

		if (findViewById(R.id.effect_gallery).getVisibility() == View.VISIBLE
				|| findViewById(R.id.item_gallery).getVisibility() == View.VISIBLE) {
			findViewById(R.id.effect_gallery).setVisibility(View.GONE);
			findViewById(R.id.item_gallery).setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}

	}

}
