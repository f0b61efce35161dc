/*
 * Robolectric tests of the Scores screen in its two modes. Opened from the menu, it only lists the
 * top ten. Opened the way a finished game opens it, with sco_2 holding the score and rev 1, it
 * offers to save a score that beats the tenth row. Rows read as rank, name, three dots and points,
 * and the list is read back through its adapter after each action.
 */
package app.game.pabloquijano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

	/** The score screen as a game's end starts it. */
	static Scores afterGame(int score) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Scores.class)
				.putExtra("sco_2", score).putExtra("rev", 1);
		return Robolectric.buildActivity(Scores.class, intent).setup().get();
	}

	static ListAdapter rows(Scores screen) {
		return ((ListView) screen.findViewById(R.id.listView1)).getAdapter();
	}

	static void assertBackToMenu(Scores screen) {
		assertEquals(spk.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void fromTheMenuTheDefaultTopTenShowsReadOnly() {
		Intent intent = MenuTest.click(MenuTest.startMenu().get(), R.id.imageView4);
		Scores screen = Robolectric.buildActivity(Scores.class, intent).setup().get();
		// The seeded table, highest first; a fresh test database starts with these ten rows.
		String[] expected = { "1-Spike...15000", "2-Alex...12500", "3-Paul...10000",
				"4-Peter...7000", "5-Janeth...6000", "6-Joe...5000", "7-Victor...4000",
				"8-Gommy...3000", "9-John...2000", "10-Turkey...1000" };
		ListAdapter rows = rows(screen);
		assertEquals(expected.length, rows.getCount());
		for (int i = 0; i < expected.length; i++)
			assertEquals(expected[i], rows.getItem(i));
		// Read-only mode disables both the name field and the save button. Exit then only
		// finishes, without starting the menu.
		assertFalse(screen.findViewById(R.id.editText1).isEnabled());
		assertFalse(screen.findViewById(R.id.button1).isEnabled());

		screen.findViewById(R.id.button2).performClick();
		assertTrue(screen.isFinishing());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void aHighScoreIsSavedInItsRankAndExitStartsTheMenu() {
		Scores screen = afterGame(1500);
		assertEquals("Congratulations you got a highscore!", ShadowToast.getTextOfLatestToast());
		// Exit stays disabled until the score is saved.
		assertFalse(screen.findViewById(R.id.button2).isEnabled());

		((EditText) screen.findViewById(R.id.editText1)).setText("Ana");
		screen.findViewById(R.id.button1).performClick();
		// 1500 beats the tenth row, 1000, so Ana takes rank ten and Turkey drops out, while John
		// stays ninth.
		assertEquals("10-Ana...1500", rows(screen).getItem(9));
		assertEquals("9-John...2000", rows(screen).getItem(8));
		assertFalse(screen.findViewById(R.id.editText1).isEnabled());
		assertFalse(screen.findViewById(R.id.button1).isEnabled());
		assertTrue(screen.findViewById(R.id.button2).isEnabled());

		screen.findViewById(R.id.button2).performClick();
		assertBackToMenu(screen);
	}

	@Test
	public void aTieWithTheTenthIsNoHighScore() {
		// 1000 only ties the tenth row and a score must be higher to count, so no toast appears
		// and the screen goes back to the menu.
		Scores screen = afterGame(1000);
		assertNull(ShadowToast.getTextOfLatestToast());
		assertBackToMenu(screen);
	}

	@Test
	public void theTableIsSeededOnceAndAnEmptyNameIsKept() {
		Scores screen = afterGame(20000);
		// Saves with the name field left empty.
		screen.findViewById(R.id.button1).performClick();
		// 20000 tops the table and the empty name is kept as is, so every row shifts down one. Ten
		// rows remain, with John tenth, so the seed rows were written only once.
		assertEquals("1-...20000", rows(screen).getItem(0));
		assertEquals("2-Spike...15000", rows(screen).getItem(1));
		assertEquals("10-John...2000", rows(screen).getItem(9));
	}
}
