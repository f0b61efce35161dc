/*
 * Runs the drawing loop on its own thread. Each pass locks the view's surface canvas and has the
 * view draw into it while holding the holder's monitor, then posts the canvas and sleeps out the
 * rest of a 100 ms tick. The loop goes on only while the flag set through setRunning is true, so a
 * caller sets it before start and clears it to end the thread.
 */
package app.game.pabloquijano;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Draws the game view frame after frame, ten a second, until setRunning(false).
 */
public class GameLoopThread extends Thread {
	static final long FPS = 10;
	private GameView view;
	/**
	 * Written from other threads through setRunning and read on every pass; volatile lets the loop
	 * see the change to false.
	 */
	private volatile boolean running = false;

	public GameLoopThread(GameView view) {
		this.view = view;
	}

	public void setRunning(boolean run) {
		running = run;
	}

	@Override
	public void run() {
		// Gives 1000 / 10 = 100 ms a frame. A frame that took 30 ms then sleeps 70 ms, and one
		// that took 120 ms does not sleep.
		long ticksPS = 1000 / FPS;
		SurfaceHolder holder = view.getHolder();
		while (running) {
			long startTime = System.currentTimeMillis();
			// No canvas while the surface is not ready: that frame is skipped.
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				try {
					// The touch handler locks the same holder.
					synchronized (holder) {
						view.onDraw(canvas);
					}
				} finally {
					holder.unlockCanvasAndPost(canvas);
				}
			}
			long sleepTime = ticksPS - (System.currentTimeMillis() - startTime);
			try {
				if (sleepTime > 0)
					sleep(sleepTime);
			} catch (InterruptedException e) {
			}
		}
	}
}
