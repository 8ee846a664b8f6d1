// Small working replacement for the AmbilWarna colour-picker dialog, under the shrunk names that
// GridOneActivity calls: three bars set the red, green and blue of the colour, starting from the
// initial one, and OK hands the picked colour to the listener.
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class a {
	public interface a_2 {
		void a(int color);
	}

	private final AlertDialog dialog;
	private int color;

	public a(Context context, int initialColor, final a_2 listener) {
		color = initialColor;
		final View preview = new View(context);
		preview.setBackgroundColor(color);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 96);
		for (final int shift : new int[] { 16, 8, 0 }) {
			SeekBar bar = new SeekBar(context);
			bar.setMax(255);
			bar.setProgress((color >> shift) & 0xff);
			bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					color = (color & ~(0xff << shift)) | (progress << shift);
					preview.setBackgroundColor(color);
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}
			});
			layout.addView(bar);
		}
		dialog = new AlertDialog.Builder(context).setView(layout)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						listener.a(color);
					}
				}).setNegativeButton(android.R.string.cancel, null).create();
	}

	public void c() {
		dialog.show();
	}
}
