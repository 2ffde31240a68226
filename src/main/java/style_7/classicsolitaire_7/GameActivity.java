/*
 * Runs the solitaire table screen on the GameTable shared through Main.gameState. It lays out the
 * table, styles the undo, settings and hint buttons, and handles their clicks. Undo restores the
 * newest snapshot from the history and animates each card whose position or face state changed.
 * Hint tests candidate moves in a fixed priority order and shakes the first source and target it
 * finds. Returning from the settings screen reloads settings and card faces, reassigns columns,
 * and recomputes pile and card x positions.
 */
package style_7.classicsolitaire_7;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import app.board.BaseActivity;
import app.board.Card;
import app.board.CardSlot;
import app.board.CardStack;
import app.board.GameTable;
import app.board.MoveEndListener;
import app.board.ShakeListener;

import util.ListUtil;

import java.util.ArrayList;

import coroutine.context.ButtonStyler;

import util.ColorUtil;

public class GameActivity extends BaseActivity  {

  @Override 
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
		// Nothing is redone unless settings returned RESULT_OK and the game is active. Only x
		// positions are recomputed; the y positions are left as they are.
		if(resultCode == RESULT_OK) {
			if(gameState.gameActive) {
				gameState.settings.load(this);
				gameState.loadCardFaces(this);
				gameState.assignColumns();

				for(int i=0; i<gameState.piles.size(); i++) {
					CardStack pile = gameState.piles.get(i);
					// Pile x is origin + column * (4 units + gap). For example, column 2, unit
					// 20 and gap 5 give origin + 170.
					pile.view.setX(gameState.origin.x + pile.column * gameState.unit * 4 + pile.column * gameState.gap);
					for(int j=0; j<pile.cards.size(); j++) {
						Card card = pile.cards.get(j);
						int x = pile.computeX(j, gameState.unit, 0, gameState.settings.stockOnRight);
						card.imageView.setX(x);
					}
				}
			}	
		} 
  }

  /**
   * This is the same object as Main.gameState, so every change made here is visible through Main
   * as well.
   */
  public final GameTable gameState = Main.gameState;

  public void onClick(View view) {

    switch (view.getId()) {

			case R.id.settings:
				startActivityForResult(new Intent(this, SetTheme.class), 0);
			break;

			case R.id.undo: 
				// The button stays disabled for the whole undo, and it is enabled again after both
				// the restore path and the shake path.
				view.setEnabled(false);
					// Undo runs only while hasMovingCard() is false, the history is non-empty
					// and the game is active. Otherwise the button shakes.
					if(!gameState.hasMovingCard() && gameState.history.size() != 0 && gameState.gameActive) {
						// fromEnd(history, 1) supplies the newest snapshot, which is then removed,
						// so each undo steps back exactly once.
						ArrayList<CardSlot> stateBefore = ListUtil.fromEnd(gameState.history, 1);
						gameState.history.remove(gameState.history.size() - 1);

					// Every pile is emptied and then refilled in snapshot order, so each pile's
					// card order matches the order recorded in the snapshot.
					for(CardStack pile : gameState.piles) pile.cards.clear();

					for(CardSlot cardSlot : stateBefore) cardSlot.pile.cards.add(cardSlot.card);

					for(CardStack pile : gameState.piles) {
						// The delay restarts at 0 for each pile and grows by 100 ms for each card
						// that changes. The changed cards of one pile therefore start one after
						// another; the third changed card starts at 200 ms.
						int delay = 0;
						for(int i=0; i<pile.cards.size(); i++) {
						  int x = pile.computeX(i, gameState.unit, 0, gameState.settings.stockOnRight);
							int y = pile.computeY(i, gameState.unit, gameState.screenSize.y, 0);
							Card card = pile.cards.get(i);
							int fromState = 0;
							// The snapshot holds the card's earlier face state. It stays 0 if
							// the card is not found in the snapshot.
							for(CardSlot cardSlot : stateBefore) if(cardSlot.card == card) { fromState = cardSlot.faceState; break; }
							if(x != card.imageView.getX() || y != card.imageView.getY() || fromState != card.faceState) {
								// During the move the card is lifted above the rest, and
								// MoveEndListener receives endZ i + 1 for where it ends up.
								card.imageView.setZ(1000 + i);
								if(fromState != card.faceState) {
									// If the card's current face state is 1, it flips at once and
									// starts moving 400 ms later. Otherwise it moves first and
									// flips at duration plus delay, which is when the move ends.
									if(card.faceState == 1) {
										card.flip(delay);
										Animator moveX = ObjectAnimator.ofFloat(card.imageView, "x", x);
									  Animator moveY = ObjectAnimator.ofFloat(card.imageView, "y", y);
										AnimatorSet set = new AnimatorSet();
										set.playTogether(moveX, moveY);
										int d = card.faceDownDrawable.getBitmap().getWidth();
										// The move time is 75 times the value Card.distance
										// returns for target and current position, passed a
										// quarter of the face-down bitmap width.
										int duration = (int)(75f * Card.distance(x, y, (int)card.imageView.getX(), (int)card.imageView.getY(), d/4));
										set.setDuration(duration);
										set.setStartDelay(400 + delay);
										MoveEndListener listener = new MoveEndListener(); listener.card = card; listener.endZ = i + 1; moveX.addListener(listener);
										set.setInterpolator(new DecelerateInterpolator());
										set.start();
									}
									else {
										Animator moveX = ObjectAnimator.ofFloat(card.imageView, "x", x);
									  Animator moveY = ObjectAnimator.ofFloat(card.imageView, "y", y);
										AnimatorSet set = new AnimatorSet();
										set.playTogether(moveX, moveY);
										int d = card.faceDownDrawable.getBitmap().getWidth();
										int duration = (int)(75f * Card.distance(x, y, (int)card.imageView.getX(), (int)card.imageView.getY(), d/4));
										set.setDuration(duration);
										set.setStartDelay(delay);
										MoveEndListener listener = new MoveEndListener(); listener.card = card; listener.endZ = i + 1; moveX.addListener(listener);
										set.setInterpolator(new DecelerateInterpolator());
										set.start();
										card.flip(duration + delay);
									}
								}
								else {
									// When the face state is unchanged and only the position
									// differs, the card just moves, with the same end z.
									card.moveTo(x, y, i + 1, 0, delay, false);
								}
								delay += 100;
							} 
						}
					}
				}
				else {
					new ShakeListener().shake(view, false);
				}
			view.setEnabled(true);
			break;

			case R.id.hint: 
					 // Suggest moving a top card onto a foundation that accepts it.
					if(!gameState.hasMovingCard() && gameState.gameActive) {
						ArrayList<Card> movingCards;
						// One list is reused for every candidate and is cleared before each
						// canAccept test. It holds either the single top card or the whole run.
						movingCards = new ArrayList<>();
						// Only non-empty cascading or stacked piles are sources. An empty foundation
						// target shakes its pile view instead of a card.
						for(int i=0; i<gameState.piles.size(); i++) {
							CardStack pile = gameState.piles.get(i);
							if(pile.cascading || pile.stacked) {
								if(pile.cards.size() > 0) {
									Card card = ListUtil.fromEnd(pile.cards, 1);
									movingCards.clear(); movingCards.add(card);
									for(int j=0; j<gameState.piles.size(); j++) {
										CardStack target = gameState.piles.get(j);
										if(target.foundation && target.canAccept(movingCards)) {
											// In every suggestion the source is shaken with false
											// and the target with true.
											new ShakeListener().shake(card.imageView, false); 
											if(target.cards.size() > 0) new ShakeListener().shake(ListUtil.fromEnd(target.cards, 1).imageView, true); 
											else new ShakeListener().shake(target.view, true);
											return;
										}
									}
						  	}
							}
						}

						// Suggest moving the top card of a cascading pile onto a stacked pile.
						for(int i=0; i<gameState.piles.size(); i++) {
							CardStack pile = gameState.piles.get(i);
							if(pile.cascading) {
								if(pile.cards.size() > 0) {
									Card card = ListUtil.fromEnd(pile.cards, 1);
									movingCards.clear(); movingCards.add(card);
									for(int j=0; j<gameState.piles.size(); j++) {
										CardStack target = gameState.piles.get(j);
										if(target.stacked && target.canAccept(movingCards)) {
											new ShakeListener().shake(card.imageView, false); 
											if(target.cards.size() > 0) new ShakeListener().shake(ListUtil.fromEnd(target.cards, 1).imageView, true); 
											else new ShakeListener().shake(target.view, true);
											return;
										}
									}
								}
							}
						}

						// Suggest moving a face-up run from one stacked pile to another.
						for(int i=0; i<gameState.piles.size(); i++) {

							CardStack pile = gameState.piles.get(i);

							if(pile.stacked && pile.cards.size() > 0) {
								// Find the longest face-up run of descending ranks in alternating colors.
								movingCards.clear();
								int bestIndex = -1; // index of the first card of the run
								int color = -1;
								int rank = -1;
								// The walk goes from the top card downward and stops at the first
								// face-down card, a repeated color, or a rank that is not exactly
								// one higher. For example, with a red 5 on top, then a black 6,
								// then a red 8, the run is 6 and 5, and bestIndex points at the 6.
								for(int k=pile.cards.size()-1; k>=0; k--) {
									Card card = pile.cards.get(k);
									if(card.faceState != 1) break;
									if(rank != -1 && (color == ColorUtil.colorOf(card.suit) || rank + 1 != card.rank)) break;
									rank = card.rank;
									color = ColorUtil.colorOf(card.suit);
									bestIndex = k;
								}
								if(bestIndex != -1) {
									for(int k=bestIndex; k<pile.cards.size(); k++) {
										movingCards.add(pile.cards.get(k));
									}
									// A run led by a king is not moved to an empty pile.
									boolean performKingCheck =
											movingCards.get(0).rank == 13;
									for(int j=0; j<gameState.piles.size(); j++) {
										CardStack target = gameState.piles.get(j);
										// The check target != pile keeps a run from being offered
										// to its own pile, and the first target that accepts ends
										// the search.
										if(target.stacked && target != pile && target.canAccept(movingCards)) {
											if(performKingCheck && target.cards.size() == 0) continue;
											for(int k=0; k<movingCards.size(); k++) {
												new ShakeListener().shake(movingCards.get(k).imageView, false);
											}
											if(target.cards.size() > 0)
												new ShakeListener().shake(ListUtil.fromEnd(target.cards, 1).imageView, true);
											else
												new ShakeListener().shake(target.view, true);

											return;
										}
									}
								}
							}
						}

						// Otherwise point at the stock.
						if(!(gameState.stock.cards.size() > 0 || gameState.waste.cards.size() > 0 )) return;

						new ShakeListener().shake(gameState.stock.cards.size() > 0 ? 
							ListUtil.fromEnd(gameState.stock.cards, 1).imageView : gameState.stock.view, false);
					}
					else {
						// While a card is moving or the game is not active, the hint button itself
						// shakes.
						new ShakeListener().shake(view, false);
					}
			break;
		}
	}

  @Override 
	public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.game);

		RelativeLayout root = findViewById(R.id.root);
		gameState.layoutTable(this, root);

		Point size = ColorUtil.getScreenSize(this);
		// The button unit is a 96th of the width in landscape and a 48th in portrait. For example,
		// a portrait width of 1080 gives 22.
		int unit = (size.x > size.y ? size.x / 96 : size.x / 48);

		ButtonStyler.styleButton(this, findViewById(R.id.undo),	 	unit, "B", true);
		ButtonStyler.styleButton(this, findViewById(R.id.settings), unit, "F", true);
		ButtonStyler.styleButton(this, findViewById(R.id.hint), 		unit, "E", true);
  }
}
