/*
 * Runs a single-screen SurfaceView game in which a ball bounces between the walls and earns points
 * per wall hit, while a spike slides in from a random side and then withdraws. The constructor
 * reads the level to set the time budget, points per bounce, frame rates and touch count, then
 * loads sounds and bitmaps and registers a surface callback that starts and stops a
 * GameLoopThread. Each onDraw call advances one frame: it moves the ball, counts time down,
 * animates the spike and tests for a collision. onTouchEvent shares the same fields: touching the
 * ball reverses it, and touching the mark adds time and moves the mark. The game ends when time
 * reaches zero or the ball meets the spike; the loop is stopped, a boom is drawn, and menu() opens
 * the next activity.
 */
package app.game.pabloquijano;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.Random;

public class GameView extends SurfaceView {
	int count = 0;
	int rebote;
	int desinf;
	int timeSound;
	int touchSound;
	Random random = new Random();
	Random xRandom = new Random();
	Random yRandom = new Random();
	private long lastClick;
	/**
	 * Grows by rpoints on every wall clamp in onDraw and is passed to the scores screen by menu().
	 */
	int score;
	// side the next spike comes from: 0 left, 1 top, 2 bottom, 3 right
	int nextSpikeSide = random.nextInt(4) + 0;
	/**
	 * Side of the spike now on screen. It is replaced by a fresh nextSpikeSide each time a spike
	 * finishes withdrawing.
	 */
	int spina = nextSpikeSide;

	int unusedSize;

	int spikeX;
	int spikeY;

	Bundle outState;
	
	/**
	 * Coordinate at which the spike stops advancing and turns back. Each side sets it to about
	 * halfway into the spike's own size.
	 */
	int slimit;

	/**
	 * Signed per-frame spike step, reset to Screenh/80 in the constructor. Whenever a new side
	 * begins it is positive, because sides 2 and 3 negate it on load and every side ends with it
	 * positive again.
	 */
	int sspeed = 5;
	/**
	 * How many more times the ball may grow once touchs has reached zero.
	 */
	int resizesLeft;

	/**
	 * Frames per unit of time lost. Levels outside 1 to 5 leave it at 0, and the modulo in onDraw
	 * would then throw ArithmeticException, so only 1 to 5 may be passed. militime2 is set only
	 * for levels 4 and 5, the only levels that read it.
	 */
	int militime;
	int time;

	int xSpeed;
	int ySpeed;
	int militime2;
	int ballSize;
	int viewWidth, viewHeight;
	int markSize;
	int markX;
	int markY;
	int bSpeed;
	/**
	 * Extra touch margin, in pixels, around the mark's square; ballTolerance does the same for the
	 * ball.
	 */
	int markTolerance;
	int ballTolerance;
	/**
	 * False until the current side's spike bitmap has been loaded and placed. Setting it back to
	 * false makes the next frame load the bitmap for the new side.
	 */
	boolean move = false;

	/**
	 * Touches that only reverse the ball; once it reaches zero, each further touch grows the ball.
	 */
	int touchs;
	int level;

	int Screenw;
	int Screenh;

	/**
	 * Overlap margin, a tenth of the ball size, that the spike must pass before a hit counts.
	 */
	int bomc;
	int rpoints;
	
	/**
	 * Set when a wall clamp happened this frame, so the normal move is skipped once.
	 */
	boolean inbordes=false;

	boolean istime = true;

	Context context;
	/**
	 * Makes the first frame place the mark again using the real view size.
	 */
	boolean isfirst = true;
	int scoresMode;

	private GameLoopThread gameLoopThread;
	private SurfaceHolder holder;
	private Bitmap ballBitmap;
	private Bitmap backgroundBitmap;
	private Bitmap spikeBitmap;
	private Bitmap boomBitmap;
	private Bitmap markBitmap;
	private Bitmap warn;
	private int ballY;
	private int ballX;
	private int backgroundY;
	int warnX;
	int warnY;
	/**
	 * Lets the level-1 warning icon be drawn once for each new spike side.
	 */
	boolean iswarn = true;

	Paint paint = new Paint();
	int fontSize;

	SoundManager soundManager;
	AssetManager assets;

