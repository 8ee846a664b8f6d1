/*
 * Keeps one image Uri per collage cell in a static list and manages the image files behind those
 * Uris. resetUriList fills every slot with a placeholder Uri. createImageFile makes the selected
 * cell's file in a temporary directory on external storage and records its Uri. saveCurrentImage
 * writes a horizontally flipped copy of the selected cell into the mirrored cell. The list,
 * directory and context are static and shared by all callers; the constructor must run first to
 * set the context, and createImageFile to set tempDir.
 */
package com.cytalix.symbol.shape.heart.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class PhotoStore {
	public static File imageFile;
	private static Bitmap decodedBitmap;
	private static Context appContext;
	private static int index;
	private static FileOutputStream outputStream;
	private static File tempDir;
	public static ArrayList<Uri> uriList = new ArrayList<Uri>();
	
	public PhotoStore( Context context ) {
		this.appContext = context;
	}
	
	public static File createImageFile() {
		tempDir = new File( Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Body_Temp" );
		if( ! tempDir.exists() ) tempDir.delete();
		if( ! tempDir.exists() )
		tempDir.mkdir();
		// One file per cell position, so capturing the same cell again reuses its file.
		imageFile = new File( tempDir, "body_" + MyApplication.selectedPosition + ".jpg" );
		index++;
		addUri( Uri.fromFile( imageFile ) , MyApplication.selectedPosition );
		return imageFile;
	}

	/**
	 * Insert then remove acts as a replace: on [a, b, c] with position 1, the add gives [a, u, b,
	 * c] and removing index 2 leaves [a, u, c]. It expects the slot to exist already, as
	 * resetUriList sets up.
	 */
	private static void addUri( Uri uri, int position ) {
		uriList.add( position, uri );
		if( uriList.size() > 1 )
		uriList.remove( position + 1 );
		Log.i("set", "added uri:" + position );
	    Log.i("set", "added uri:" + uriList );
	}

	public static void saveCurrentImage() {
		// Copies the current slot's image, mirrored, into the target slot's file. Nothing happens
		// when both indices are equal, or when the image can't be read or the copy written.
		if( MyApplication.selectedPosition != MyApplication.mirroredPosition ) {
			Bitmap bitmap = decodeMirrored( uriList.get( MyApplication.selectedPosition ) );
			if( bitmap == null ) return;
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			
			// JPEG at quality 40 keeps the copy small at some cost in detail.
			bitmap.compress( Bitmap.CompressFormat.JPEG, 40, bytes );
			File imageFile = new File( tempDir, "body_" + MyApplication.mirroredPosition + ".jpg" );
			
			try {
				outputStream = new FileOutputStream( imageFile );
			} 
			catch ( FileNotFoundException e ) {
				e.printStackTrace();
				return;
			}
			try {
				outputStream.write( bytes.toByteArray() );
			} 
			catch ( IOException e ) {
				e.printStackTrace();
				return;
			}
			finally {
				try {
					outputStream.close();
				}
				catch ( IOException e ) {
					e.printStackTrace();
				}
			}
			addUri( Uri.fromFile( imageFile ) , MyApplication.mirroredPosition );
		}
	}

	
	private static Bitmap decodeMirrored( Uri uri ) {
		try {
			InputStream in = appContext.getContentResolver().openInputStream( uri );
			decodedBitmap = BitmapFactory.decodeStream( in );
			in.close();
		}
		catch ( IOException e ) {
			Log.i("roti", "hii erroe");
			e.printStackTrace();
			return null;
		}
		if( decodedBitmap == null ) return null;
		Matrix matrix = new Matrix();
		// A -1 x scale flips left to right; createBitmap applies it and keeps the width and
		// height.
		matrix.preScale( -1, 1 );
		return Bitmap.createBitmap( decodedBitmap, 0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight(), matrix, false );
	}

	public static void resetUriList() {
		Log.i("kim", "size" + MyApplication.cellCount );
		// Clearing first lets add(i, ...) in the loop append at each index, since that call needs
		// i to be at most the size.
		if( uriList.size() > 0 )
		    uriList.clear();
		Uri emptyUri = Uri.parse( "android.resource://com.cytalix.symbol.shape.heart.collage/" + R.drawable.empty_cell ); // Placeholder drawable Uri
	    // The bound is inclusive, so cellCount + 1 entries are filled. A cellCount of 3 gives
	    // slots 0–3.
	    for( int i = 0; i <= MyApplication.cellCount; i++ ) {
	    	uriList.add( i, emptyUri );
	    }
	}
}
