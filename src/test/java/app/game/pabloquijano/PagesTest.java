/*
 * Robolectric tests that the help and about screens, reached from the menu, show their pages.
 * browse follows the menu button's intent into the screen and checks that the gallery has one
 * entry per page and that the first page is shown. It then selects another entry and checks that
 * the switcher now shows that page. Pages are told apart by the colour of their top-left pixel.
 */
package app.game.pabloquijano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	/** Opens a screen from the menu's button, checks its first page, picks another in the gallery. */
	static void browse(int button, Class<? extends Activity> screenClass, int[] pages, int pick) {
		Intent intent = MenuTest.click(MenuTest.startMenu().get(), button);
		assertEquals(screenClass.getName(), intent.getComponent().getClassName());
		// The screen is built from the intent the menu started, so it gets the same extras a real
		// launch would.
		Activity screen = Robolectric.buildActivity(screenClass, intent).setup().get();
		ImageSwitcher switcher = screen.findViewById(R.id.switcher);
		Gallery gallery = screen.findViewById(R.id.gallery);
		// A matching count checks that the screen's thumbs match the expected page list in length.
		assertEquals(pages.length, gallery.getAdapter().getCount());
		assertShows(screen, switcher, pages[0]);

		gallery.setSelection(pick);
		// The selection callback is posted, so the looper must run before the shown page is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertShows(screen, switcher, pages[pick]);
	}

	/** The placeholder pages differ in colour, so the shown page is told by a pixel. */
	static void assertShows(Activity screen, ImageSwitcher switcher, int page) {
		// The screen writes into the current view, not the next one, so that is where the page
		// must be.
		ImageView shown = (ImageView) switcher.getCurrentView();
		assertTrue(shown.isShown());
		// This cast holds only while the page resource decodes to a bitmap drawable. The expected
		// pixel is decoded from the same resource id.
		Bitmap bitmap = ((BitmapDrawable) shown.getDrawable()).getBitmap();
		Bitmap expected = BitmapFactory.decodeResource(screen.getResources(), page);
		assertEquals(expected.getPixel(0, 0), bitmap.getPixel(0, 0));
	}

	@Test
	public void helpShowsTheInstructionPages() {
		// Picks index 5, inst6, among the eight pages.
		browse(R.id.imageView2, Instructions.class, new int[] { R.drawable.inst1, R.drawable.inst2,
				R.drawable.inst3, R.drawable.inst4, R.drawable.inst5, R.drawable.inst6,
				R.drawable.inst7, R.drawable.inst8 }, 5);
	}

	@Test
	public void aboutShowsTheAboutPages() {
		// Picks index 2, about3; here the thumbs are the pages themselves.
		browse(R.id.imageView3, aboutus.class, new int[] { R.drawable.about1, R.drawable.about2,
				R.drawable.about3, R.drawable.about4 }, 2);
	}
}