	public GameView(Context context, int w, int h, AssetManager mg,
			SoundManager snd2, int lev) {
		super(context);
		level = lev;
		// Per-level tuning. For example, level 1 allows 15 units of time at 10 frames each, which
		// is 150 frames without mark touches.
		switch (level) {
		case 1:
			time = 15;
			rpoints = 50;
			militime = 10;
			touchs = 20;
			break;
		case 2:
			time = 10;
			rpoints = 100;
			militime = 7;
			touchs = 15;
			break;
		case 3:
			time = 10;
			rpoints = 200;
			militime = 5;
			touchs = 10;
			break;
		case 4:
			time = 5;
			rpoints = 500;
			militime = 7;
			militime2 = 5;
			touchs = 7;
			break;
		case 5:
			time = 5;
			rpoints = 1000;
			militime = 5;
			militime2 = 3;
			touchs = 5;
			break;
		}
		soundManager = snd2;
		rebote = soundManager.load(R.raw.rebote);
		desinf = soundManager.load(R.raw.desin);
		touchSound = soundManager.load(R.raw.rebote2);
		timeSound = soundManager.load(R.raw.tookb);
		this.context = context;
		Screenw = w;
		Screenh = h;
		// Speeds scale with height. With h = 800, the ball moves 20 pixels per axis per frame and
		// the spike moves 10.
		bSpeed = (Screenh / 40);
		sspeed = (Screenh / 40) / 2;
		assets = mg;
		score = 0;
		resizesLeft = 10;
		// With h = 800: ballSize is 160, markSize 80, markTolerance 20, ballTolerance 40 and bomc
		// 16.
		ballSize = h / 5;
		markSize = ballSize / 2;
		markTolerance = markSize / 4;
		ballTolerance = ballSize / 4;

		markX = xRandom.nextInt(w - 0) + 0;
		markY = yRandom.nextInt(h - 0) + 0;

		bomc = ballSize / 10;
		int ran;
		ballY = (h) / 2 - ballSize / 2;
		ballX = w / 2 - ballSize / 2;

		markX = xRandom.nextInt(w - 0) + 0;
		markY = yRandom.nextInt(h - 0) + 0;
		// Resamples until the mark's top-left corner leaves room for a full mark on both axes.
		// With w = 480 and markSize 80, any markX of 400 or more is rejected.
		while ((markX >= (w - markSize)) || (markY >= (h - markSize))) {
			xRandom = new Random();
			yRandom = new Random();
			markX = xRandom.nextInt(w - 0) + 0;
			markY = yRandom.nextInt(h - 0) + 0;
		}

		random = new Random();
		// Picks one of four diagonals; both axes use the same magnitude, so the ball always moves
		// at 45 degrees.
		ran = random.nextInt(4) + 0;
		switch (ran) {
		case 0:
			xSpeed = bSpeed;
			ySpeed = bSpeed;
			break;
		case 1:
			xSpeed = bSpeed * -1;
			ySpeed = bSpeed * -1;
			break;
		case 2:
			xSpeed = bSpeed * -1;
			ySpeed = bSpeed;
			break;
		case 3:
			xSpeed = bSpeed;
			ySpeed = bSpeed * -1;
			break;
		}

		// Only created here; surfaceCreated starts it or replaces it.
		gameLoopThread = new GameLoopThread(this);
		holder = getHolder();

		ballBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.red_ball);
		fontSize = h / 12;
		Typeface mFace = Typeface.createFromAsset(getContext().getAssets(),
				"28-DAYS-LATER.TTF");
		paint.setTypeface(mFace);
		paint.setColor(Color.LTGRAY);
		paint.setTextSize(fontSize);

