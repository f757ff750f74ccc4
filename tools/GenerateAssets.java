/*
 * Draws the game's placeholder pictures with Java2D and writes them, along with bitmap fonts and
 * silent sound clips, beneath a root directory passed as the first argument. main calls the
 * helpers in a fixed sequence, one asset per call. Every helper resolves its path against the
 * shared root field, so root must be assigned before any of them runs. The shape helpers return
 * Polygons that main fills, and save picks the image format from the path's extension.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Writes the game's placeholder assets: plain shapes in one colour per dot colour, buttons that
 * carry their word, bitmap fonts drawn from a system TrueType font and silent mp3 clips.
 * Run from the project root: java tools/GenerateAssets.java src/main/resources
 */
public class GenerateAssets {

	/**
	 * Output directory, set once at the start of main and read by save, font and silentMp3 to
	 * resolve every relative asset path.
	 */
	static File root;

	/**
	 * Parallel to JELLY_NAMES and DOT_COLORS: entry i of each describes the same colour, and the
	 * loop in main runs to DOT_NAMES.length, so the three arrays must stay the same length.
	 */
	static final String[] DOT_NAMES = { "green", "red", "blue", "voilet", "greenb", "yellow" };
	static final String[] JELLY_NAMES = { "green", "red", "blue", "voilet", "green2", "yellow" };
	static final Color[] DOT_COLORS = { new Color(0x43a047), new Color(0xe53935), new Color(0x1e88e5),
			new Color(0x8e24aa), new Color(0xfb8c00), new Color(0xfdd835) };

