/*
 * Shows the picture TextActivity saved and lets the user share it: onCreate builds a file URI from
 * TextActivity's static folder and file name and displays it, and onShare sends that same URI as a
 * PNG stream.
 */
package com.cytalix.symbol.shape.heart.collage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

public class ShareActivity extends Activity {

	/**
	 * Set in onCreate, so sharing needs the screen to have been created first.
	 */
	private Uri savedUri;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_activity);
		// the final picture that TextActivity saved just before starting this screen
		savedUri = Uri.fromFile(new File(TextActivity.saveDirectory
				+ TextActivity.savedFileName));
		((ImageView) findViewById(R.id.share_img)).setImageURI(savedUri);
	}

	public void onShare(View v) {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("image/png");
		sendIntent.putExtra(Intent.EXTRA_STREAM, savedUri);
		// The chooser lets the user pick the receiving app each time.
		startActivity(Intent.createChooser(sendIntent, "Share via"));
	}
}
