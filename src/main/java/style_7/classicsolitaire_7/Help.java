/*
 * Pages through five help screens. page holds the current index from 0 to lastPage, and the back
 * and forward buttons move it by one. showPage swaps the fragment for that index into the
 * container and enables each button only where a step stays in range. It also shows an "n / 5"
 * counter. The static shrink helper animates an image view down to half size.
 */
package style_7.classicsolitaire_7;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.board.DealFragment;
import app.board.DemoSetupFragment;
import app.board.GameFragment;
import app.board.StockRecycleFragment;
import app.board.WinDemoFragment;
import app.board.BaseActivity;

import coroutine.context.ButtonStyler;

import util.ColorUtil;

public class Help extends BaseActivity
{
	public TextView pageInfo;
	public int page = 0;
	public final int lastPage = 4;


	@Override 
	public final void onCreate(Bundle savedInstanceState)
	{		
      super.onCreate(savedInstanceState);
      setContentView(R.layout.help);

		Point size = ColorUtil.getScreenSize(this);
		// The unit is a 96th of the width in landscape and a 48th in portrait.
		int unit = (size.x > size.y ? size.x / 96 : size.x / 48);

		ButtonStyler.styleButton(this, findViewById(R.id.back),		 unit, "A", true);
		ButtonStyler.styleButton(this, findViewById(R.id.forward), unit, "D", true);

		pageInfo = findViewById(R.id.info);
		pageInfo.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
		// The one-argument setTextSize takes scaled pixels, so the counter's text is twice the
		// unit in sp.
		pageInfo.setTextSize(unit * 2);
		pageInfo.setTextColor(0xFFFFD600);

		showPage();
	}

  public final void showPage()
  {
		Fragment fragment; 
		FragmentTransaction transaction = getFragmentManager().beginTransaction();

		switch (page)
		{
			case 0: fragment = new GameFragment(); break; 
			case 1: fragment = new DealFragment(); break;
			case 2: fragment = new WinDemoFragment(); break;
			case 3: fragment = new StockRecycleFragment(); break;
			case 4: fragment = new DemoSetupFragment(); break;
			// Any page outside 0 to 4 falls back to the first page's fragment.
			default: fragment = new GameFragment(); break;
		}

		transaction.replace(R.id.container, fragment);
		transaction.commit();

		// Disabling back on page 0 and forward on the last page is what keeps onClick's unchecked
		// page change within 0 to 4.
		findViewById(R.id.back).setEnabled(page != 0);
		findViewById(R.id.forward).setEnabled(page != lastPage);

		// The counter is one-based, so page 0 reads 1 / 5.
		pageInfo.setText((page + 1) + " / " + (lastPage + 1));
	}

	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.back:    { page -= 1; } break;
			case R.id.forward: { page += 1; } break;
		}
		// A click from any other view still redraws the current page.
		showPage();
	}

	public static void shrink(ImageView v)
	{
		final float zoom = 0.5f;

		// Both axes animate together from their current scale to 0.5.
		ObjectAnimator grow_x = ObjectAnimator.ofFloat(v, "scaleX", zoom);
		ObjectAnimator grow_y = ObjectAnimator.ofFloat(v, "scaleY", zoom);
		AnimatorSet grow = new AnimatorSet();
		grow.playTogether(grow_x, grow_y);
		grow.setDuration(250);
		grow.setDuration(1000);
		grow.start();
	}
}
