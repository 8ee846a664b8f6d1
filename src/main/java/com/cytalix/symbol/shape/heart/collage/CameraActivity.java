package com.cytalix.symbol.shape.heart.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

@SuppressLint("NewApi")
public class CameraActivity extends Activity implements
		SurfaceHolder.Callback, OnClickListener {
	/**
	 * Static, so the chosen side survives onPause and a restart of this activity; the flip button
	 * toggles both flags together so exactly one of them stays true.
	 */
	public static boolean frontCamera = false;
	public static boolean backCamera = true;
	/**
	 * Static because SaveImageTask reads it to rotate the saved picture the same way as the
	 * preview.
	 */
	public static int displayOrientation;
	private int shapeIndex;
	private ImageView overlayImage;
	Camera camera;
	SurfaceView preview;
	SurfaceHolder holder;
	boolean previewing = false;
	LayoutInflater inflater = null;
	private int startX;
	private int startY;
	private int edge;

	/** photo folder on external storage */
	static final String photoDirectory = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/NewCameraAPP";

	private Intent intent;

	private SaveImageTask sat;
	private Button flipButton, okButton, restartButton;
	Button takePictureButton;
	private int cameraId;

	private AdHelper adHelper;

	private Parameters cameraParameters;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// set layout
		setContentView(R.layout.cam_activity);
		// read the extras sent with the intent
		intent = getIntent();
		startX = intent.getIntExtra("startx", 0);
		startY = intent.getIntExtra("starty", 0);
		// Default tile edge is 20 * 8 = 160 pixels.
		edge = intent.getIntExtra("edge", 20 * 8);
		// Indexes symbolDrawables, so it must be 0..22.
		shapeIndex = intent.getIntExtra("shape_id", 0);
		sat = new SaveImageTask();

		cameraId = findCameraId();

		getWindow().setFormat(PixelFormat.UNKNOWN);
		// camera surface view created
		preview = findViewById(R.id.camerapreview);
		// surface holder of camera
		holder = preview.getHolder();
		// add event listener
		holder.addCallback(this);
		// set push buffer
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		Log.d("check", "surface holder is  :" + holder);

		// get access to layout inflater
		inflater = LayoutInflater.from(getBaseContext());
		// get control and add it over the camera layout
		View v = inflater.inflate(R.layout.control, null);
		// Controls are stacked over the camera preview and fill the whole window.
		addContentView(
				v,
				new LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.FILL_PARENT));

		overlayImage = v.findViewById(R.id.overlayimg);

		Bitmap d = BitmapFactory.decodeResource(getResources(),
				symbolDrawables[shapeIndex]);

		Bitmap bitmap = Bitmap.createScaledBitmap(d, MyApplication.gridWidth,
				MyApplication.gridHeight, false);

		Log.i("top", "y=" + startY + "x=" + startX);

		// cut the part of the shape under this cell, or use a transparent
		// image when the cell lies outside the shape
		if ((startY + edge) > MyApplication.gridWidth
				|| (startX + edge) > MyApplication.gridHeight) {
			bitmap = Bitmap
					.createBitmap(BitmapFactory.decodeResource(getResources(),
							R.drawable.trans), 0, 0, edge, edge);
		} else {
			bitmap = Bitmap.createBitmap(bitmap, startY, startX, edge, edge);
			Log.i("top", "y=" + startY + "x=" + startX + MyApplication.halfScreenHeight
					+ "44");
		}

		overlayImage.setImageBitmap(bitmap);

		AdView adView = v.findViewById(R.id.adView);
		adHelper = new AdHelper(this);
		AdHelper.loadBannerAd(adView);
		takePictureButton = findViewById(R.id.takepicture);
		takePictureButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// no camera could be opened
				if (camera == null)
					return;
				// Stays unclickable until the picture is saved, so a second takePicture cannot
				// start while one is in progress.
				takePictureButton.setClickable(false);

				// Only one capture per activity instance: SaveImageTask is an AsyncTask created
				// once in onCreate and may run only once, and onPostExecute hides this button;
				// restart starts a fresh activity for the next shot.
				camera.takePicture(shutterCallback, null, null,
						pictureCallback);

			}
		});

		flipButton = findViewById(R.id.flip);
		okButton = findViewById(R.id.ok);
		restartButton = findViewById(R.id.restart);
		flashButton = findViewById(R.id.control_flash);

		flashButton.setOnClickListener(this);

		okButton.setOnClickListener(this);

		// these buttons are handled in onClick(View v) of this activity;
		// restart is used as the back button
		restartButton.setOnClickListener(this);

		// camera flip
		flipButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD
						&& Camera.getNumberOfCameras() != 1) {
					frontCamera = !frontCamera;
					backCamera = !backCamera;
					openCamera(findCameraId());
				} else {
					Toast.makeText(CameraActivity.this,
							"front camera not found", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
	}

	@Override
	protected void onPause() {

		try {
			// Callbacks are detached before release so none fires on a released camera.
			camera.setPreviewCallback(null);
			camera.setPreviewCallbackWithBuffer(null);
			if (previewing)
				camera.stopPreview();
			camera.release();
			camera = null;
			previewing = false;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Cleared even when release fails, so onResume's openCamera never releases a stale
			// instance.
			camera = null;
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		openCamera(findCameraId());
	}

	/**
	 * Any open camera is released first, because a camera held by this process must be freed
	 * before it or another one can be opened. A failure is only logged, so camera may be null
	 * afterwards.
	 */
	private void openCamera(int cameraId) {

		try {
			Log.i("check", "CameraOpenCalled");
			// stopping the preview of current Camera
			try {
				if (previewing) {
					camera.stopPreview();
				}
				if (camera != null) {
					camera.release();
				}

				camera = null;
				previewing = false;
			} catch (Exception e) {
				Log.i("check", "error");
				e.printStackTrace();
			} finally {
				// Always cleared, so a release that threw is not attempted again.
				camera = null;
			}

			// openning new camera
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				camera = Camera.open(cameraId);
			} else {
				camera = Camera.open();

			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				// Set the display orientation

				Camera.CameraInfo info = new Camera.CameraInfo();
				Camera.getCameraInfo(cameraId, info);

				int degrees = 0;

				switch (getWindowManager().getDefaultDisplay().getRotation()) {
				case Surface.ROTATION_0:
					degrees = 0;
					break;
				case Surface.ROTATION_90:
					degrees = 90;
					break;
				case Surface.ROTATION_180:
					degrees = 180;
					break;
				case Surface.ROTATION_270:
					degrees = 270;
					break;
				}

				// the front camera is mirrored
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					// Front lens is mirrored, so the rotations add and the result is then
					// inverted; e.g. sensor 270 at ROTATION_0 gives (270+0)%360=270, then
					// (360-270)%360=90.
					degrees = (info.orientation + degrees) % 360;
					degrees = (360 - degrees) % 360;
				} else {
					// Adding 360 keeps the value non-negative before the modulo; e.g. sensor 0 at
					// ROTATION_270 gives (0-270+360)%360=90.
					degrees = (info.orientation - degrees + 360) % 360;

				}

				CameraActivity.displayOrientation = degrees;
			} else {
				displayOrientation = 90;
			}

			if (previewing) {
				camera.stopPreview();
				previewing = false;
			}
			if (camera != null) {
				try {
					// set the camera preview to surface holder
					camera.setPreviewDisplay(holder);
					// set camera orientation
					camera.setDisplayOrientation(displayOrientation);
					// set preview size
					Camera.Parameters parameters = camera.getParameters();
					// the flash button reads and updates the parameters of the camera now open
					cameraParameters = parameters;
					// the preview size to be set on camera
					Camera.Size s = getOptimalPreviewSize(parameters);

					if (s != null) {

						parameters.setPreviewSize(s.width, s.height);
						// set the parameters to camera hardware
						camera.setParameters(parameters);
					}

					// start the preview
					camera.startPreview();
					// mark the preview as running
					previewing = true;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			Log.i("check", "failed to open Camera");
			e.printStackTrace();
		}
	}

	// to find front and back camera
	private static int findCameraId() {
		try {

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				int cameraId = 0;
				// Search for the camera facing the selected side
				int numberOfCameras = Camera.getNumberOfCameras();
				for (int i = 0; i < numberOfCameras; i++) {
					CameraInfo info = new CameraInfo();
					Camera.getCameraInfo(i, info);
					if ((info.facing == CameraInfo.CAMERA_FACING_FRONT)
							&& frontCamera) {
						cameraId = i;
						break;
					} else if ((info.facing == CameraInfo.CAMERA_FACING_BACK)
							&& backCamera) {
						cameraId = i;
						break;
					}
				}
				return cameraId;
			}

		} catch (Exception e) {
		}
		return 0; // fall back to the first camera

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

		if (previewing) {
			camera.stopPreview();
			previewing = false;
		}

		if (camera != null) {
			try {
				camera.setPreviewDisplay(this.holder);

				camera.setDisplayOrientation(displayOrientation);
				// Cached here because the flash button reads and updates these same parameters.
				cameraParameters = camera.getParameters();

				Camera.Size s = getOptimalPreviewSize(cameraParameters);

				if (s != null) {

					cameraParameters.setPreviewSize(s.width, s.height);
					camera.setParameters(cameraParameters);

				}

				camera.startPreview();
				previewing = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/** returns the largest supported preview size */

	private static Camera.Size getOptimalPreviewSize(Camera.Parameters param) {
		List<Camera.Size> sizes = param.getSupportedPreviewSizes();
		Camera.Size maxSize = sizes.get(0);
		for (int i = 1; i < sizes.size(); i++) {
			if ((sizes.get(i).width * sizes.get(i).height) > (maxSize.width * maxSize.height)) {
				maxSize = sizes.get(i);
			}
		}
		return maxSize;
	}

	int[] symbolDrawables = { R.drawable.symbols_1, R.drawable.symbols_2,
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

	final int defaultIndex = 0;

	/* decodes the taken picture down-sampled and saves it in the background */
	PictureCallback pictureCallback = new PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			// decode only bitmap bounds and not create bitmap
			BitmapFactory.Options options = new BitmapFactory.Options();
			// preview the bitmap size to be decoded
			options.inJustDecodeBounds = true;
			// decode bitmap and send options to get sizes, returned bitmap will
			// be null
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			// final bitmap dimenstions will be stored in options variable
			// variables set as per required height width
			final int REQUIRED_HEIGHT = 400;
			final int REQUIRED_WIDTH = 400;
			// image data height width
			int imgHeight = options.outHeight;
			int imgWidth = options.outWidth;
			int scale = 1;

			// calculate scale for scaling image
			if (imgHeight <= REQUIRED_HEIGHT && imgWidth <= REQUIRED_WIDTH) {
				scale = 1;
			} else {
				// Scale comes from the shorter side; e.g. a 1600x1200 picture gives
				// round(1200/400) = 3, and a 600x500 one gives round(500/400) = 1.
				if (imgWidth > imgHeight) {
					scale = Math.round((float) imgHeight
							/ (float) REQUIRED_HEIGHT);
				} else {
					scale = Math.round((float) imgWidth
							/ (float) REQUIRED_WIDTH);
				}
			}
			// set scale in options for decoding bitmap
			options.inSampleSize = scale;
			options.inJustDecodeBounds = false;

			// REceived bitmap is decoded to scaled bitmap
			Bitmap scaledbit = BitmapFactory.decodeByteArray(data, 0,
					data.length, options);
			// Stretched to a square of the cell's edge, so the aspect ratio of the picture is not kept.
			Bitmap bitmap = Bitmap.createScaledBitmap(scaledbit,
					MyApplication.cellEdge, MyApplication.cellEdge, false);

			// save the bitmap to a file
			sat.execute(bitmap);

		}
	};

	ShutterCallback shutterCallback = new ShutterCallback() {

		@Override
		public void onShutter() {

		}
	};

	private Button flashButton;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.control_flash:
			// cycle flash mode auto -> on -> off -> auto
			if (camera == null)
				break;

			try {
				// A null flash mode means the camera has no flash. Any mode other than auto or on,
				// including off, goes back to auto.
				if (cameraParameters.getFlashMode() != null) {
					Log.i("flashmode", cameraParameters.getFlashMode() + "");
					
					if ("auto".equals(cameraParameters.getFlashMode())) {
						cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
						Log.i("flashmode", cameraParameters.getFlashMode() + "");
						
					} else if ("on".equals(cameraParameters.getFlashMode())) {
						cameraParameters
						.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
						Log.i("flashmode", cameraParameters.getFlashMode() + "");
					} else {
						
						cameraParameters
								.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
						Log.i("flashmode", cameraParameters.getFlashMode() + "");
						
					}
					camera.setParameters(cameraParameters);
				} else {
					Toast.makeText(this,
							"flash not supported", Toast.LENGTH_SHORT).show();
				}Log.i("flashmode", cameraParameters.getFlashMode() + "");
				
			} catch (Exception e) {
				Log.i("flashmode", cameraParameters.getFlashMode() + "");
				System.out.println(e);
			}

			break;
		case R.id.ok:
			// The launching intent is returned as the result with a fileName extra added.
			intent.putExtra("fileName", "sample");
			// set result OK
			setResult(RESULT_OK, intent);
			finish();
			break;

		case R.id.restart:
			// Relaunching with the same intent gives a fresh activity with the original extras,
			// buttons and a new save task; the caller's wait for a result passes on to it.
			Intent it = getIntent();
			it.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
			startActivity(it);
			finish();
			break;

		default:
			break;
		}
	}

	final class SaveImageTask extends AsyncTask<Bitmap, Void, Void> {

		/** Matrix for mirroring and rotating the taken picture */
		private Matrix matrix;

		/** bitmap to be saved to a file */
		@Override
		protected final Void doInBackground(Bitmap... bitmap) {
			return saveBitmap(bitmap);
		}

		@Override
		protected final void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);

			takePictureButton.setClickable(true);
			PhotoStore.saveCurrentImage();
			overlayImage.setImageURI(PhotoStore.uriList
					.get(MyApplication.selectedPosition));
			takePictureButton.setVisibility(View.GONE);
			flipButton.setVisibility(View.GONE);
			okButton.setVisibility(View.VISIBLE);
			restartButton.setVisibility(View.VISIBLE);
			flashButton.setVisibility(View.GONE);
		}

		private Void saveBitmap(Bitmap... bitmap) {

			matrix = new Matrix();

			// create std output stream to write bitmap bytes in it
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();

			// check front or back
			if (frontCamera)
				matrix.preScale(1.0f, -1.0f);
			// Both transforms are pre-concatenated, so pixels are rotated first and then flipped
			// vertically for the front camera.
			matrix.preRotate(CameraActivity.displayOrientation);

			// bitmap to be saved
			Bitmap bitmaptosave = Bitmap.createBitmap(bitmap[0], 0, 0,
					bitmap[0].getWidth(), bitmap[0].getHeight(), matrix, false);

			bitmaptosave.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

			FileOutputStream tempstream = null;

			File destination = PhotoStore.createImageFile();
			try {
				tempstream = new FileOutputStream(destination);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
				return null;
			}

			// write bytes to file
			try {
				tempstream.write(bytes.toByteArray());
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					tempstream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			return null;
		}

	}
	
}
