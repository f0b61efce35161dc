/*
 * Robolectric tests of the spk menu screen. startMenu launches it with a media info provider so
 * the shadow MediaPlayer can prepare the intro music. click presses a view, runs the main looper
 * so posted work finishes, and returns whatever activity the press started, or null. The tests
 * cover the six buttons, the looping intro and its release, the level picker dialog and the exit
 * confirmation.
 */
package app.game.pabloquijano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/** The launcher, as the host starts it; media info is the host's part, as a device's decoder. */
	static ActivityController<spk> startMenu() {
		// Reports every source as 1000 ms long with no preparation delay, so the intro can start
		// at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		return Robolectric.buildActivity(spk.class).setup();
	}

	/** Clicks a view and gives the intent that the click started, if any. */
	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Runs anything the click posted, such as dialog handling, before the started intent is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void menuShowsItsButtonsAndLoopsTheIntroUntilDestroyed() {
		ActivityController<spk> controller = startMenu();
		spk menu = controller.get();
		int[] ids = { R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4,
				R.id.imageView5, R.id.imageView6 };
		for (int id : ids) {
			View view = menu.findViewById(id);
			assertTrue(view.isShown());
			// A positive width shows the layout gave the button real space, not only visibility.
			assertTrue(view.getWidth() > 0);
		}
		MediaPlayer music = menu.mp;
		assertEquals(R.raw.introspk, shadowOf(music).getSourceResId());
		assertTrue(music.isPlaying());
		assertTrue(music.isLooping());

		controller.destroy();
		// END is the state after release, so destroying the menu must release the player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
	}

	@Test
	public void levelPickerStartsTheChosenLevelOrOnlyCloses() {
		for (int item = 0; item < 5; item++) {
			spk menu = startMenu().get();
			// The level button only opens a dialog and starts nothing itself.
			assertNull(click(menu, R.id.imageView1));
			// Items 0 to 4 start the game with lv 1 to 5 and finish the menu.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
			Intent game = shadowOf(menu).getNextStartedActivity();
			assertEquals(starts.class.getName(), game.getComponent().getClassName());
			assertEquals(item + 1, game.getIntExtra("lv", 0));
			assertTrue(menu.isFinishing());
		}
		spk menu = startMenu().get();
		click(menu, R.id.imageView1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The sixth item, index 5, closes the dialog without starting a game or finishing the
		// menu.
		shadowOf(dialog).clickOnItem(5);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void exitAsksFirstAndOnlyYesFinishes() {
		spk menu = startMenu().get();
		click(menu, R.id.imageView5);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to exit the application?",
				shadowOf(dialog).getMessage().toString());
		// The buttons are swapped against their labels: the positive one reads No and only closes,
		// and the negative one reads Yes and finishes.
		Button no = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("No", no.getText().toString());
		no.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(menu.isFinishing());

		click(menu, R.id.imageView5);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		Button yes = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Yes", yes.getText().toString());
		yes.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isFinishing());
	}
}