	public static void main(String[] args) throws IOException {
		root = new File(args[0]);
		// Set before any image or font work so AWT can run without a display.
		System.setProperty("java.awt.headless", "true");

		plain("data/background.jpg", 480, 800, new Color(0x1d2540));
		plain("data/splash.jpg", 480, 800, new Color(0x2e7d6b));
		roundRect("data/locked_level.png", 90, 90, new Color(0x5f6470), null);
		roundRect("data/unlock_level.png", 90, 90, new Color(0x26a69a), null);

		String game = "gameScreenAssets/";
		// Each pass writes five 64x64 sprites in colour i: dot, jelly, star, stone and bomb.
		for (int i = 0; i < DOT_NAMES.length; i++) {
			Color c = DOT_COLORS[i];
			String n = DOT_NAMES[i];
			BufferedImage img = image(64, 64);
			Graphics2D g = graphics(img);
			g.setColor(c);
			g.fillOval(2, 2, 60, 60);
			save(img, game + "dot_" + n + ".png");

			img = image(64, 64);
			g = graphics(img);
			g.setColor(c);
			g.fillRoundRect(4, 4, 56, 56, 24, 24);
			g.setColor(Color.WHITE);
			g.setStroke(new BasicStroke(4));
			// The outline is inset 2 px inside the 56 px fill so the 4 px white stroke stays on
			// the body.
			g.drawRoundRect(6, 6, 52, 52, 20, 20);
			save(img, game + "jelly_" + JELLY_NAMES[i] + ".png");

			img = image(64, 64);
			g = graphics(img);
			g.setColor(c);
			// With the centre at y=33, the top tip lands at (32,3) and the lowest outer tips at
			// y=57, inside the 64 px canvas.
			g.fillPolygon(star(32, 33, 30, 12));
			save(img, game + "star_" + n + ".png");

			img = image(64, 64);
			g = graphics(img);
			g.setColor(new Color(0x78909c));
			// A grey hexagon of radius 30 sits under a radius-20 hexagon in the dot colour,
			// leaving a 10 px grey rim.
			g.fillPolygon(regular(32, 32, 30, 6));
			g.setColor(c);
			g.fillPolygon(regular(32, 32, 20, 6));
			save(img, game + "stone_" + n + ".png");

			img = image(64, 64);
			g = graphics(img);
			g.setColor(Color.BLACK);
			g.fillOval(2, 2, 60, 60);
			g.setColor(c);
			g.fillOval(12, 12, 40, 40);
			save(img, game + "bomb_" + n + ".png");
		}
		// Line strips follow the dot palette except slot 3, which is named black and uses a
		// near-black colour in place of the violet.
		String[] lineNames = { "green", "red", "blue", "black", "greenb", "yellow" };
		Color[] lineColors = { DOT_COLORS[0], DOT_COLORS[1], DOT_COLORS[2], new Color(0x202020), DOT_COLORS[4],
				DOT_COLORS[5] };
		for (int i = 0; i < lineNames.length; i++) {
			plain(game + "dot_" + lineNames[i] + "_line.png", 64, 16, lineColors[i]);
		}
		BufferedImage img = image(64, 64);
		Graphics2D g = graphics(img);
		g.setColor(new Color(0x202020));
		g.fillOval(3, 3, 58, 58);
		g.setColor(Color.WHITE);
		g.setStroke(new BasicStroke(4));
		g.drawOval(3, 3, 58, 58);
		save(img, game + "circle.png");

		img = image(64, 64);
		g = graphics(img);
		g.setColor(new Color(0xf06292));
		g.fillPolygon(new int[] { 4, 60, 32 }, new int[] { 8, 8, 60 }, 3);
		save(img, game + "fruit.png");

		roundRect(game + "timer.png", 64, 64, new Color(0x37474f), null);
		roundRect(game + "score_space.png", 200, 60, new Color(0x37474f), null);
		roundRect(game + "bar.png", 440, 120, new Color(0x2c3a66), null);
		roundRect(game + "shuffling_text.png", 300, 60, new Color(0x2c3a66), "Shuffling");

		String home = "homeScreenAssets/";
		roundRect(home + "game_title.png", 400, 100, new Color(0xf5b041), null);
		Color homeButton = new Color(0x26a69a);
		roundRect(home + "challenges.png", 240, 64, homeButton, "Challenges");
		roundRect(home + "endless.png", 240, 64, homeButton, "Endless");
		roundRect(home + "moves.png", 240, 64, homeButton, "Moves");
		roundRect(home + "timer.png", 240, 64, homeButton, "Timer");
		roundRect(home + "help.png", 120, 50, new Color(0x5c6bc0), "Help");
		img = image(64, 50);
		g = graphics(img);
		g.setColor(Color.WHITE);
		// Left-pointing triangle with its tip at (6,25), the vertical middle of the 50 px-high
		// image.
		g.fillPolygon(new int[] { 6, 58, 58 }, new int[] { 25, 4, 46 }, 3);
		save(img, home + "prev.png");

		String popUps = "popUps/";
		roundRect(popUps + "popup.png", 300, 240, new Color(0x34495e), null);
		Color popUpButton = new Color(0x26a69a);
		roundRect(popUps + "yes.png", 100, 44, popUpButton, "Yes");
		roundRect(popUps + "no.png", 100, 44, new Color(0xc0392b), "No");
		roundRect(popUps + "replay.png", 100, 44, popUpButton, "Replay");
		roundRect(popUps + "next.png", 100, 44, popUpButton, "Next");
		roundRect(popUps + "levels.png", 100, 44, popUpButton, "Levels");
		roundRect(popUps + "home.png", 100, 44, popUpButton, "Home");

		Color[] tutorials = { new Color(0x3949ab), new Color(0x00897b), new Color(0x6d4c41), new Color(0x8e24aa),
				new Color(0x546e7a) };
		for (int i = 0; i < tutorials.length; i++) {
			plain("Tutorials/tut" + (i + 1) + ".jpg", 400, 560, tutorials[i]);
		}

		font("fonts/headingfont", 40, Color.WHITE);
		font("fonts/proxima_40", 32, Color.WHITE);
		font("fonts/proxima_40_grey", 40, new Color(0xb0b0b0));

		for (int i = 1; i <= 5; i++) {
			silentMp3("sounds/note" + i + ".mp3", 10);
		}
	}

