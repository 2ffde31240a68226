/*
 * Mutable holder for a dragged card, its pile and two flags.
 */
package app.board;

public final class DragState {
    public Card card;
    public CardStack pile;
    public boolean flipOnEnd;
    public boolean chained;
}
