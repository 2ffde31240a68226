package app.board;

/**
 * Plain holder of a pile, a card and an index; no behaviour.
 */
public final class CardSlot {
    public CardStack pile;
    public Card card;
    public int index;
}