	/**
	 * A new ARGB image starts fully transparent, so the unfilled corners of each sprite stay
	 * see-through.
	 */
	static BufferedImage image(int w, int h) {
		return new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
	}

	/**
	 * Every drawn sprite and glyph goes through this helper, so shape edges and text are
	 * antialiased.
	 */
	static Graphics2D graphics(BufferedImage img) {
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		return g;
	}

	static void plain(String path, int w, int h, Color c) throws IOException {
		// JPEG has no alpha channel, so .jpg paths get an opaque RGB image while other paths keep
		// ARGB.
		boolean jpg = path.endsWith(".jpg");
		BufferedImage img = new BufferedImage(w, h, jpg ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setColor(c);
		g.fillRect(0, 0, w, h);
		save(img, path);
	}

	/** A rounded rectangle, with its word centred in white when one is given. */
	static void roundRect(String path, int w, int h, Color c, String word) throws IOException {
		BufferedImage img = image(w, h);
		Graphics2D g = graphics(img);
		g.setColor(c);
		// The corner arc is a third of the shorter side, e.g. 240x64 gives 21 and 90x90 gives 30.
		int arc = Math.min(w, h) / 3;
		g.fillRoundRect(0, 0, w, h, arc, arc);
		if (word != null) {
			g.setColor(Color.WHITE);
			g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, h / 2));
			FontMetrics m = g.getFontMetrics();
			// The word is centred horizontally by its width. Vertically the font's line box is
			// centred and then the ascent is added, because drawString takes a baseline y.
			g.drawString(word, (w - m.stringWidth(word)) / 2, (h - m.getHeight()) / 2 + m.getAscent());
		}
		save(img, path);
	}

	/**
	 * Returns ten vertices, 36 degrees apart, alternating between the outer and inner radius and
	 * starting straight up. For star(32,33,30,12) the first vertex is (32,3), and the second, at
	 * -54 degrees on the inner radius, rounds to (39,23).
	 */
	static Polygon star(int cx, int cy, int outer, int inner) {
		Polygon p = new Polygon();
		for (int i = 0; i < 10; i++) {
			double r = i % 2 == 0 ? outer : inner;
			double a = -Math.PI / 2 + i * Math.PI / 5;
			p.addPoint((int) Math.round(cx + r * Math.cos(a)), (int) Math.round(cy + r * Math.sin(a)));
		}
		return p;
	}

	/**
	 * Vertices start at angle 0, right of centre, so regular(32,32,30,6) begins at (62,32) and
	 * runs clockwise on screen because y grows downward.
	 */
	static Polygon regular(int cx, int cy, int r, int sides) {
		Polygon p = new Polygon();
		for (int i = 0; i < sides; i++) {
			double a = i * 2 * Math.PI / sides;
			p.addPoint((int) Math.round(cx + r * Math.cos(a)), (int) Math.round(cy + r * Math.sin(a)));
		}
		return p;
	}

	static void save(BufferedImage img, String path) throws IOException {
		File f = new File(root, path);
		f.getParentFile().mkdirs();
		// The format name is the text after the last dot, with jpg mapped to jpeg.
		ImageIO.write(img, path.substring(path.lastIndexOf('.') + 1).replace("jpg", "jpeg"), f);
	}

	/** An AngelCode text .fnt and its page, glyphs 32 to 126 cut to their drawn pixels. */
	static void font(String path, int size, Color color) throws IOException {
		Font font = new Font("DejaVu Sans", Font.BOLD, size);
		// The 1x1 scratch image exists only to obtain a Graphics2D with the same hints for
		// measuring.
		BufferedImage probe = image(1, 1);
		FontMetrics m = graphics(probe).getFontMetrics(font);
		// lineHeight includes no leading, so lines of text sit exactly ascent plus descent apart.
		int lineHeight = m.getAscent() + m.getDescent();
		int pageSize = 512;
		BufferedImage page = image(pageSize, pageSize);
		Graphics2D pg = graphics(page);
		List<String> chars = new ArrayList<>();
		// Shelf packing: px,py is the next free slot on the page and rowHeight is the tallest
		// glyph in the current row. The 1 px offsets leave a gap that matches spacing=1,1.
		int px = 1, py = 1, rowHeight = 0;
		for (char ch = 32; ch < 127; ch++) {
			int advance = m.charWidth(ch);
			// Each glyph is drawn into its own cell, with a size/4 margin on both sides of its
			// advance so overhanging pixels are caught. At size 40 the cell is advance+20 wide and
			// the pen starts at x=10.
			int cellW = advance + size / 2;
			BufferedImage cell = image(cellW, lineHeight);
			Graphics2D cg = graphics(cell);
			cg.setFont(font);
			cg.setColor(color);
			cg.drawString(String.valueOf(ch), size / 4, m.getAscent());
			int minX = cellW, minY = lineHeight, maxX = -1, maxY = -1;
			for (int y = 0; y < lineHeight; y++) {
				for (int x = 0; x < cellW; x++) {
					// Any pixel with nonzero alpha counts as ink and widens the bounding box.
					if ((cell.getRGB(x, y) >>> 24) != 0) {
						minX = Math.min(minX, x);
						minY = Math.min(minY, y);
						maxX = Math.max(maxX, x);
						maxY = Math.max(maxY, y);
					}
				}
			}
			// A glyph with no ink, such as the space, gets a zero-size entry that still carries
			// its advance.
			if (maxX < 0) {
				chars.add(String.format("char id=%d x=0 y=0 width=0 height=0 xoffset=0 yoffset=0 xadvance=%d page=0 chnl=15",
						(int) ch, advance));
				continue;
			}
			int w = maxX - minX + 1, h = maxY - minY + 1;
			// A glyph that would cross the right edge, counting its 1 px gap, starts a new row
			// below the tallest glyph so far.
			if (px + w + 1 > pageSize) {
				px = 1;
				py += rowHeight + 1;
				rowHeight = 0;
			}
			pg.drawImage(cell.getSubimage(minX, minY, w, h), px, py, null);
			chars.add(String.format("char id=%d x=%d y=%d width=%d height=%d xoffset=%d yoffset=%d xadvance=%d page=0 chnl=15",
					(int) ch, px, py, w, h, minX - size / 4, minY, advance));
			px += w + 1;
			rowHeight = Math.max(rowHeight, h);
		}
		String name = path.substring(path.lastIndexOf('/') + 1);
		// The page is cropped to the last row plus its gap, and the same height is written as
		// scaleH.
		save(page.getSubimage(0, 0, pageSize, py + rowHeight + 1), path + ".png");
		try (PrintWriter out = new PrintWriter(new File(root, path + ".fnt"), "UTF-8")) {
			out.printf("info face=\"DejaVu Sans\" size=%d bold=1 italic=0 charset=\"\" unicode=1 stretchH=100 smooth=1 aa=1 padding=0,0,0,0 spacing=1,1%n", size);
			out.printf("common lineHeight=%d base=%d scaleW=%d scaleH=%d pages=1 packed=0%n", lineHeight, m.getAscent(),
					pageSize, py + rowHeight + 1);
			// The page file is named relative to the .fnt file, without its folder.
			out.printf("page id=0 file=\"%s.png\"%n", name);
			out.printf("chars count=%d%n", chars.size());
			for (String c : chars) {
				out.println(c);
			}
		}
	}

	/** MPEG-1 Layer III frames, 128 kbit/s, 44.1 kHz, mono, whose empty side info decodes to silence. */
	static void silentMp3(String path, int frames) throws IOException {
		// Only the four header bytes are set and the rest of the frame stays zero. The same frame
		// is then written frames times back to back.
		byte[] frame = new byte[417];
		frame[0] = (byte) 0xFF;
		frame[1] = (byte) 0xFB;
		frame[2] = (byte) 0x90;
		frame[3] = (byte) 0xC0;
		File f = new File(root, path);
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			for (int i = 0; i < frames; i++) {
				out.write(frame);
			}
		}
	}
}
