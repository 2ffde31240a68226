/*
 * Shows the credits screen. Every text label in the credits list gets the same serif style and one
 * of three colors in turn. The screen's background is filled with all 52 card faces, which drift
 * across it without end. The faces are cut from the card-set sheet chosen in preferences and
 * inserted at the bottom of the root view. Each face gets its own looping straight-line animation
 * with a random direction, lane and duration.
 */
package style_7.classicsolitaire_7;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.EmbossMaskFilter;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.board.BaseActivity;
import app.board.Card;

import util.ListUtil;

import java.util.Random;

import util.ColorUtil;

public class Authors extends BaseActivity
{
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.authors);

		Point windowSize = ColorUtil.getScreenSize(this);
		int screenWidth = windowSize.x;
		int screenHeight = windowSize.y;
		// One unit is a 32nd of the shorter screen side.
		int cardUnit = Math.min(screenWidth, screenHeight) / 32;

		EmbossMaskFilter filter = new
			EmbossMaskFilter(new float[]{1f, 1f, 1f}, 0.5f, 4f, 0.005f * cardUnit);

		ViewGroup group = findViewById(R.id.ll);
		for (int i = 0; i < group.getChildCount(); i++)
		{
			TextView label = (TextView)group.getChildAt(i);
			label.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
			label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f);
			label.setLinkTextColor(0xFFA0E0FF);
			int paintColor = 0;
			// Colors cycle by child position, so children 0, 3 and 6 are white, 1, 4 and 7 are
			// yellow, and 2, 5 and 8 are blue.
			if (i % 3 == 0) paintColor = 0xFFF0F0F0; // white.
			if (i % 3 == 1) paintColor = 0xFFFFD600; // yellow.
			if (i % 3 == 2) paintColor = 0xFF0000FF; // blue.
			label.setTextColor(paintColor);
		}

		final int animationCount = 52;

		ImageView[] imageViews = new ImageView[animationCount];

		Point size = ColorUtil.getScreenSize(this);
		int unit = Math.min(size.x, size.y) / 32;
		// A card is taken as 4 by 6 units. For example, a 720 by 1280 screen gives unit 22 and a
		// card of 88 by 132. The random lanes below use these sizes so a card starts at most one
		// card size short of the far edge.
		int cardCueWidth = 4 * unit;
		int cardCueHeight = 6 * unit;

		Random random = new Random(); random.setSeed(System.currentTimeMillis());

		ViewGroup root = findViewById(R.id.root);

		FrameLayout.LayoutParams cardLayout = new
			FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.NO_GRAVITY);

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

		// The "card_set" preference defaults to 0 and picks the drawable by name, so index 2
		// resolves "card_set_2" at runtime.
		int deckIndex	= preferences.getInt("card_set",0);

		int sheetId = getResources().getIdentifier(ListUtil.concat("card_set_", deckIndex), "drawable", getPackageName());

		Bitmap faceTiles, result;
		faceTiles = BitmapFactory.decodeResource(getResources(), sheetId);

		for (int i = 0; i < 4; i++)
		{
			for (int j = 0; j < 13; j++)
			{
				// Slot i * 13 + j holds suit i + 1 and rank j + 1. For example, i = 2 and j = 4
				// give slot 30, which holds rank 5 of suit 3. Inserting at index 0 puts every face
				// behind the views already in root.
				imageViews[i * 13 + j] = new ImageView(this);
				result = Card.makeFace(faceTiles, unit, j + 1, i + 1);
				BitmapDrawable iconDrawable = new BitmapDrawable(getResources(), result);
				imageViews[i * 13 + j].setBackgroundDrawable(iconDrawable);

				root.addView(imageViews[i * 13 + j], 0, cardLayout);
			}
		}

		// The sheet is freed only after all 52 faces have been made from it.
		faceTiles.recycle();

		for (int i = 0; i < animationCount; i++)
		{
			TranslateAnimation animation;
			// The horizontal cases start one card width outside an edge and run to the parent's
			// far edge, with start and end y each drawn from 0 to height minus card height. The
			// vertical cases use a random x and run between one card height above the top and 1.1
			// parent heights.
			switch (random.nextInt(4))
			{
				case 0: //from left to right:
				animation =
					new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f,
							Animation.RELATIVE_TO_PARENT, 1.0f,
							Animation.ABSOLUTE, random.nextInt(size.y - cardCueHeight),
							Animation.ABSOLUTE, random.nextInt(size.y - cardCueHeight));
				break;

				case 1: // from right to left:
				animation =
					new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f,
							Animation.RELATIVE_TO_SELF, -1.0f,
							Animation.ABSOLUTE, random.nextInt(size.y - cardCueHeight),
							Animation.ABSOLUTE, random.nextInt(size.y - cardCueHeight));
									break;

				case 2: // from top to bottom:
				animation =
					new TranslateAnimation(Animation.ABSOLUTE, random.nextInt(size.x - cardCueWidth),
		 				Animation.ABSOLUTE, random.nextInt(size.x - cardCueWidth),
		 				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_PARENT, 1.1f);
				break;

				default: // from bottom to top:
				animation =
					new TranslateAnimation(Animation.ABSOLUTE, random.nextInt(size.x - cardCueWidth),
		 				Animation.ABSOLUTE, random.nextInt(size.x - cardCueWidth),
		 				Animation.RELATIVE_TO_PARENT, 1.1f, Animation.RELATIVE_TO_SELF, -1.0f);
				break;
			}

			// nextInt(14000) yields 0 to 13999, so each crossing takes 14 to just under 28
			// seconds. Cards therefore drift at different speeds.
			animation.setDuration(14000 + random.nextInt(14000));

			animation.setInterpolator(new LinearInterpolator());

			animation.setRepeatCount(TranslateAnimation.INFINITE);

			imageViews[i].startAnimation(animation);
		}
	}
}
