/*
 * Sets up a short demo table. A fresh GameTable loads its settings, deals, has gameActive and
 * dealPending cleared, and is laid out. Ranks 1 to 4 of suit 3 are placed on pile 2, three more
 * cards go onto piles 8 and 9, and the rest of the stock is hidden. Two queued moves then send the
 * 4 and the 3 to pile 8.
 */
package app.board;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import style_7.classicsolitaire_7.R;

public final class DemoSetupFragment extends Fragment {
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

        // Places ranks 1 to 4 of suit 3 on pile 2 in ascending order.
        for (int a = 1;a <= 4;a++) {
            table.stock.moveCard(a, 3, table.piles.get(2), 1, table.unit, table.screenSize.y, table.settings.stockOnRight);
        }

        table.stock.moveCard(5, 1, table.piles.get(8), 1, table.unit, table.screenSize.y, table.settings.stockOnRight);
        table.stock.moveCard(1, 1, table.piles.get(9), 0, table.unit, table.screenSize.y, table.settings.stockOnRight);
        table.stock.moveCard(3, 2, table.piles.get(9), 1, table.unit, table.screenSize.y, table.settings.stockOnRight);

        // Walks the list from the end and only hides each card; the cards stay in the stock list.
        for (int a = table.stock.cards.size() - 1; a >= 0; a--) {
            Card c = table.stock.cards.get(a);
            c.imageView.setVisibility(View.INVISIBLE);
        }

        table.scheduleMove(4, 3, table.piles.get(8), true, false);
        table.scheduleMove(3, 2, table.piles.get(8), true, false);
        table.runPendingMoves();
    }
}
