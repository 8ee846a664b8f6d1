/*
 * Robolectric tests that drive the app from its launch screen as a user would, checking what each
 * screen shows and hands on. setUp mounts storage, runs async tasks inline, and registers Gallery,
 * a provider that answers any query with the path of a temporary PNG whose left half is red and
 * right half blue. The helpers chain: enterGrid opens the grid screen, tapCell opens a cell's
 * chooser, pickFromGallery answers the pick with that picture, and cellPicture with showsPicture
 * reads back which cells show it, plain or mirrored. Tests share static state through
 * Gallery.picked, MyApplication, PhotoStore and TextActivity.
 */
package com.cytalix.symbol.shape.heart.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The app's jobs, each run from the launcher screen on as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {

	/** The phone's gallery: hands back the path of the picture the user picked. */
	public static final class Gallery extends ContentProvider {
		/**
		 * The path placed in the single row of every query; it is static so a test can change it,
		 * and null gives a row with no path.
		 */
		static String picked;

		@Override
		public boolean onCreate() {
			// Returning true lets the provider be registered.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// Builds one row with whatever columns were asked for, ignoring the uri and selection;
			// the picked path fills the first column.
			MatrixCursor cursor = new MatrixCursor(columns);
			cursor.addRow(new Object[] { picked });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// No type, insert, delete or update is offered: each answers null or zero.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * The launch screen, created fresh in setUp for each test.
	 */
	private EnterActivity home;
	/**
	 * Kept so a test can take the grid screen through pause, stop and destroy.
	 */
	private ActivityController<GridOneActivity> gridScreen;
	/**
	 * The red and blue picture that Gallery hands out; the camera test also compresses it to JPEG
	 * as a shot.
	 */
	private Bitmap picture;

	@Before
	public void setUp() throws Exception {
		// Mounted storage lets saving succeed; savingNeedsMountedStorage switches it off.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Async tasks run at once on the calling thread, so their results exist when the test goes
		// on.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Robolectric.setupContentProvider(Gallery.class, "gallery");
		// a picture whose left half is red and right half blue, so a mirrored copy tells itself apart
		picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		for (int x = 20; x < 40; x++) {
			for (int y = 0; y < 40; y++) {
				picture.setPixel(x, y, Color.BLUE);
			}
		}
		// PNG keeps the red and blue exact in the file.
		File file = File.createTempFile("picked", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Gallery.picked = file.getPath();
		// setup runs create, start and resume; on first start the launch screen then starts the
		// walk-through.
		home = Robolectric.buildActivity(EnterActivity.class).setup().get();
	}

	private static void idle() {
		// Runs every task queued on the main looper, such as the posted ad result, dialogs and
		// handled activity results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
		// Takes the next queued started intent, checks it targets the expected class, then builds
		// that activity from the same intent so its extras arrive.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	private GridOneActivity enterGrid() {
		// Dropped first, or next below would read the walk-through intent and fail its class
		// check.
		shadowOf(home).getNextStartedActivity(); // the walk-through, left at once
		home.enter(null);
		// The screen is given window focus as when it appears; the idle below lets posted work
		// finish before the grid is used.
		gridScreen = next(home, GridOneActivity.class).windowFocusChanged(true);
		GridOneActivity grid = gridScreen.get();
		idle();
		return grid;
	}

	private static Dialog tapCell(GridOneActivity grid, int cell) {
		GridView cells = grid.findViewById(R.id.grid_view);
		// The tapped child view and its position are passed, as a real tap reports them.
		cells.performItemClick(cells.getChildAt(cell), cell, 0);
		idle();
		// The latest dialog is the chooser this tap opened.
		return ShadowDialog.getLatestDialog();
	}

	private static void pickFromGallery(GridOneActivity grid, int cell) {
		tapCell(grid, cell).findViewById(R.id.gallerybtn).performClick();
		Intent pick = shadowOf(grid).getNextStartedActivityForResult().intent;
		// The pick must ask for images on external storage.
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		// The answer is a URI under the gallery authority, so the app's query reaches Gallery and
		// gets the picked path.
		shadowOf(grid).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://gallery/images/1")));
		idle();
	}

	private static Bitmap cellPicture(GridOneActivity grid, int cell) {
		GridView cells = grid.findViewById(R.id.grid_view);
		// Measuring and laying out again at the current size lets each child view reflect pictures
		// set since the last layout.
		cells.measure(View.MeasureSpec.makeMeasureSpec(cells.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(cells.getHeight(), View.MeasureSpec.EXACTLY));
		cells.layout(cells.getLeft(), cells.getTop(), cells.getRight(), cells.getBottom());
		return ((BitmapDrawable) ((ImageView) cells.getChildAt(cell)).getDrawable()).getBitmap();
	}

	/** whether a cell shows the picked picture: red then blue, or mirrored, blue then red */
	private static boolean showsPicture(Bitmap cell, boolean mirrored) {
		// Samples the top row two pixels in from each edge; a channel above 200 of 255 counts as
		// that colour, which allows for scaling and JPEG blur.
		int left = cell.getPixel(2, 2), right = cell.getPixel(cell.getWidth() - 3, 2);
		return mirrored ? Color.blue(left) > 200 && Color.red(right) > 200
				: Color.red(left) > 200 && Color.blue(right) > 200;
	}

	@Test
	public void firstStartOpensWalkThroughAndAdsAnswerNoFill() {
		// Idle delivers the ad's failure, which loadAd posts to the main thread.
		idle();
		assertEquals(WalkThroughActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// The launch screen logs the failed load under this tag.
		assertTrue(ShadowLog.getLogsForTag("InterstitialSample").stream()
				.anyMatch(log -> log.msg.equals("onAdFailedToLoad (No fill)")));
	}

	@Test
	public void homeSharesTheAppAsTextAndRatesItOnTheWebWithoutAStore() throws Exception {
		shadowOf(home).getNextStartedActivity(); // the walk-through
		home.onShareApp(null);
		// The chooser carries the real share intent as its EXTRA_INTENT.
		Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		IntentFilter textApp = new IntentFilter(Intent.ACTION_SEND);
		textApp.addDataType("text/plain");
		// A negative match would mean a plain-text receiver could not take the intent.
		assertTrue(textApp.match(home.getContentResolver(), send, false, "share") >= 0);

		// a phone with a browser and no store
		ComponentName browser = new ComponentName("browser", "browser.Browser");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("https");
		shadowOf(home.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(home.getPackageManager()).addIntentFilterForActivity(browser, web);
		// With activity checks on, starting an intent that nothing handles fails, so rating has to
		// end on an https link the browser accepts.
		shadowOf(home.getApplication()).checkActivities(true);
		home.onRateApp(null);
		assertEquals("https", shadowOf(home).getNextStartedActivity().getData().getScheme());
	}

	@Test
	public void walkThroughClosesOnItsLastPage() {
		// an app that targets Android 7 may not ask for world-writable preferences
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		WalkThroughActivity walk = next(home, WalkThroughActivity.class).get();
		View pages = ((LinearLayout) walk.findViewById(R.id.layer)).getChildAt(0);
		// a swipe shorter than a tenth of a page snaps back
		pages.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300, 100, 0));
		pages.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 290, 100, 0));
		// Each pass swipes 200 pixels, from 300 to 100; the screen must stay open until the fourth
		// swipe is done.
		for (int page = 1; page < 5; page++) {
			assertFalse(walk.isFinishing());
			pages.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300, 100, 0));
			pages.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
			// a tap after the swipe stays on its page
			pages.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
			pages.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
		}
		assertTrue(walk.isFinishing());
	}

	@Test
	public void gridHasTwelveCellsAndDoneWaitsForEveryCell() {
		GridOneActivity grid = enterGrid();
		GridView cells = grid.findViewById(R.id.grid_view);
		// Twelve cells in three columns make four rows.
		assertEquals(12, cells.getCount());
		assertEquals(3, cells.getNumColumns());
		Dialog chooser = tapCell(grid, 4);
		assertTrue(chooser.isShowing());
		assertNotNull(chooser.findViewById(R.id.camerabtn));
		chooser.dismiss();

		// With no cell filled, done only toasts and starts nothing.
		grid.findViewById(R.id.doneBtn).performClick();
		assertEquals("Not done yet...", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(grid).getNextStartedActivity());
	}

	@Test
	public void galleryPictureFillsTheCellAndMirroredItsTwin() {
		GridOneActivity grid = enterGrid();
		// Cell 0's twin is cell 2, at the other end of its three-column row, and holds the picture
		// flipped left to right.
		pickFromGallery(grid, 0);
		assertTrue(showsPicture(cellPicture(grid, 0), false));
		assertTrue(showsPicture(cellPicture(grid, 2), true));
	}

	@Test
	public void pictureThatCannotBeReadOrWrittenLeavesItsCellsEmpty() {
		GridOneActivity grid = enterGrid();
		// the gallery knows no file for the picked picture
		String picked = Gallery.picked;
		// A null path makes the first pick leave cell 0 as it was; the restored path then fills
		// it.
		Gallery.picked = null;
		pickFromGallery(grid, 0);
		Gallery.picked = picked;
		pickFromGallery(grid, 0);
		// nothing can be written where cell 3's picture and cell 8's mirrored copy go
		File folder = PhotoStore.imageFile.getParentFile();
		// A directory under each name stops a file being written there.
		new File(folder, "body_3.jpg").mkdir();
		new File(folder, "body_8.jpg").mkdir();
		// Cell 3's own file is blocked, and so is cell 6's mirrored copy into cell 8.
		pickFromGallery(grid, 3);
		pickFromGallery(grid, 6);
		assertTrue(showsPicture(cellPicture(grid, 0), false));
		// Cell 3 gets no drawable; cells 5 and 8 show the same colour that an empty cell has after
		// reset, while cell 6 itself is filled.
		assertNull(((ImageView) ((GridView) grid.findViewById(R.id.grid_view)).getChildAt(3)).getDrawable());
		assertEquals(0xFFBDBDBD, cellPicture(grid, 5).getPixel(32, 32));
		assertTrue(showsPicture(cellPicture(grid, 6), false));
		assertEquals(0xFFBDBDBD, cellPicture(grid, 8).getPixel(32, 32));
	}

	@Test
	public void cameraShowsTheShapesPieceOfTheTappedCellAndItsShotFillsTheCell() {
		GridOneActivity grid = enterGrid();
		// The shape scaled to the grid's size, from which each cell's piece is expected to be cut.
		Bitmap shape = Bitmap.createScaledBitmap(GridOneActivity.selectedBitmap, MyApplication.gridWidth,
				MyApplication.gridHeight, false);
		CameraActivity camera = null;
		Intent shot = null;
		// the bottom row lies below the grid's visible height, outside the shape: its piece is clear
		for (int cell : new int[] { 9, 0, 4 }) {
			tapCell(grid, cell).findViewById(R.id.camerabtn).performClick();
			shot = shadowOf(grid).getNextStartedActivityForResult().intent;
			// The cell edge in pixels, as the grid screen left it in MyApplication.
			int edge = MyApplication.cellEdge;
			camera = Robolectric.buildActivity(CameraActivity.class, shot).setup().get();
			Bitmap piece = ((BitmapDrawable) ((ImageView) camera.findViewById(R.id.overlayimg))
					.getDrawable()).getBitmap();
			Bitmap expected = cell == 9 ? Bitmap.createBitmap(edge, edge, Bitmap.Config.ARGB_8888)
					: Bitmap.createBitmap(shape, (cell % 3) * edge, (cell / 3) * edge, edge, edge);
			assertTrue(piece.sameAs(expected));
		}

		java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
		// These JPEG bytes are passed to the picture callback as the shot.
		picture.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
		camera.pictureCallback.onPictureTaken(jpeg.toByteArray(), null);
		idle();
		// OK ends the camera screen with a result, which is handed back to the grid as a returning
		// camera would hand it.
		camera.findViewById(R.id.ok).performClick();
		shadowOf(grid).receiveResult(shot, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
		assertTrue(showsPicture(cellPicture(grid, 4), false));

		// a shot that can't be written is lost; restart hands the grid's wait on to a fresh screen
		camera = Robolectric.buildActivity(CameraActivity.class, shot).setup().get();
		// Putting a directory where the image file goes makes writing the shot fail.
		PhotoStore.imageFile.delete();
		PhotoStore.imageFile.mkdir();
		camera.pictureCallback.onPictureTaken(jpeg.toByteArray(), null);
		idle();
		camera.findViewById(R.id.restart).performClick();
		// The restarted camera screen must forward its result, so the grid's request is still
		// answered.
		assertTrue((shadowOf(camera).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);

		// a back camera whose flash is off and a front one on auto: the flash button steps the camera in use
		Camera.CameraInfo back = new Camera.CameraInfo(), front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(0, back);
		// Two registered cameras give flip another camera to switch to.
		ShadowCamera.addCameraInfo(1, front);
		camera = Robolectric.buildActivity(CameraActivity.class, shot).setup().get();
		Camera.Parameters flash = camera.camera.getParameters();
		flash.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		camera.camera.setParameters(flash);
		camera.findViewById(R.id.flip).performClick();
		camera.findViewById(R.id.control_flash).performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_ON, camera.camera.getParameters().getFlashMode());
	}

	@Test
	public void paintStrokeTakesThePickedColour() {
		GridOneActivity grid = enterGrid();
		// Paint mode is turned on before the colour picker opens.
		grid.findViewById(R.id.paintBtn).performClick();
		grid.onColor(null);
		idle();
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		// from the starting red, a third of the way down the hue bar is blue
		View hues = picker.findViewById(R.id.ambilwarna_viewHue);
		// The touch lands at x 5, a third of the way down the hue bar's measured height.
		hues.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, hues.getMeasuredHeight() / 3f, 0));
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();

		View canvas = grid.paintView;
		canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 50, 0));
		canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 50, 0));
		canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 50, 0));
		// x 30 lies on the first stroke, which runs from x 10 to x 100 at y 50.
		assertEquals(Color.BLUE, grid.paintView.buffer.getPixel(30, 50));
		// eleven strokes all stay on the screen
		for (int y = 62; y <= 170; y += 12) {
			canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
			canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, y, 0));
			canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, y, 0));
		}
		Bitmap screen = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		// Drawing the view into a bitmap checks what is shown on screen, not just the buffer;
		// every stroke row from 50 to 170 must be blue.
		canvas.draw(new Canvas(screen));
		for (int y = 50; y <= 170; y += 12) {
			assertEquals(Color.BLUE, screen.getPixel(30, y));
		}

		// The first clear leaves the stroke pixel transparent; the second finds nothing more to
		// undo.
		grid.onClear(null);
		assertEquals(0, grid.paintView.buffer.getPixel(30, 50));
		grid.onClear(null);
		assertEquals("Cannot Undo More", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resetEmptiesTheCellsAndFreesTheShapeChoice() {
		GridOneActivity grid = enterGrid();
		pickFromGallery(grid, 0);
		View shapes = grid.findViewById(R.id.item_gallery);
		// With a cell filled, the shapes button leaves the shape list hidden.
		grid.findViewById(R.id.shapesBtn).performClick();
		assertEquals(View.GONE, shapes.getVisibility());

		grid.findViewById(R.id.resetBtn).performClick();
		// After reset, cell 2, cell 0's mirror, shows the empty-cell colour again.
		assertEquals(0xFFBDBDBD, cellPicture(grid, 2).getPixel(32, 32));
		grid.findViewById(R.id.shapesBtn).performClick();
		assertEquals(View.VISIBLE, shapes.getVisibility());
		int colour = GridOneActivity.selectedBitmap.getPixel(0, 0);
		((android.widget.Gallery) shapes).performItemClick(null, 5, 5);
		assertNotEquals(colour, GridOneActivity.selectedBitmap.getPixel(0, 0));

		// back first hides the shapes, then leaves
		grid.onBackPressed();
		assertEquals(View.GONE, shapes.getVisibility());
		assertFalse(grid.isFinishing());
		grid.onBackPressed();
		assertTrue(grid.isFinishing());
	}

	@Test
	public void savingNeedsMountedStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// With storage unmounted, saveBitmap reports failure.
		assertFalse(TextActivity.saveBitmap(TextActivity.saveDirectory, "unmounted.png", picture));
	}

	private ActivityController<TextActivity> finishCollage() {
		GridOneActivity grid = enterGrid();
		// the middle column is its own mirror; the others fill their twins
		for (int cell : new int[] { 0, 1, 3, 4, 6, 7, 9, 10 }) {
			pickFromGallery(grid, cell);
		}
		grid.findViewById(R.id.doneBtn).performClick();
		// A full grid makes done open the text screen.
		return next(grid, TextActivity.class);
	}

	@Test
	public void finishedCollageGetsTextAndIsShared() {
		ActivityController<TextActivity> screen = finishCollage();
		// the finished grid is torn down, and the text screen made anew, as on a turn of the phone
		gridScreen.pause().stop().destroy();
		TextActivity text = screen.recreate().get();
		// The final image still shows after recreation, with the grid screen already destroyed.
		assertNotNull(((ImageView) text.findViewById(R.id.final_img)).getDrawable());
		((EditText) text.findViewById(R.id.my_edit_text)).setText("Love");
		// Done writes a non-empty file at TextActivity's save folder and name, then starts the
		// share screen.
		text.findViewById(R.id.doneText).performClick();
		File saved = new File(TextActivity.saveDirectory, TextActivity.savedFileName);
		assertTrue(saved.length() > 0);

		ShareActivity share = next(text, ShareActivity.class).get();
		assertNotNull(((ImageView) share.findViewById(R.id.share_img)).getDrawable());
		share.onShare(null);
		Intent chooser = shadowOf(share).getNextStartedActivity();
		// The chooser wraps the send intent, whose stream must be the saved file's URI.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void fontListShowsEveryFontAndThePickedOneSetsTheText() {
		TextActivity text = finishCollage().get();
		EditText input = text.findViewById(R.id.my_edit_text);
		android.graphics.Typeface before = input.getTypeface();
		text.onFont(null);
		Intent open = shadowOf(text).getNextStartedActivityForResult().intent;
		FontActivity fonts = Robolectric.buildActivity(FontActivity.class, open).setup().get();
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.id_list_view);
		// Twenty-eight rows, each showing the name at the same index in FontActivity.fontNames.
		assertEquals(28, list.getAdapter().getCount());
		for (int i = 0; i < 28; i++) {
			TextView row = (TextView) list.getAdapter().getView(i, null, list);
			assertEquals(FontActivity.fontNames[i], row.getText().toString());
		}
		// Idle lets the list lay out its rows, so row 1 has a child view to click.
		idle();
		list.performItemClick(list.getChildAt(1), 1, 1);
		// Picking row 1 returns its font name in the currentFont extra.
		assertEquals("BABYBLOC", shadowOf(fonts).getResultIntent().getStringExtra("currentFont"));
		shadowOf(text).receiveResult(open, Activity.RESULT_OK, shadowOf(fonts).getResultIntent());
		// Handing that result back to the text screen changes the edit field's typeface.
		assertNotEquals(before, input.getTypeface());
	}
}
