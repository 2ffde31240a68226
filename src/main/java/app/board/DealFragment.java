/*
 * Builds a non-interactive demo table. A fresh GameTable loads its settings, deals, has gameActive
 * and dealPending cleared, and is laid out on the fragment's root view. Piles 6 and 7 then each
 * get thirteen extra cards with generated plain faces, and chosen stock cards are placed straight
 * onto other piles. The rest of the stock is hidden, and a scripted list of moves is queued and
 * then run.
 */
package app.board;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import style_7.classicsolitaire_7.R;
import coroutine.context.ButtonStyler;

public final class DealFragment extends Fragment {
    /**
     * Each fragment creates its own table, which holds every pile and card it shows.
     */
    public final GameTable table = new GameTable();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment, null);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        table.settings.load(this.getActivity());
        table.newGame(this.getActivity());

        table.gameActive = false;
        table.dealPending = false;

        // The loops below read table.unit and table.screenSize and add views to the same root, so
        // they run after this call.
        table.layoutTable(this.getActivity(), getView().findViewById(R.id.root));

        ViewGroup vg = getView().findViewById(R.id.root);

        // b runs from 13 down to 1 and only chooses the label text and tint; every card is built
        // with the same constructor arguments.
        for (int a = 0; a < 2; a++) {
            CardStack stack = table.piles.get(a + 6);
            for (int b = 13; b >= 1; b--) {
                Card c = new Card(0, 0, 1);
                stack.cards.add(c);
                c.imageView = new ImageView(this.getActivity());
                vg.addView(c.imageView);

                // Plain face: rank in the corner, suit symbols at the top
                int unit = table.unit;
                // Face bitmap is 4 by 6 units; for example, unit 30 gives 120 by 180 pixels.
                Bitmap bitmap = Bitmap.createBitmap(unit * 4, unit * 6, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
                // Integer division: unit 30 gives a text size of 20.
                paint.setTextSize(table.unit * 2 / 3);
                Rect bounds = new Rect();
                String rankText = ButtonStyler.labelFor(b);
                // Only the first character of the label is measured, and its height sets the
                // baseline below.
                paint.getTextBounds(rankText, 0, 1, bounds);
                // Tint and suit colour alternate by rank and by pile; for example, a 0 and b 13
                // give parity 1, while a 1 and b 13 give 0.
                int parity = (b + a) & 1;
                paint.setColor(parity == 0 ? -7968 : -986896);
                RectF rect = new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
                // Divided as integers before the float conversion, so unit 30 gives a radius of
                // 7.0, not 7.5.
                float radius = table.unit / 4;
                canvas.drawRoundRect(rect, radius, radius, paint);
                paint.setColor(Color.BLACK);
                paint.setStyle(Paint.Style.STROKE);
                RectF border = new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
                canvas.drawRoundRect(border, radius, radius, paint);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.BLACK);
                paint.setTextAlign(Paint.Align.CENTER);
                // The label is centred half a unit from the left edge, with its baseline an eighth
                // of a unit plus the measured text height from the top.
                canvas.drawText(rankText, table.unit / 2, table.unit / 8 + bounds.height(), paint);
                c.imageView.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                String suits;
                if (parity == 0) {
                    paint.setColor(Color.RED);
                    suits = "\u2665\u2666";
                } else {
                    paint.setColor(Color.BLACK);
                    suits = "\u2660\u2663";
                }
                // Bounds are measured again for the two-symbol string so it sits one text height
                // below the top, centred across the width.
                paint.getTextBounds(suits, 0, suits.length(), bounds);
                canvas.drawText(suits, bitmap.getWidth() / 2, bounds.height(), paint);
            }
            // A second pass positions the new cards by their index in the pile, with a draw count
            // of 0; z starts at 1, so index 0 is lowest.
            for (int b = 0; b < stack.cards.size(); b++) {
                Card c = stack.cards.get(b);
                c.imageView.setX(stack.computeX(b, table.unit, 0, table.settings.stockOnRight));
                c.imageView.setY(stack.computeY(b, table.unit, table.screenSize.y, 0));
                c.imageView.setZ(b + 1);
            }
        }

        // These stock cards are placed directly by rank and suit before anything is animated, so
        // the scripted moves below start from this layout.
        table.stock.moveCard(10, 3, table.piles.get(9), 0, table.unit, table.screenSize.y, table.settings.stockOnRight);
        table.stock.moveCard(13, 1, table.piles.get(9), 1, table.unit, table.screenSize.y, table.settings.stockOnRight);
        table.stock.moveCard(12, 4, table.piles.get(10), 1, table.unit, table.screenSize.y, table.settings.stockOnRight);
        table.stock.moveCard(11, 2, table.piles.get(11), 0, table.unit, table.screenSize.y, table.settings.stockOnRight);
        table.stock.moveCard(9, 1, table.piles.get(11), 0, table.unit, table.screenSize.y, table.settings.stockOnRight);
        table.stock.moveCard(12, 2, table.piles.get(11), 1, table.unit, table.screenSize.y, table.settings.stockOnRight);
        table.stock.moveCard(13, 4, table.piles.get(12), 1, table.unit, table.screenSize.y, table.settings.stockOnRight);
        table.stock.moveCard(11, 4, table.piles.get(1), 1, table.unit, table.screenSize.y, table.settings.stockOnRight);

        // Cards left in pile 0 are hidden but stay in its list.
        CardStack stock = table.piles.get(0);
        for (int a = 0; a < stock.cards.size(); a++) {
            Card c = stock.cards.get(a);
            c.imageView.setVisibility(View.INVISIBLE);
        }

        // Order of queueing matters: the same rank and suit pair is sent to several piles in turn,
        // for example 9 of suit 1 goes to piles 9, 11, 10 and finally 8.
        table.scheduleMove(12, 2, table.piles.get(12), true, false);
        table.scheduleMove(11, 4, table.piles.get(12), true, false);
        table.scheduleMove(13, 1, table.piles.get(8), true, false);
        table.scheduleMove(9, 1, table.piles.get(9), true, false);
        table.scheduleMove(10, 3, table.piles.get(11), true, true);
        table.scheduleMove(9, 1, table.piles.get(11), true, false);
        table.scheduleMove(11, 2, table.piles.get(10), true, true);
        table.scheduleMove(10, 3, table.piles.get(10), true, false);
        table.scheduleMove(9, 1, table.piles.get(10), true, false);
        table.scheduleMove(12, 4, table.piles.get(8), true, true);
        table.scheduleMove(11, 2, table.piles.get(8), true, false);
        table.scheduleMove(10, 3, table.piles.get(8), true, false);
        table.scheduleMove(9, 1, table.piles.get(8), true, false);

        // Called only after the whole script has been queued.
        table.runPendingMoves();
    }
}
