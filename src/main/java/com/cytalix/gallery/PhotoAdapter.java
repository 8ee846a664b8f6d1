/*
 * Fills a grid with square image cells, one per slot counted by MyApplication.cellCount, showing
 * photos from the shared PhotoStore.uriList. For each cell, getView opens the URI through the
 * content resolver, decodes it, asks readExifRotation for the stored orientation and puts a
 * rotated copy into a fresh ImageView. Cells without a matching URI come back empty but still
 * sized, so the grid keeps its shape.
 */
package com.cytalix.gallery;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cytalix.symbol.shape.heart.collage.MyApplication;
import com.cytalix.symbol.shape.heart.collage.PhotoStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class PhotoAdapter extends BaseAdapter {

	private Context context;

	static int counter = 0;

	private File currentFile;
	private Object placeholderTag;

	/**
	 * Working bitmaps and matrix shared by all getView calls; each call overwrites them, so they
	 * hold only the latest cell's image.
	 */
	private Bitmap sourceBitmap;
	private Matrix rotationMatrix;
	private Bitmap rotatedBitmap;

	public PhotoAdapter(Context context) {
		this.context = context;
		placeholderTag = 2;
	}

	@Override
	public final int getCount() {
		return MyApplication.cellCount;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		// Every item reports id 0, so ids can't tell cells apart.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		// A new view is built on every call and convertView is not reused, so each redraw of a
		// cell decodes its photo again.
		ImageView imageView = new ImageView(context);
		Log.i("check", "postion" + position);
		Log.i("check", "list size" + PhotoStore.uriList.size());
		// A cell gets an image only if the list holds more than position+1 entries. With 3 URIs,
		// positions 0 and 1 are filled, and position 2 and beyond stay empty.
		if (PhotoStore.uriList.size() > position + 1) {
			currentFile = new File(PhotoStore.uriList.get(position).toString());
			Log.i("check", "adapter " + Uri.fromFile(currentFile));
			try {
				InputStream in = context.getContentResolver().openInputStream(
						PhotoStore.uriList.get(position));
				// Decodes the full-size image with no sampling; a stream that isn't an image
				// yields null, which is handled below.
				sourceBitmap = BitmapFactory.decodeStream(in);
				in.close();
			} catch (IOException e) {
				Log.i("check", "hii erroe in adapter my bitmap");
				e.printStackTrace();
				sourceBitmap = null;
			}

			rotationMatrix = new Matrix();

			// Rotation is in degrees, for example 90 for a photo taken sideways; createBitmap then
			// applies the matrix and places the result so it starts at 0,0.
			float rotation = readExifRotation(
					context,
					PhotoStore.uriList.get(position));
			if (rotation != 0F) {
				rotationMatrix.preRotate(rotation);

			}

			// A picture that can't be read leaves the cell without an image.
			if (sourceBitmap != null) {
				rotatedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
						sourceBitmap.getWidth(), sourceBitmap.getHeight(),
						rotationMatrix, true);
				imageView.setImageBitmap(rotatedBitmap);
			}
		}
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Side length is screen width over column count in integer division, so 720 pixels over 3
		// columns gives 240-pixel squares.
		imageView.setLayoutParams(new AbsListView.LayoutParams(MyApplication.screenWidth
				/ MyApplication.columnCount, MyApplication.screenWidth / MyApplication.columnCount));
		return imageView;

	}

	// Reads the image rotation from the media store or from the file's EXIF data.
	private static float readExifRotation(Context context, Uri uri) {

		float rotate = 0;

		// Content URIs read the ORIENTATION column, which already holds degrees; an empty or null
		// cursor leaves 0, and any scheme other than content or file also returns 0.
		if (uri.getScheme().equals("content")) {

			String[] orientationColumn = { Media.ORIENTATION };
			Cursor cur = context.getContentResolver().query(uri,
					orientationColumn, null, null, null);
			if (cur != null && cur.moveToFirst()) {
				rotate = cur.getInt(0);
			}
			if (cur != null) {
				cur.close();
			}
		} else if (uri.getScheme().equals("file")) {
			try {

				ExifInterface exif = new ExifInterface(uri.getPath());
				int orientation = exif.getAttributeInt(
						ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_NORMAL);
				// File URIs carry EXIF codes, mapped here to degrees; normal, flipped or unknown
				// codes stay 0, as does a file whose EXIF can't be read.
				rotate = 0;
				switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotate = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotate = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotate = 270;
					break;
				}

			} catch (IOException e) {
				Log.e("checkk", "Error checking exif", e);
			}
		}

		return rotate;

	}

}
