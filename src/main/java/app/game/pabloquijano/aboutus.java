/*
 * Reuses the help screen with the about layout and four pages, each its own thumbnail, set before
 * onCreate reads them.
 */
package app.game.pabloquijano;

/**
 * About pages, shown the way the help pages are: each page is its own image in the gallery.
 */
public class aboutus extends Instructions {
	public aboutus() {
		layout = R.layout.about;
		pages = new int[] { R.drawable.about1, R.drawable.about2, R.drawable.about3,
				R.drawable.about4 };
		thumbs = pages;
	}
}
