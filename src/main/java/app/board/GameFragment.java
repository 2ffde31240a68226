/*
 * Hosts the card table in a fragment: it inflates the layout, builds and places the cards once the
 * activity exists, and frees the table's bitmaps when the view goes away. Setup runs in a fixed
 * order: load settings, call newGame, clear the flags newGame sets, lay out the table, move chosen
 * cards out of the stock, then start the queued moves.
 */
package app.board;

import android.app.Fragment;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import style_7.classicsolitaire_7.R;

public final class GameFragment extends Fragment {

    /**
     * Created with the fragment but empty until onActivityCreated calls newGame on it.
     */
    public final GameTable table = new GameTable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates with a null root, so the view is not attached here; the fragment framework adds
        // the returned view to the container.
        return inflater.inflate(R.layout.fragment, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Settings must load before newGame, because assignColumns reads stockOnRight.
        this.table.settings.load(getActivity());

        this.table.newGame(getActivity());
        // newGame leaves both flags true. Clearing dealPending makes layoutTable take its no-deal
        // branch, which sets each card at its computed place instead of animating the deal.
        this.table.gameActive = false;
        this.table.dealPending = false;
        // Must follow newGame, because it creates each card's image view and sets unit and
        // screenSize, which the calls below pass along.
        this.table.layoutTable(getActivity(), getView().findViewById(R.id.root));

        // Index 2 is the first foundation, given the order newGame adds piles: stock 0, waste 1,
        // foundations 2 to 5, tableau 6 to 12.
        CardStack centerStack = this.table.piles.get(2);
        // For ranks 1 to 13, suits 1, 4 and 2 go from the stock to piles 5, 4 and 3. Each suit 3
        // card is only queued for pile 2, and scheduleMove keeps a reference to the card, not its
        // current place.
        for (int i = 1; i <= 13; i++) {
            this.table.stock.moveCard(i, 1, this.table.piles.get(5), 1, this.table.unit, this.table.screenSize.y, this.table.settings.stockOnRight);
            this.table.stock.moveCard(i, 4, this.table.piles.get(4), 1, this.table.unit, this.table.screenSize.y, this.table.settings.stockOnRight);
            this.table.stock.moveCard(i, 2, this.table.piles.get(3), 1, this.table.unit, this.table.screenSize.y, this.table.settings.stockOnRight);

            this.table.scheduleMove(i, 3, centerStack, true, false);
        }
        // These move the queued suit 3 cards out of the stock into tableau piles and the waste
        // (pile 1). runPendingMoves later finds each card through indexOfPile, so it moves the
        // card from wherever these calls left it.
        this.table.stock.moveCard(13, 3, this.table.piles.get(7), 0, this.table.unit, this.table.screenSize.y, this.table.settings.stockOnRight);
        this.table.stock.moveCard(12, 3, this.table.piles.get(1), 1, this.table.unit, this.table.screenSize.y, this.table.settings.stockOnRight);
        this.table.stock.moveCard(11, 3, this.table.piles.get(8), 0, this.table.unit, this.table.screenSize.y, this.table.settings.stockOnRight);
        this.table.stock.moveCard(10, 3, this.table.piles.get(7), 0, this.table.unit, this.table.screenSize.y, this.table.settings.stockOnRight);
        this.table.stock.moveCard(9, 3, this.table.piles.get(7), 0, this.table.unit, this.table.screenSize.y, this.table.settings.stockOnRight);
        this.table.stock.moveCard(8, 3, this.table.piles.get(8), 0, this.table.unit, this.table.screenSize.y, this.table.settings.stockOnRight);
        this.table.stock.moveCard(7, 3, this.table.piles.get(1), 1, this.table.unit, this.table.screenSize.y, this.table.settings.stockOnRight);
        this.table.stock.moveCard(6, 3, this.table.piles.get(12), 0, this.table.unit, this.table.screenSize.y, this.table.settings.stockOnRight);
        this.table.stock.moveCard(5, 3, this.table.piles.get(7), 1, this.table.unit, this.table.screenSize.y, this.table.settings.stockOnRight);
        this.table.stock.moveCard(4, 3, this.table.piles.get(12), 1, this.table.unit, this.table.screenSize.y, this.table.settings.stockOnRight);
        this.table.stock.moveCard(3, 3, this.table.piles.get(1), 1, this.table.unit, this.table.screenSize.y, this.table.settings.stockOnRight);
        this.table.stock.moveCard(2, 3, this.table.piles.get(8), 1, this.table.unit, this.table.screenSize.y, this.table.settings.stockOnRight);
        this.table.stock.moveCard(1, 3, this.table.piles.get(6), 1, this.table.unit, this.table.screenSize.y, this.table.settings.stockOnRight);

        // Plays only the first queued move, rank 1 of suit 3, because no move was scheduled as
        // chained; the rest stay in pendingMoves from index 1 on.
        this.table.runPendingMoves();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The back drawable is shared by all cards, so it is recycled only once
        boolean backRecycled = false;
        // A pile's own view may have no drawable, hence the null check. If no pile holds a card,
        // the back bitmap is never recycled.
        for (int i = 0; i < this.table.piles.size(); i++) {
            CardStack stack = this.table.piles.get(i);
            BitmapDrawable drawable = (BitmapDrawable) stack.view.getDrawable();
            if (drawable != null)
                drawable.getBitmap().recycle();

            for (int j = 0; j < stack.cards.size(); j++) {
                Card card = stack.cards.get(j);
                card.faceUpDrawable.getBitmap().recycle();
                if (!backRecycled) {
                    card.faceDownDrawable.getBitmap().recycle();
                    backRecycled = true;
                }
            }
        }
    }
}
