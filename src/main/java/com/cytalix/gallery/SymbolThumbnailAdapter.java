/*
 * Supplies the symbol thumbnails shown in a Gallery strip, one ImageView per drawable in
 * galleryImages. Positions map straight to array indexes, and views handed back as convertView are
 * reused with their image and size set again.
 */
package com.cytalix.gallery;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.cytalix.symbol.shape.heart.collage.MyApplication;
import com.cytalix.symbol.shape.heart.collage.R;

public final class SymbolThumbnailAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;

	public SymbolThumbnailAdapter(Context cntxt) {

		this.context = cntxt;

		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * Thumbnail drawables in display order; getCount is this array's length, 23.
	 */
	int[] galleryImages = { R.drawable.symbolsthumbnails_1,
			R.drawable.symbolsthumbnails_2, R.drawable.symbolsthumbnails_3,
			R.drawable.symbolsthumbnails_4, R.drawable.symbolsthumbnails_5,
			R.drawable.symbolsthumbnails_6, R.drawable.symbolsthumbnails_7,
			R.drawable.symbolsthumbnails_8, R.drawable.symbolsthumbnails_9,
			R.drawable.symbolsthumbnails_10, R.drawable.symbolsthumbnails_11,
			R.drawable.symbolsthumbnails_12, R.drawable.symbolsthumbnails_13,
			R.drawable.symbolsthumbnails_14, R.drawable.symbolsthumbnails_15,
			R.drawable.symbolsthumbnails_16, R.drawable.symbolsthumbnails_17,
			R.drawable.symbolsthumbnails_18, R.drawable.symbolsthumbnails_19,
			R.drawable.symbolsthumbnails_20, R.drawable.symbolsthumbnails_21,
			R.drawable.symbolsthumbnails_22, R.drawable.symbolsthumbnails_23

	};

	@Override
	public final int getCount() {
		return galleryImages.length;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as is; its size, image and padding are all set again below, so
		// nothing from its old position remains.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
		}

		// Screen width over 7 is treated as a dp value and then converted, so at width 720 and
		// density 2 each side is 102 dp, or 204 pixels.
		imageView.setLayoutParams(new Gallery.LayoutParams(dpToPx(MyApplication.screenWidth
				/ 7), dpToPx(MyApplication.screenWidth / 7)));

		imageView.setImageResource(galleryImages[position]);
		
		// Top and side insets are 5 dp each; the bottom gets none.
		imageView.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), 0); // left,top,right,bottom
		
		return imageView;
	}

	private int dpToPx(float value) {
		// Converts dp to pixels with the current display density; the cast truncates, so 2.5
		// pixels becomes 2.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				value, context.getResources().getDisplayMetrics());
	}
}
