/*
 * Shows the waste going back into the stock. A fresh GameTable loads its settings, deals, has
 * gameActive and dealPending cleared, and is laid out. Three stock cards are turned face up and
 * placed in the waste. The rest of the stock is emptied and hidden, and a shrinking highlight is
 * drawn over the stock position. The three waste cards are then flipped with staggered delays and
 * queued to move back to the stock.
 */
package app.board;

import android.app.Fragment;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import style_7.classicsolitaire_7.Help;
import style_7.classicsolitaire_7.R;
import util.ListUtil;

public final class StockRecycleFragment extends Fragment {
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

        table.layoutTable(this.getActivity(), getView().findViewById(R.id.root));

        ViewGroup vg = getView().findViewById(R.id.root);
        Card c;

        CardStack stock = table.piles.get(0);
        CardStack waste = table.piles.get(1);

        // Each card taken is placed at waste index a, so the three cards get z 1, 2 and 3 in the
        // order they were taken.
        for (int a = 0; a < 3; a++) {
            c = ListUtil.fromEnd(stock.cards, 1);
            c.faceState = 1;
            c.imageView.setBackgroundDrawable(c.faceUpDrawable);
            stock.cards.remove(c);
            waste.cards.add(c);
            c.imageView.setX(waste.computeX(a, table.unit, 0, table.settings.stockOnRight));
            c.imageView.setY(waste.computeY(a, table.unit, table.screenSize.y, 0));
            c.imageView.setZ(a + 1);
        }
        // Walks backwards so each removal leaves the indices still to be visited unchanged; the
        // list ends empty, and the views are only hidden.
        for (int a = stock.cards.size() - 1; a >= 0; a--) {
            c = stock.cards.get(a);
            stock.cards.remove(c);
            c.imageView.setVisibility(View.INVISIBLE);
        }

        ImageView iv = new ImageView(this.getActivity());
        iv.setX(stock.view.getX());
        iv.setY(stock.view.getY());
        // A z of 2000 keeps the highlight above the cards here, whose z values are no higher than
        // 3.
        iv.setZ(2000.0f);
        iv.setBackgroundDrawable(new BitmapDrawable(getResources(), Card.makeHighlight(table.unit)));
        vg.addView(iv);
        Help.shrink(iv);

        // The top waste card goes first: with three cards, the flip delay arguments are 0, 3000
        // and 6000, from top to bottom.
        for (int a = waste.cards.size() - 1; a >= 0; a--) {
            c = waste.cards.get(a);
            c.flip(3000 * (waste.cards.size() - 1 - a));
            table.scheduleMove(c.rank, c.suit, stock, false, false);
        }

        table.runPendingMoves();
    }
}
