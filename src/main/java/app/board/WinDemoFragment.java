/*
 * Builds a near-finished table. A fresh GameTable loads its settings, deals, has gameActive and
 * dealPending cleared, and is laid out. Stock pile 0 is cut down to three cards, and the cards at
 * indices 2 and 1 are placed in the waste. A shrinking highlight marks the stock position, and the
 * card at index 0 is queued to move to pile 1, then played.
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

public final class WinDemoFragment extends Fragment {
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
        // Takes cards from the end until three remain; removed cards are hidden but their views
        // stay in the layout.
        while (stock.cards.size() > 3) {
            c = ListUtil.fromEnd(stock.cards, 1);
            c.imageView.setVisibility(View.INVISIBLE);
            stock.cards.remove(c);
        }
        // Stops at index 1 so the card at index 0 stays for the queued move below.
        for (int a = stock.cards.size() - 1; a >= 1; a--) {
            c = stock.cards.get(a);
            table.stock.moveCard(c.rank, c.suit, table.waste, 1, table.unit, table.screenSize.y, table.settings.stockOnRight);
        }

        ImageView iv = new ImageView(this.getActivity());
        iv.setX(stock.view.getX());
        iv.setY(stock.view.getY());
        iv.setZ(2000.0f);
        iv.setBackgroundDrawable(new BitmapDrawable(getResources(), Card.makeHighlight(table.unit)));
        vg.addView(iv);
        Help.shrink(iv);

        // Requires at least one stock card after trimming, or get(0) throws.
        c = stock.cards.get(0);
        table.scheduleMove(c.rank, c.suit, table.piles.get(1), true, false);

        table.runPendingMoves();
    }
}
