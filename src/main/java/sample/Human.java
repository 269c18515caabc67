/*
 * Plays one human turn from a card index chosen outside this class and a color to use for wild
 * cards. makeMove checks the index against the hand and matches the card against Game's top card.
 * It applies the card's effect to the Computer, then moves the card from the hand onto the end of
 * the Deck's list, where draws from index 0 reach it last. Each outcome comes back as a string
 * rather than an exception, so callers tell an accepted play from the value of invalid. Player's
 * handSize counter is kept in step with the hand list by hand after each removal.
 */
package sample;

public class Human extends Player
{
    /**
     * Returned for every rejected move; it holds the text "false", not a boolean.
     */
    private String invalid = "false";
    /**
     * Reset at the start of each makeMove and set by successfulInput once a card is accepted.
     */
    private boolean success = false;

    public void successfulInput()
    {
        this.success = true;
    }

    public Human()
    {

    }

    /**
     * Returns the kind of card played: "regular", "skip", "+2", "+4" or "changeColor", or the
     * value of invalid. A card index outside the hand gives invalid too, and so does any exception,
     * which is printed.
     */
    public String makeMove(Game newGame, Deck newDeck, int buttonIndex, Computer computer, String cardColor)
    {
        // Clearing success first keeps a flag from an earlier turn from carrying into this one.
        success = false;
        while(true) {
            try {
                // The inherited move only prints the top card; a null top card makes it throw,
                // which the catch turns into invalid.
                super.makeMove(newGame, newDeck);
                this.showCardsInHand();

                System.out.println("\nPlease make move.");
                System.out.println("Please enter your the card number to play the card.");
                System.out.println("Enter 'D' to draw a card.");


                // Example: with 3 cards, indexes 0 to 2 pass, while 3 or -1 go to the "Card is not
                // in your hand" branch.
                if (buttonIndex <= this.getHandSize() - 1 && buttonIndex >= 0) {

                    // case #1: regular card
                    if ((this.getHand().get(buttonIndex).getColor() == newGame.getTopCard().getColor() ||
                            this.getHand().get(buttonIndex).getNumber() == newGame.getTopCard().getNumber()) &&
                            this.getHand().get(buttonIndex).getType() == null) {
                        // Reached for a plain card (type null) whose color or number equals the
                        // top card's; colors are compared with ==.
                        System.out.println("Play card");

                        // handSize is a separate counter, and showCardsInHand loops up to it, so
                        // it must drop by one along with the list removal.
                        int newHandSize = this.getHandSize() - 1;

                        // The card is read by index before remove(buttonIndex), because the
                        // removal shifts later cards down and the same index would then give a
                        // different card.
                        newGame.setTopCard(this.getHand().get(buttonIndex));
                        newDeck.getDeck().add(this.getHand().get(buttonIndex));
                        this.getHand().remove(buttonIndex);
                        this.setHandSize(newHandSize);

                        this.showCardsInHand();
                        successfulInput();
                        return "regular";
                    }
                    // case #2: special card
                    else if (this.getHand().get(buttonIndex).getType() != null) {
                        // case #2.1: skip card
                        if (this.getHand().get(buttonIndex).getType().equals("skip")) {
                            // A skip is accepted on a top card of the same color, or on any skip
                            // whatever its color.
                            if (this.getHand().get(buttonIndex).getColor() == newGame.getTopCard().getColor() ||
                                    (newGame.getTopCard().getType() != null && newGame.getTopCard().getType().equals("skip"))) {
                                System.out.println("***SKIP CARD PLAYED***");
                                // The flag is only set on this player for a caller to read;
                                // makeMove itself does not hand the turn back.
                                this.setReverseTurn(true);

                                int newHandSize = this.getHandSize() - 1;

                                newGame.setTopCard(this.getHand().get(buttonIndex));
                                newDeck.getDeck().add(this.getHand().get(buttonIndex));
                                this.getHand().remove(buttonIndex);
                                this.setHandSize(newHandSize);

                                // after that the turn goes right back to you
                                this.showCardsInHand();
                                successfulInput();
                                return "skip";
                            } else {
                                return invalid;
                            }
                        }
                        // case #2.2: +2 card
                        else if (this.getHand().get(buttonIndex).getType().equals("+2")) {
                            // Same rule as the skip: a matching color, or any +2 on top regardless
                            // of color.
                            if (this.getHand().get(buttonIndex).getColor() == newGame.getTopCard().getColor() ||
                                    (newGame.getTopCard().getType() != null && newGame.getTopCard().getType().equals("+2"))) {
                                System.out.println("**+2 CARD PLAYED***");
                                // The computer draws two cards from the front of the deck before
                                // this card is appended to its end.
                                computer.takeTwo(newDeck);

                                int newHandSize = this.getHandSize() - 1;

                                newGame.setTopCard(this.getHand().get(buttonIndex));
                                newDeck.getDeck().add(this.getHand().get(buttonIndex));
                                this.getHand().remove(buttonIndex);
                                this.setHandSize(newHandSize);

                                this.showCardsInHand();
                                successfulInput();
                                return "+2";
                            } else {
                                return invalid;
                            }
                        }
                        // case #3: wildcard
                        else if (this.getHand().get(buttonIndex).getType().equals("+4")) {
                            // A +4 needs no match with the top card.
                            System.out.println("***+4 WILDCARD PLAYED***");
                            computer.takeFour(newDeck);

                            int newHandSize = this.getHandSize() - 1;

                            newGame.setTopCard(this.getHand().get(buttonIndex));
                            // The top card and the hand entry are the same object, so this
                            // recolors the played card itself.
                            newGame.getTopCard().setColor(cardColor);

                            while (newGame.getTopCard().getColor() == null) {
                                newGame.getTopCard().setColor(cardColor);
                            }
                            newDeck.getDeck().add(this.getHand().get(buttonIndex));
                            this.getHand().remove(buttonIndex);
                            this.setHandSize(newHandSize);
                            this.showCardsInHand();
                            successfulInput();
                            return "+4";
                        } else if (this.getHand().get(buttonIndex).getType().equals("changeColor")) {
                            System.out.println("***changeColor WILDCARD PLAYED***");
                            // The chosen color is set on the card before it becomes the top card,
                            // so later plays are matched against that color.
                            this.getHand().get(buttonIndex).setColor(cardColor);

                            int newHandSize = this.getHandSize() - 1;

                            newGame.setTopCard(this.getHand().get(buttonIndex));
                            newDeck.getDeck().add(this.getHand().get(buttonIndex));
                            this.getHand().remove(buttonIndex);
                            this.setHandSize(newHandSize);

                            this.showCardsInHand();
                            successfulInput();
                            return "changeColor";
                        }

                    } else {
                        System.out.println("+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+= BACK END: INVALID");
                        // A plain card that matches neither color nor number ends here.
                        return invalid;
                    }

                }

                else {
                    System.out.println("\nCard is not in your hand.");
                    return invalid;
                }
                if(success)
                {
                    return "error";
                }

            } catch (Exception e) {
                // Any exception, such as a null type or an empty deck on a draw, is printed and
                // reported as invalid instead of propagating.
                System.out.println(e.getMessage());
                return invalid;
            }
        }
    }
}
