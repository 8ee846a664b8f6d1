/*
 * A font picker. It sets no content view of its own: a dialog that can't be cancelled holds a list
 * of the font names, and each row is drawn in its own typeface, loaded from the asset named after
 * it plus ".ttf". Tapping a row returns that name in the "currentFont" extra with RESULT_OK and
 * finishes the activity. The static fontNames array is shared by the adapter and the click
 * listener, and a row's position is its index in the array.
 */
package com.cytalix.symbol.shape.heart.collage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class FontActivity extends Activity {

	/**
	 * Each entry must match an asset file name without its ".ttf" ending. Its index is the list
	 * position that the click listener maps back to a name.
	 */
	static String[] fontNames = { "Alice_in_Wonderland", "BABYBLOC",
			"batmfa__", "BrannbollFet", "CALPHI_T", "CaviarDreams", "CHERI___",
			"chinrg__", "FLORALIE", "font2", "gisele", "GoodFoot",
			"HaloHandletter", "Hand writing Mutlu", "handsean", "IHATCS__",
			"ihatcs", "Jester", "Joshe Original", "josheoriginal",
			"Korean_Calligraphy", "MyLuckyPenny", "OTTTRIAL",
			"RustysHand-Regular", "SimpleLife", "tabitha", "USDeclaration",
			"Wildflowers and Wings" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		View layout = inflater.inflate(R.layout.activity_list, null, false);

		AdapterView.OnItemClickListener onItemClickListener;

		ListView list = layout.findViewById(R.id.id_list_view);
		list.setAdapter(new FontAdapter(FontActivity.this));

		list.setTextFilterEnabled(true);
		

		final Dialog dialog = new Dialog(FontActivity.this);

		dialog.setTitle("Select Font");
		dialog.setContentView(layout);
		// The back key doesn't dismiss the dialog, so picking a font is the only way shown to
		// leave it.
		dialog.setCancelable(false);
		dialog.show();

		onItemClickListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

				Intent intent = new Intent();

				Bundle bundle = new Bundle();

				v.setBackgroundColor(Color.BLUE);

				// return the chosen font name to the caller
				bundle.putString("currentFont", fontNames[position]);

				intent.putExtras(bundle);

				setResult(RESULT_OK, intent);

				dialog.dismiss();
				finish();
			}
		};

		list.setOnItemClickListener(onItemClickListener);
	}

	/**
	 * Lists the font names, each shown in its own typeface.
	 */
	private static final class FontAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		Context context;

		/**
		 * Holds a Context so that getView can reach the assets when it loads each typeface.
		 */
		public FontAdapter(final Context context) {
			super();
			this.inflater = LayoutInflater.from(context);
			this.context = context;
		}

		@Override
		public int getCount() {
			return fontNames.length;
		}

		@Override
		public Object getItem(final int position) {
			// Returns the position itself rather than the font name. Callers look the name up in
			// fontNames.
			return position;
		}

		@Override
		public long getItemId(final int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {

			ViewHolder holder;

			// A recycled row reuses the TextView stored in its tag and skips a new findViewById
			// call. A new row is inflated and then tagged.
			if (convertView == null) {

				convertView = inflater.inflate(R.layout.listview_item, null);

				holder = new ViewHolder();

				holder.label = convertView
						.findViewById(R.id.fontTextType);
				convertView.setTag(holder);
			} else {

				holder = (ViewHolder) convertView.getTag();
			}

			// The typeface is loaded again every time a row is bound, recycled rows included.
			Typeface tpf = Typeface.createFromAsset(context.getAssets(),
					fontNames[position] + ".ttf");
			holder.label.setTypeface(tpf);
			holder.label.setText(fontNames[position]);

			return convertView;
		}

		static final class ViewHolder {
			TextView label;

		}
	}
}
