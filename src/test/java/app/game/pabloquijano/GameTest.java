/*
 * Robolectric tests of a game level. play starts the game activity with a level number, takes its
 * GameView and a bitmap of the view's size. The tests then drive the view by hand, calling onDraw
 * through frames and onTouchEvent through tap, and setting its fields to build each case. Sounds
 * are checked through the SoundPool shadow and screen changes through the next started intent.
 * Every test calls play first, since each helper reads view or controller.
 */
package app.game.pabloquijano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	ActivityController<starts> controller;
	GameView view;
	Bitmap screen;

	/** Starts a level with the intent that the menu's level picker builds. */
	void play(int level) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), starts.class).putExtra("lv", level);
		controller = Robolectric.buildActivity(starts.class, intent).setup();
		// The game view is taken as the content frame's first child, so the activity's content
		// view must be the GameView itself.
		view = (GameView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		// Made after setup has laid the view out; createBitmap throws on a zero width or height.
		screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
	}

	/** Frames as a device's surface gives them to the loop: onDraw on a canvas of the view's size. */
	void frames(int n) {
		for (int i = 0; i < n; i++)
			view.onDraw(new Canvas(screen));
	}

	void tap(float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	ShadowSoundPool sounds() {
		return shadowOf(view.soundManager.soundPool);
	}

	Intent nextScreen() {
		return shadowOf(controller.get()).getNextStartedActivity();
	}

	/**
	 * Looks through all live threads, so the test needs no reference to the loop.
	 */
	static boolean loopRunning() {
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread instanceof GameLoopThread && thread.isAlive())
				return true;
		return false;
	}

	@Test
	public void surfaceStartsAndStopsTheLoopAndPauseEndsTheGame() {
		play(1);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		assertEquals(1, holder.getCallbacks().size());
		// The second round is a surface made again, as after leaving the screen and coming back.
		for (int round = 0; round < 2; round++) {
			for (SurfaceHolder.Callback callback : holder.getCallbacks())
				callback.surfaceCreated(holder);
			assertTrue(loopRunning());
			for (SurfaceHolder.Callback callback : holder.getCallbacks())
				callback.surfaceDestroyed(holder);
			assertFalse(loopRunning());
			// Destroying the surface must also unload every sound.
			assertTrue(view.soundManager.loaded.isEmpty());
		}

		// Pausing finishes the activity, so a level does not outlive leaving the screen.
		controller.pause();
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void framesMoveTheBallCountTimeAndSlideASpikeInAndOut() {
		play(1);
		view.spina = 1;
		view.xSpeed = -view.bSpeed;
		view.ySpeed = 0;
		frames(1);
		Bitmap warning = BitmapFactory.decodeResource(view.getResources(), R.drawable.admiracion);
		// The sample points match when the warning is drawn half a ball square at warnX, warnY: a
		// quarter ball across is its middle, and three eighths down is three quarters of its
		// height.
		assertEquals(warning.getPixel(warning.getWidth() / 2, warning.getHeight() * 3 / 4),
				screen.getPixel(view.warnX + view.ballSize / 4, view.warnY + view.ballSize * 3 / 8));
		int width = view.Screenh / 4;
		// With spina 1 the spike starts above the top of the screen, by more than half its width
		// (a quarter of the screen height).
		assertTrue(view.spikeY < -width / 2);

		// The ball moves only left, so the first point comes from the left wall, which also turns
		// xSpeed to +bSpeed.
		while (view.score == 0)
			frames(1);
		assertEquals(view.rpoints, view.score);
		assertEquals(view.bSpeed, view.xSpeed);
		assertTrue(sounds().wasResourcePlayed(R.raw.rebote));

		view.xSpeed = 0;
		int deepest = view.spikeY;
		int lowest = view.spikeY;
		// Runs until the spike is done or the game stops. The spike must come down to at least
		// -width/2 and go back above -width.
		while (view.move && view.spina == 1) {
			frames(1);
			deepest = Math.max(deepest, view.spikeY);
			lowest = Math.min(lowest, view.spikeY);
		}
		assertTrue(deepest >= -width / 2);
		assertTrue(lowest < -width);
		// The count rises one per frame and time drops one per ten frames from 15 on level 1, so
		// after 37 frames time is 12.
		assertEquals(15 - view.count / 10, view.time);
	}

	@Test
	public void tapsReverseAndGrowTheBallAndTheMarkAddsTime() {
		play(2);
		int size = view.ballSize;
		int xSpeed = view.xSpeed;
		// Keeps the mark far from the tap.
		view.markX = -500;
		tap(view.Screenw / 2, view.Screenh / 2);
		assertEquals(-xSpeed, view.xSpeed);
		// touchs went to 14 and the ball did not grow. Only a tap while touchs is 0 grows it by a
		// tenth: 100 would become 110.
		assertEquals(14, view.touchs);
		assertEquals(size, view.ballSize);
		assertTrue(sounds().wasResourcePlayed(R.raw.rebote2));

		view.touchs = 0;
		tap(view.Screenw / 2, view.Screenh / 2);
		assertEquals(size + size / 10, view.ballSize);

		frames(1);
		view.markX = -100;
		view.markY = -100;
		int time = view.time;
		// Lands on the mark moved to -100, -100; this adds one second and puts the mark back on
		// the screen.
		tap(-90, -90);
		assertEquals(time + 1, view.time);
		assertTrue(view.markX >= 0 && view.markY >= 0);
		assertTrue(sounds().wasResourcePlayed(R.raw.tookb));
	}

	@Test
	public void timeOutWithNoScoreGoesToTheMenu() {
		play(1);
		view.xSpeed = 0;
		view.ySpeed = 0;
		frames(1);
		view.time = 1;
		// One frame short of militime, so the next frame ends the last second and time reaches 0
		// with no score.
		view.count = view.militime - 1;
		frames(1);
		assertEquals(0, view.time);
		assertTrue(sounds().wasResourcePlayed(R.raw.desin));
		assertEquals(spk.class.getName(), nextScreen().getComponent().getClassName());
	}

	@Test
	public void spikeHitWithAScoreGoesToTheScores() {
		play(3);
		// With 300 points a spike hit ends the game while time is left. The score goes to the
		// score screen in sco_2, with rev 1.
		view.score = 300;
		view.spina = 0;
		view.xSpeed = -view.bSpeed;
		view.ySpeed = 0;
		Intent next = null;
		while (next == null) {
			frames(1);
			next = nextScreen();
		}
		assertTrue(view.time > 0);
		assertTrue(sounds().wasResourcePlayed(R.raw.desin));
		assertEquals(Scores.class.getName(), next.getComponent().getClassName());
		assertEquals(view.score, next.getIntExtra("sco_2", 0));
		assertEquals(1, next.getIntExtra("rev", 0));
	}

	@Test
	public void eachLevelKeepsItsTimerAndTheHardOnesMoveTheMark() {
		// Each row holds the level, its starting time and the frames per second of the timer; the
		// hard levels add the mark's move period.
		int[][] levels = { { 1, 15, 10 }, { 2, 10, 7 }, { 3, 10, 5 }, { 4, 5, 7, 5 }, { 5, 5, 5, 3 } };
		for (int[] level : levels) {
			play(level[0]);
			view.xSpeed = 0;
			view.ySpeed = 0;
			frames(level[2] - 1);
			assertEquals(level[1], view.time);
			frames(1);
			assertEquals(level[1] - 1, view.time);
			if (level.length > 3) {
				// The count is set two short of twice the period, 12 on level 4: the mark stays
				// put one frame and moves on the next.
				view.count = level[3] * 2 - 2;
				view.markX = -1;
				frames(1);
				assertEquals(-1, view.markX);
				frames(1);
				assertNotEquals(-1, view.markX);
			}
		}
	}

	@Test
	public void theBallGrowsAtMostTenTimes() {
		play(5);
		view.touchs = 0;
		view.markX = -500;
		int size = view.ballSize;
		for (int i = 0; i < 10; i++)
			tap(view.Screenw / 2, view.Screenh / 2);
		// At a tenth per tap, as in the earlier test, 100 would reach 256 after ten taps; the
		// eleventh tap leaves the size unchanged.
		assertTrue(view.ballSize > size * 2);
		size = view.ballSize;
		tap(view.Screenw / 2, view.Screenh / 2);
		assertEquals(size, view.ballSize);
	}
}
