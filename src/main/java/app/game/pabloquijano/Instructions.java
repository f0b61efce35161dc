/*
 * Shows a set of full-screen picture pages. The gallery's adapter makes one thumbnail view per
 * entry of thumbs, and selecting a thumbnail puts the image at the same index of pages into the
 * switcher. onCreate sets the switcher's factory before the gallery's listener, since makeView
 * supplies the ImageViews that onItemSelected writes into. layout, pages and thumbs are plain
 * fields, so a subclass can replace them in its constructor before onCreate reads them.
 */
package app.game.pabloquijano;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

/**
 * Help pages: the gallery lists their images, and the one picked is shown in the switcher.
 */
public class Instructions extends Activity implements ViewSwitcher.ViewFactory,
		AdapterView.OnItemSelectedListener {
	ImageSwitcher switcher;
	Gallery gallery;
	int layout = R.layout.instruc;
	/**
	 * Indexed by gallery position, so it needs at least as many entries as thumbs; position 5
	 * shows inst6.
	 */
	int[] pages = { R.drawable.inst1, R.drawable.inst2, R.drawable.inst3,
			R.drawable.inst4, R.drawable.inst5, R.drawable.inst6,
			R.drawable.inst7, R.drawable.inst8 };
	int[] thumbs = { R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4,
			R.drawable.a5, R.drawable.a6, R.drawable.a7, R.drawable.a8 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layout);
		switcher = findViewById(R.id.switcher);
		// setFactory calls makeView to fill the switcher's views, so getCurrentView is not null
		// once this returns.
		switcher.setFactory(this);
		gallery = findViewById(R.id.gallery);
		gallery.setAdapter(new ImageAdapter(this));
		gallery.setOnItemSelectedListener(this);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		// Set on the shown view: no switch animation is wanted, and under Robolectric the
		// switcher's next view is always its second child, so setImageResource shows a blank.
		((ImageView) switcher.getCurrentView()).setImageResource(pages[position]);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public View makeView() {
		// Each view fills the switcher and scales the page to fit inside it without cropping.
		ImageView i = new ImageView(this);
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		i.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return i;
	}

	class ImageAdapter extends BaseAdapter {
		Context context;

		ImageAdapter(Context c) {
			context = c;
		}

		public int getCount() {
			// The count comes from thumbs, so every position the gallery can select must also be a
			// valid index into pages.
			return thumbs.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is made on every call; convertView is not reused.
			ImageView i = new ImageView(context);
			i.setImageResource(thumbs[position]);
			i.setAdjustViewBounds(true);
			i.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			return i;
		}
	}
}
