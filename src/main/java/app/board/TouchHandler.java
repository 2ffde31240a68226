/*
 * Turns touches on the table into solitaire moves while table.gameActive is set. A press on the
 * stock deals to the waste, or recycles the whole waste when the stock is empty. A press on a
 * selectable pile picks up a valid run into table.draggedCards, and move events then drag it by
 * the pointer delta. On release the run drops onto the first pile that accepts it and lies under
 * its lead card, or a single tapped card goes to a foundation; cards still held then animate back.
 * Every pile change first calls table.snapshot().
 */
package app.board;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import util.ListUtil;
import util.ColorUtil;

public final class TouchHandler implements View.OnTouchListener {
    public final GameTable table;

    public TouchHandler(GameTable table) {
        this.table = table;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false while the game is inactive leaves the event unconsumed.
        if (!table.gameActive) {
            return false;
        }

        // Rounds to the nearest pixel for non-negative coordinates, so 12.6 becomes 13.
        final int x = (int) (motionEvent.getX() + 0.5f);
        final int y = (int) (motionEvent.getY() + 0.5f);
        CardStack stackSlot;

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // The press point is kept so the release can tell a tap from a drag.
            table.touchPoint.x = x;
            table.touchPoint.y = y;

            for (int i = 0; i < table.piles.size(); i++) {
                stackSlot = table.piles.get(i);
                if (stackSlot == table.stock) {
                    // While stock or waste reports hasMovingCard(), a press is consumed at once and
                    // no other pile is checked.
                    if (table.stock.hasMovingCard() || table.waste.hasMovingCard()) {
                        return true;
                    }
                    // The hit area is the empty pile's view or the top card's view, each one card
                    // in size.
                    if (stackSlot.cards.size() == 0) {
                        final int wx = (int) stackSlot.view.getX();
                        final int wy = (int) stackSlot.view.getY();
                        table.pileBounds.set(wx, wy, wx + table.cardSize.x,
                                wy + table.cardSize.y);
                    } else {
                        Card card = ListUtil.fromEnd(stackSlot.cards, 1);
                        final int wx = (int) card.imageView.getX();
                        final int wy = (int) card.imageView.getY();
                        table.pileBounds.set(wx, wy, wx + table.cardSize.x,
                                wy + table.cardSize.y);
                    }
                    if (table.pileBounds.contains(x, y)) {
                        if (stackSlot.cards.size() == 0) {
                            table.snapshot();
                            // Walking the waste from its top down and appending each card reverses
                            // the order, so the waste's top card ends up deepest in the stock.
                            for (int j = table.waste.cards.size() - 1; j >= 0; j--) {
                                Card card = table.waste.cards.get(j);
                                table.waste.cards.remove(card);
                                table.stock.cards.add(card);
                                // Flies above the table, and MoveEndListener then sets the final z
                                // from endZ.
                                card.imageView.setZ(j + 1000);
                                final int px = table.stock.computeX(
                                        table.stock.cards.size() - 1,
                                        table.unit,
                                        0,
                                        table.settings.stockOnRight);
                                final int py = table.stock.computeY(
                                        table.stock.cards.size() - 1,
                                        table.unit,
                                        table.screenSize.y,
                                        0);
                                final int z = table.stock.cards.size();
                                // Each card waits 400 ms, the length of both flip halves, plus 250
                                // ms per card already back in the stock. The third card back
                                // starts at 900 ms.
                                final int sd = 250 * (table.stock.cards.size() - 1);
                                card.flip(0);
                                ObjectAnimator animX = ObjectAnimator.ofFloat(card.imageView, "x", px);
                                ObjectAnimator animY = ObjectAnimator.ofFloat(card.imageView, "y", py);
                                AnimatorSet animSetXY = new AnimatorSet();
                                animSetXY.playTogether(animX, animY);
                                animSetXY.setDuration(250);
                                animSetXY.setStartDelay(400 + sd);
                                MoveEndListener moveEndListener = new MoveEndListener();
                                moveEndListener.card = card;
                                moveEndListener.endZ = z;
                                // This listener has no table, startZ 0 and no flipOnEnd, so its
                                // end only sets z and clears the busy flag.
                                animX.addListener(moveEndListener);
                                animSetXY.setInterpolator(new DecelerateInterpolator());
                                animSetXY.start();
                            }
                        } else {
                            table.snapshot();
                            // Deals three or one card, capped by the stock size. Two cards left
                            // with dealBy3 deal two.
                            int dealBy = table.dealBy3
                                    ? 3
                                    : 1;
                            int moveCount = Math.min(stackSlot.cards.size(), dealBy);
                            // slideWaste gets the count before the new cards join the waste.
                            table.slideWaste(moveCount);

                            // Each pass takes the stock's current top, so that card lands deepest
                            // among the new waste cards.
                            for (int j = 0; j < moveCount; j++) {
                                Card card = ListUtil.fromEnd(stackSlot.cards, 1);
                                stackSlot.cards.remove(card);
                                table.waste.cards.add(card);
                            }
                            // j counts down so the deepest new card animates first. Its delay of
                            // -(moveCount - 1 - j) becomes that many of animateMove's derived
                            // durations, so three cards wait 0, 1 and 2 durations.
                            for (int j = moveCount - 1; j >= 0; j--) {
                                final Card card = table.waste.cards.get(table.waste.cards.size() - 1 - j);
                                final int px = table.waste.computeX(
                                        table.waste.cards.size() - 1 - j, table.unit, 0,
                                        table.settings.stockOnRight);
                                final int py = table.waste.computeY(
                                        table.waste.cards.size() - 1 - j, table.unit, table.screenSize.y, 0);
                                // Flies above the table and settles at the waste count minus j.
                                // flipOnEnd turns a face-down card up on landing.
                                card.imageView.setZ(j + 1000);
                                card.moveTo(px, py, table.waste.cards.size() - j, 0,
                                        -(moveCount - 1 - j), true);
                            }
                        }
                    }
                } else if (stackSlot.selectable) {
                    // A pile that is not stacked offers only its top card. A stacked pile may be
                    // picked from any depth.
                    int minIndex = stackSlot.cards.size() > 0
                            ? Math.max(stackSlot.cards.size() - 1, 0)
                            : 0;
                    if (stackSlot.stacked) {
                        minIndex = 0;
                    }
                    // Scanning from the top down hits the topmost overlapping card first. An
                    // animating card ends the scan for this pile.
                    cardLoop:
                    for (int j = stackSlot.cards.size() - 1; j >= minIndex; j--) {
                        Card card = stackSlot.cards.get(j);
                        if (card.animating) {
                            break;
                        }
                        int cx = (int) card.imageView.getX();
                        int cy = (int) card.imageView.getY();
                        // The top card hits across its full height, and cards beneath only across
                        // 2 units from their top edge. With unit 25 that is 150 against 50 px.
                        final int cMargin =
                                j == stackSlot.cards.size() - 1
                                        ? table.cardSize.y
                                        : (table.unit * 2);
                        table.pileBounds.set(cx, cy, cx + table.cardSize.x, cy + cMargin);
                        if (table.pileBounds.contains(x, y)) {
                            // A hit on a face-down card picks up nothing, and the break below
                            // still ends this pile's scan.
                            if (card.faceState == 1) {
                                // Only a face-up run of alternating colors and descending ranks can be picked up
                                int runColor = -1;
                                int runRank = -1;
                                // The first card starts the run. Each later card must be face up,
                                // of the other colour and one rank lower, so 9, 8, 7 in
                                // alternating colours passes, while an 8 of the same colour drops
                                // the pick from this pile.
                                for (int k = j; k < stackSlot.cards.size(); k++) {
                                    Card card1 = stackSlot.cards.get(k);
                                    if (runColor == -1) {
                                        runColor = ColorUtil.colorOf(card1.suit);
                                        runRank = card1.rank;
                                    } else if (card1.faceState == 1 && runColor != ColorUtil.colorOf(card1.suit) && runRank == card1.rank + 1) {
                                        runColor = ColorUtil.colorOf(card1.suit);
                                        runRank = card1.rank;
                                    } else {
                                        // Leaves this pile's scan with nothing picked up.
                                        break cardLoop;
                                    }
                                }
                                // The last pointer position, for the drag deltas.
                                table.lastX = x;
                                table.lastY = y;
                                for (int k = j; k < stackSlot.cards.size(); k++) {
                                    Card card1 = stackSlot.cards.get(k);
                                    // Saved positions let the cards animate back if no drop or tap
                                    // takes them.
                                    card1.savedX = (int) card1.imageView.getX();
                                    card1.savedY = (int) card1.imageView.getY();
                                    card1.savedZ = (int) card1.imageView.getZ();
                                    // Lifted to index + 52, which keeps run order while dragged.
                                    card1.imageView.setZ(k + 52);
                                    // The top of the run goes in last.
                                    table.draggedCards.add(card1);
                                }
                            }
                            break;
                        }
                    }
                }
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            // Every held card moves by the pointer delta since the last event. A move from (100,
            // 200) to (110, 195) shifts each card by +10, -5.
            if (table.draggedCards.size() > 0) {
                for (int i = 0; i < table.draggedCards.size(); i++) {
                    Card card = table.draggedCards.get(i);
                    card.imageView.setX(card.imageView.getX() + x - table.lastX);
                    card.imageView.setY(card.imageView.getY() + y - table.lastY);
                }
                table.lastX = x;
                table.lastY = y;
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP
                || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture neither drops nor taps; its cards only return.
            final boolean released = motionEvent.getAction() == MotionEvent.ACTION_UP;
            if (table.draggedCards.size() > 0) {
                // The lead card, the one the press landed on, decides the drop.
                Card card = table.draggedCards.get(0);
                int nx = (int) card.imageView.getX();
                int ny = (int) card.imageView.getY();
                table.pileBounds.set(nx, ny, nx + table.cardSize.x, ny + table.cardSize.y);
                // The loop never runs on cancel.
                for (int p = 0; released && p < table.piles.size(); p++) {
                    CardStack freeSlot = table.piles.get(p);
                    // More than one card may land only on a stacked pile.
                    boolean valid = table.draggedCards.size() <= 1 || freeSlot.stacked;
                    if (freeSlot.enabled && valid) {
                        final int fx = (int) freeSlot.view.getX();
                        final int fy = freeSlot.computeY(
                                freeSlot.cards.size() - 1, table.unit, table.screenSize.y, 0);
                        table.cardBounds.set(fx, fy, fx + table.cardSize.x, fy + table.cardSize.y);

                        // The drop needs the centre of the pile's top slot inside the lead card's
                        // bounds, and canAccept to agree.
                        if (!table.pileBounds.contains(table.cardBounds.centerX(),
                                table.cardBounds.centerY()) ||
                                !freeSlot.canAccept(table.draggedCards)) {
                            continue;
                        }
                        table.snapshot();

                        // relayout gets the incoming count before the cards are added.
                        freeSlot.relayout(table.unit, table.screenSize.y, table.draggedCards.size());

                        // The source must be looked up while the lead card is still in it.
                        CardStack source = table.piles.get(table.indexOfPile(card));
                        // Moving in drag order keeps the run's order on the target.
                        for (int j = 0; j < table.draggedCards.size(); j++) {
                            Card moveCard = table.draggedCards.get(j);
                            source.cards.remove(moveCard);
                            freeSlot.cards.add(moveCard);
                        }
                        int l = 0;
                        for (int j = 0; j < table.draggedCards.size(); j++) {
                            Card moveCard = table.draggedCards.get(j);
                            final int z = freeSlot.indexOf(moveCard);
                            final int dx = (int) freeSlot.view.getX();
                            final int dy = freeSlot.computeY(
                                    z, table.unit, table.screenSize.y, 0);
                            // Cards start 50 ms apart and end at z = index + 1.
                            moveCard.moveTo(dx, dy, z + 1, 0, l * 50, true);
                            l += 1;
                        }
                        // Clearing here skips the tap check and the return animation below.
                        table.draggedCards.clear();

                        // A face-down card left on top of the source turns up.
                        if (source.cards.size() > 0) {
                            Card card1 = ListUtil.fromEnd(source.cards, 1);
                            if (card1.faceState == 0) {
                                card1.flip(0);
                            }
                        }

                        // Only a drop from the waste calls slideWaste(0) here, while the tap path
                        // below always calls it.
                        if (source == table.waste) {
                            table.slideWaste(0);
                        }

                        source.relayout(table.unit, table.screenSize.y, 0);
                        table.startWinAnimation();
                        // Only the first matching pile takes the run.
                        break;
                    }
                }
                // A tap on a single card sends it to a foundation that accepts it
                if (released && table.draggedCards.size() == 1) {
                    // A tap means the pointer stayed within one unit on both axes. With unit 25, a
                    // press at (100, 100) and a release at (120, 90) differ by 20 and 10, so it
                    // counts.
                    if (Math.abs(table.touchPoint.x - x) < table.unit && Math.abs(table.touchPoint.y -
                            y) < table.unit) {
                        Card releasedCard = table.draggedCards.get(0);
                        stackSlot = table.piles.get(table.indexOfPile(releasedCard));
                        // A tap on a card already on a foundation sends it nowhere.
                        if (!stackSlot.foundation) {
                            for (int c = 0; c < table.piles.size(); c++) {
                                CardStack slot = table.piles.get(c);
                                // The first foundation that accepts the card wins.
                                if (slot.foundation && slot.canAccept(table.draggedCards)) {
                                    table.snapshot();
                                    releasedCard = table.draggedCards.get(0);
                                    stackSlot.cards.remove(releasedCard);
                                    slot.cards.add(releasedCard);
                                    // Flies above everything and settles at the foundation count,
                                    // with the duration taken from distance and no flip on end.
                                    releasedCard.imageView.setZ(1000f);
                                    final int ox = (int) slot.view.getX();
                                    final int oy = slot.computeY(
                                            slot.cards.size() - 1, table.unit, table.screenSize.y, 0);
                                    releasedCard.moveTo(ox, oy, slot.cards.size(), 0, 0, false);

                                    if (stackSlot.cards.size() > 0) {
                                        Card card1 = ListUtil.fromEnd(stackSlot.cards, 1);
                                        if (card1.faceState == 0) {
                                            card1.flip(0);
                                        }
                                    }
                                    table.draggedCards.clear();
                                    stackSlot.relayout(table.unit, table.screenSize.y, 0);
                                    table.slideWaste(0);
                                    table.startWinAnimation();
                                    break;
                                }
                            }
                        }
                    }
                }
                // Return to last position
                for (int p = 0; p < table.draggedCards.size(); p++) {
                    // Cards still held after a cancel, a missed drop or a failed tap go back 50 ms
                    // apart. The run is face up, so flipOnEnd leaves them as they are.
                    Card gCard = table.draggedCards.get(p);
                    gCard.moveTo(gCard.savedX, gCard.savedY, gCard.savedZ, 0, p * 50,
                            true);
                }
                table.draggedCards.clear();
            }
        }

        // Consuming every event while the game runs keeps move and up events coming to this
        // listener after a press.
        return true;
    }
}
