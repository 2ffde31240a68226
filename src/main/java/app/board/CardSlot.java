package app.board;

/**
 * Plain holder of a pile, a card and its face state; no behaviour.
 */
public final class CardSlot {
    public CardStack pile;
    public Card card;
    public int faceState;
}