		holder.addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				// Unloads sounds, stops the loop and joins it, retrying after interrupts, so the
				// thread has finished before the surface goes away.
				soundManager.unloadAll();
				boolean retry = true;
				if (gameLoopThread != null)
					gameLoopThread.setRunning(false);
				while (retry) {
					try {
						if (gameLoopThread != null)
							gameLoopThread.join();
						retry = false;
					} catch (InterruptedException e) {
					}
				}
			}

			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				// A thread runs once: a surface made again gets a new loop.
				if (gameLoopThread.getState() != Thread.State.NEW)
					gameLoopThread = new GameLoopThread(GameView.this);
				gameLoopThread.setRunning(true);
				gameLoopThread.start();
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format,
					int width, int height) {
			}
		});

		ballBitmap = Bitmap.createScaledBitmap(ballBitmap, ballSize, ballSize,
				true);

		// The warning bitmap exists only for level 1, and onDraw reads it only when level is 1.
		if (level == 1) {
			warn = BitmapFactory.decodeResource(getResources(),
					R.drawable.admiracion);
			warn = Bitmap.createScaledBitmap(warn, ballSize / 2, ballSize / 2,
					true);// Divido en dos

		}

		backgroundBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.splash4);
		// The background is scaled to a w-by-w square and centred vertically through backgroundY.
		backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, w, w,
				true);

		// Kept at its decoded size; it is scaled to ballSize only when a game ends.
		boomBitmap = BitmapFactory
				.decodeResource(getResources(), R.drawable.boom);

		markBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mas);
		markBitmap = Bitmap.createScaledBitmap(markBitmap, markSize, markSize,
				true);
		backgroundY = (h) / 2 - backgroundBitmap.getHeight() / 2;

	}

	@Override
	protected void onDraw(Canvas canvas) {
		viewWidth = this.getWidth();
		viewHeight = this.getHeight();

		// The constructor placed the mark against w and h; this frame rechecks it against the
		// measured view and the scaled mark bitmap.
		if (isfirst) {
			xRandom = new Random();
			yRandom = new Random();
			markX = xRandom.nextInt(Screenw - 0) + 0;
			markY = yRandom.nextInt(Screenh - 0) + 0;
			while ((markX >= (viewWidth - markBitmap.getWidth()))
					|| (markY >= (viewHeight - markBitmap.getHeight()))) {
				xRandom = new Random();
				yRandom = new Random();
				markX = xRandom.nextInt(Screenw - 0) + 0;
				markY = yRandom.nextInt(Screenh - 0) + 0;
			}
			isfirst = false;
		}

		// Each wall test uses the predicted next position. On overflow it clamps the ball to the
		// edge, flips that axis, adds rpoints and plays the bounce sound. A corner can trigger two
		// tests in one frame and score twice.
		if (ballX + xSpeed > getWidth() - ballBitmap.getWidth()) {
			ballX = getWidth() - ballBitmap.getWidth();
			xSpeed = xSpeed * -1;
			score+=rpoints;
			inbordes=true;
			soundManager.play(rebote);
		}
		if (ballX + xSpeed < 0) {
			ballX = 0;
			xSpeed = xSpeed * -1;
			score+=rpoints;
			inbordes=true;
			soundManager.play(rebote);
		}
		if (ballY + ySpeed > getHeight() - ballBitmap.getHeight()) {
			ballY = getHeight() - ballBitmap.getHeight();
			ySpeed = ySpeed * -1;
			score+=rpoints;
			inbordes=true;
			soundManager.play(rebote);
		}
		if (ballY + ySpeed < 0) {
			ballY = 0;
			ySpeed = ySpeed * -1;
			score+=rpoints;
			inbordes=true;
			soundManager.play(rebote);
		}
		// After a clamp, the ball rests on the edge for this frame; otherwise it advances by both
		// speeds.
		if(inbordes){
			inbordes=false;
		}else{
			ballY = ballY + ySpeed;
			ballX = ballX + xSpeed;
		}
		// Frame counter that drives the time countdown and the mark's jumps.
		count++;
		canvas.drawBitmap(backgroundBitmap, 0, backgroundY, null);

		// Levels 4 and 5 move the mark every militime2 frames; on level 5 that is every 3 frames.
		if (level > 3) {
			if (count % militime2 == 0) {
				xRandom = new Random();
				yRandom = new Random();
				markX = xRandom.nextInt(Screenw - 0) + 0;
				markY = yRandom.nextInt(Screenh - 0) + 0;
				while ((markX >= (viewWidth - markBitmap.getWidth()))
						|| (markY >= (viewHeight - markBitmap.getHeight()))) {
					xRandom = new Random();
					yRandom = new Random();
					markX = xRandom.nextInt(Screenw - 0) + 0;
					markY = yRandom.nextInt(Screenh - 0) + 0;
				}
				canvas.drawBitmap(markBitmap, markX, markY, null);
			} else {
				canvas.drawBitmap(markBitmap, markX, markY, null);
			}
		} else {
			canvas.drawBitmap(markBitmap, markX, markY, null);
		}
		canvas.drawText("score: " + score + "     Touches X" + touchs
				+ "     Time:" + time, 10, fontSize, paint);
		canvas.drawBitmap(ballBitmap, ballX, ballY, null);
		if (count % militime == 0) {
			time--;
		}
		// Out of time: stops the loop, plays the loss sound, repaints the scene with the boom in
		// place of the ball, then calls menu(). The spike switch below still runs in this same
		// frame.
		if (time == 0) {
			gameLoopThread.setRunning(false);
			sonarlost();

			canvas.drawBitmap(backgroundBitmap, 0, backgroundY, null);
			canvas.drawBitmap(spikeBitmap, spikeX, spikeY, null);
			canvas.drawText("score: " + score + "     Touches X" + touchs
					+ "     Time:" + time, 10, fontSize, paint);
			boomBitmap = Bitmap.createScaledBitmap(boomBitmap, ballSize,
					ballSize, true);

			canvas.drawBitmap(boomBitmap, ballX, ballY, null);
			menu();
		}
		// Cases 0 to 3 animate the left, top, bottom and right spike. Each case loads the bitmap
		// once, tests for a hit, moves the spike toward slimit and back, and chooses a new side
		// once it is fully out.
		switch (spina) {
		case 0:
			if (level == 1) {
				warnX = (0);
				warnY = ((viewHeight - warn.getHeight()) / 2);
				if (iswarn) {
					canvas.drawBitmap(warn, warnX, warnY, null);
					iswarn = false;
				}
			}

			// Left spike, Screenh/4 wide and Screenw tall, starting just off-screen. With Screenh
			// = 800 it is 200 wide, starts at -200 and turns back at -100.
			if (move == false) {
				spikeBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.spksl);
				spikeBitmap = Bitmap.createScaledBitmap(spikeBitmap, (Screenh) / 4,
						Screenw, true);
				spikeY = (Screenh) / 2 - spikeBitmap.getHeight() / 2;
				slimit = 0 - spikeBitmap.getWidth() / 2;
				spikeX = 0 - spikeBitmap.getWidth();
				move = true;
			}
			// A hit occurs when the ball's left edge is within bomc of the spike's right edge.
			// break skips the spike move, so the boom frame stays as drawn.
			if (ballX <= (spikeX + spikeBitmap.getWidth() - bomc)) {

				gameLoopThread.setRunning(false);
				sonarlost();

				canvas.drawBitmap(backgroundBitmap, 0, backgroundY, null);
				canvas.drawBitmap(spikeBitmap, spikeX, spikeY, null);
				canvas.drawText("score: " + score + "     Touches X" + touchs
						+ "     Time:" + time, 10, fontSize, paint);
				boomBitmap = Bitmap.createScaledBitmap(boomBitmap, ballSize,
						ballSize, true);


				canvas.drawBitmap(boomBitmap, ballX, ballY, null);
				menu();
				break;
			}
			// At slimit the step turns negative. Once the spike is past its start, the step turns
			// positive again and a new side is chosen.
			if (spikeX >= slimit) {
				sspeed = sspeed * -1;
			} else if (spikeX < 0 - spikeBitmap.getWidth()) {
				sspeed = sspeed * -1;
				random = new Random();
				nextSpikeSide = random.nextInt(4) + 0;
				iswarn = true;
				spina = nextSpikeSide;
				move = false;
			}
			spikeX = spikeX + sspeed;
			canvas.drawBitmap(spikeBitmap, spikeX, spikeY, null);// tiene q
																	// dibujarse
																	// por
																	// encima
																	// del
																	// jugar

			break;
		case 1:
			if (level == 1) {
				warnX = (viewWidth - warn.getWidth()) / 2;
				warnY = (0);
				if (iswarn) {
					canvas.drawBitmap(warn, warnX, warnY, null);
					iswarn = false;
				}
			}

			if (move == false) {
				spikeBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.spksu);
				spikeBitmap = Bitmap.createScaledBitmap(spikeBitmap, (Screenw),
						(Screenh) / 4, true);
				// Top spike: starts one full height above the screen and turns back at half its
				// height.
				spikeY = 0 - spikeBitmap.getHeight();
				slimit = 0 - spikeBitmap.getHeight() / 2;
				spikeX = (Screenw) / 2 - spikeBitmap.getWidth() / 2;
				move = true;
			}
			// A hit occurs when the ball's top is above the spike's bottom edge minus bomc.
			if (ballY <= (spikeY + (spikeBitmap.getHeight() - bomc))) {

				gameLoopThread.setRunning(false);
				sonarlost();

				canvas.drawBitmap(backgroundBitmap, 0, backgroundY, null);
				canvas.drawBitmap(spikeBitmap, spikeX, spikeY, null);
				canvas.drawText("score: " + score + "     Touches X" + touchs
						+ "     Time:" + time, 10, fontSize, paint);
				boomBitmap = Bitmap.createScaledBitmap(boomBitmap, ballSize,
						ballSize, true);


				canvas.drawBitmap(boomBitmap, ballX, ballY, null);
				menu();
				break;
			}
			if (spikeY >= slimit) {
				sspeed = sspeed * -1;
			} else if (spikeY < 0 - spikeBitmap.getHeight()) {
				sspeed = sspeed * -1;
				random = new Random();
				nextSpikeSide = random.nextInt(4) + 0;
				iswarn = true;
				spina = nextSpikeSide;
				move = false;
			}
			spikeY = spikeY + sspeed;
			canvas.drawBitmap(spikeBitmap, spikeX, spikeY, null);// tiene q
																	// dibujarse
																	// por
																	// encima
																	// del
																	// jugar
			break;
		case 2:
			if (level == 1) {
				warnX = (viewWidth - warn.getWidth()) / 2;
				warnY = ((viewHeight - warn.getHeight()));
				if (iswarn) {
					canvas.drawBitmap(warn, warnX, warnY, null);
					iswarn = false;
				}
			}
			if (move == false) {
				spikeBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.spksd);
				spikeBitmap = Bitmap.createScaledBitmap(spikeBitmap, (Screenw),
						(Screenh) / 4, true);
				// Bottom spike starts with a fifth of its height showing and advances to four
				// fifths. With Screenh = 800 its height is 200, so spikeY goes from 760 up to 640.
				spikeY = (Screenh - spikeBitmap.getHeight() / 5);
				slimit = (Screenh - (spikeBitmap.getHeight() / 5) * 4);
				spikeX = (Screenw) / 2 - spikeBitmap.getWidth() / 2;
				sspeed = sspeed * -1;
				move = true;
			}
			// A hit occurs when the ball's bottom, less bomc, passes the spike's top.
			if (ballY >= spikeY - (ballSize - bomc)) {

				gameLoopThread.setRunning(false);
				sonarlost();

				canvas.drawBitmap(backgroundBitmap, 0, backgroundY, null);
				canvas.drawBitmap(spikeBitmap, spikeX, spikeY, null);
				canvas.drawText("score: " + score + "     Touches X" + touchs
						+ "     Time:" + time, 10, fontSize, paint);
				boomBitmap = Bitmap.createScaledBitmap(boomBitmap, ballSize,
						ballSize, true);


				canvas.drawBitmap(boomBitmap, ballX, ballY, null);
				menu();
				break;
			}
			// Here the step is not negated when the side changes, since it is already positive
			// from the turn at slimit.
			if (spikeY <= slimit) {
				sspeed = sspeed * -1;
			} else if (spikeY > (Screenh - spikeBitmap.getHeight() / 5)) {
				random = new Random();
				nextSpikeSide = random.nextInt(4) + 0;
				iswarn = true;
				spina = nextSpikeSide;
				move = false;
			}
			spikeY = spikeY + sspeed;
			canvas.drawBitmap(spikeBitmap, spikeX, spikeY, null);
			break;
		case 3:
			if (level == 1) {
				warnX = (viewWidth - warn.getWidth());
				warnY = (viewHeight - warn.getHeight()) / 2;
				if (iswarn) {
					canvas.drawBitmap(warn, warnX, warnY, null);
					iswarn = false;
				}
			}
			if (move == false) {
				spikeBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.spksr);
				spikeBitmap = Bitmap.createScaledBitmap(spikeBitmap,
						(Screenh / 4), (Screenw), true);
				spikeY = (Screenh) / 2 - spikeBitmap.getHeight() / 2;
				// Right spike starts at Screenw and turns back when half its width is showing.
				// With Screenw = 480 and a width of 200, that is at 380.
				slimit = Screenw - spikeBitmap.getWidth() / 2;
				sspeed = sspeed * -1;
				spikeX = Screenw;
				move = true;
			}
			// A hit occurs when the ball's right edge, less bomc, passes the spike's left edge.
			if (ballX >= (spikeX - (ballSize - bomc))) {

				gameLoopThread.setRunning(false);
				sonarlost();

				canvas.drawBitmap(backgroundBitmap, 0, backgroundY, null);
				canvas.drawBitmap(spikeBitmap, spikeX, spikeY, null);
				canvas.drawText("score: " + score + "     Touches X" + touchs
						+ "     Time:" + time, 10, fontSize, paint);
				boomBitmap = Bitmap.createScaledBitmap(boomBitmap, ballSize,
						ballSize, true);


				canvas.drawBitmap(boomBitmap, ballX, ballY, null);
				menu();
				break;
			}
			if (spikeX <= (slimit)) {
				sspeed = sspeed * -1;
			} else if (spikeX > Screenw) {
				random = new Random();
				nextSpikeSide = random.nextInt(4) + 0;
				spina = nextSpikeSide;
				iswarn = true;
				move = false;
			}
			spikeX = spikeX + sspeed;
			canvas.drawBitmap(spikeBitmap, spikeX, spikeY, null);
			break;
		}
	}

	@Override
	public void setOnClickListener(View.OnClickListener l) {// metodo heredado
		xSpeed = xSpeed * -1;
		ySpeed = ySpeed * -1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Acts only on ACTION_DOWN. Each pointer is tested against the ball and the mark, with the
		// holder as the lock.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			for (int i = 0; i < event.getPointerCount(); i++) {
				synchronized (getHolder()) {
					// Hit box with margin. With ballX = 100, ballSize = 160 and a tolerance of 40,
					// x must lie between 60 and 300.
					if ((event.getX(i) >= (ballX - ballTolerance))
							&& (event.getX(i) <= (ballX + ballSize
									+ ballTolerance))
							&& (event.getY(i) >= (ballY - ballTolerance))
							&& (event.getY(i) <= (ballY + ballSize + ballTolerance))) {

						soundManager.play(touchSound);
						xSpeed = xSpeed * -1;
						ySpeed = ySpeed * -1;
						if (touchs != 0) {

							touchs--;
						} else {
							// Once touches run out, the ball grows by a tenth up to resizesLeft
							// times; 160 becomes 176. It is then pulled back inside the screen if
							// the next step would cross the right or bottom edge.
							if (resizesLeft > 0) {
								ballSize += ballSize / 10;
								ballBitmap = Bitmap.createScaledBitmap(
										ballBitmap, ballSize, ballSize, true);
								if ((ballY + ySpeed) > Screenh - ballSize) {
									ballY = Screenh - ballSize - 1;
								}
								if ((ballX + xSpeed) > Screenw - ballSize) {
									ballX = Screenw - ballSize - 1;
								}
								resizesLeft--;

							}

						}

					}
					// A mark touch adds one unit of time and moves the mark to a new spot that
					// fits inside the view.
					if ((event.getX(i) >= (markX - markTolerance))
							&& (event.getX(i) <= (markX + markSize + markTolerance))
							&& (event.getY(i) >= (markY - markTolerance))
							&& (event.getY(i) <= (markY + markSize + markTolerance))) {
						soundManager.play(timeSound);
						time++;
						xRandom = new Random();
						yRandom = new Random();
						markX = xRandom.nextInt(Screenw - 0) + 0;
						markY = yRandom.nextInt(Screenh - 0) + 0;
						while ((markX >= (viewWidth - markBitmap.getWidth()))
								|| (markY >= (viewHeight - markBitmap
										.getHeight()))) {
							xRandom = new Random();
							yRandom = new Random();
							markX = xRandom.nextInt(Screenw - 0) + 0;
							markY = yRandom.nextInt(Screenh - 0) + 0;
						}

					}
				}
			}
		}
		// Returns true, so every touch is consumed here.
		return true;

	}

	/**
	 * Plays the loss sound loaded from R.raw.desin; it is called at each game end.
	 */
	public void sonarlost() {

		soundManager.play(desinf);
	}

	/**
	 * A positive score opens Scores with the score under "sco_2" and mode 1 under "rev"; a zero
	 * score opens spk.
	 */
	public void menu() {
		if (score > 0) {
			scoresMode = 1;
			Intent menu = new Intent(context, Scores.class);
			menu.putExtra("sco_2", score);
			menu.putExtra("rev", scoresMode);
			context.startActivity(menu);
		} else {
			Intent menu = new Intent(context, spk.class);
			context.startActivity(menu);
		}

	}

	/**
	 * Recycles each bitmap that is still set and nulls its field, so a second call does nothing.
	 * Any onDraw after it would meet null bitmaps, so it may only run after the loop has stopped.
	 */
	private void reciclar() {
		Log.i("spikers1", "surface destroy2 entered");

		if (ballBitmap != null) {
			ballBitmap.recycle();
			ballBitmap = null;
		}
		if (backgroundBitmap != null) {
			backgroundBitmap.recycle();
			backgroundBitmap = null;
		}
		if (spikeBitmap != null) {
			spikeBitmap.recycle();
			spikeBitmap = null;
		}
		if (boomBitmap != null) {
			boomBitmap.recycle();
			boomBitmap = null;
		}
		if (markBitmap != null) {
			markBitmap.recycle();
			markBitmap = null;
		}

	}

}
