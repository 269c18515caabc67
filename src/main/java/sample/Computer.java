/*
 * Plays the computer player's turn in a card game of colored numbered cards plus skip, +2, +4 and
 * changeColor cards. makeMove scans the hand in order and plays the first card its rules allow. A
 * played card becomes the game's top card and is appended to the deck's list; if no card fits, the
 * computer draws one card and flags the game. noValid tells makeMove whether any plain card fits,
 * which can unlock +2 and +4 against an opponent holding more than four cards. changeColor picks
 * the color given to a played wild card.
 */
package sample;

import java.util.ArrayList;
import java.util.Random;

public class Computer extends Player {

    /**
     * Set when a card is played in the current pass of makeMove and read to decide whether to
     * draw. It is cleared at the end of every pass, so it never carries into the next turn or into
     * the extra move.
     */
    private boolean moveOver = false;

    /**
     * Counts untyped cards that share the top card's color or number, compared with ==; typed
     * cards such as +4 never count, and the top card's own type is ignored. Example: hand [+4,
     * green 3] on blue 3 counts green 3 by number and returns false.
     */
    public Boolean noValid(Game newGame) {
        int counter = 0;
        for (int i = 0; i < getHandSize(); i++) {
            if (getHand().get(i).getType() == null && (getHand().get(i).getColor() == newGame.getTopCard().getColor()
                    || getHand().get(i).getNumber() == newGame.getTopCard().getNumber())) {
                counter++;
            }
        }
        if (counter == 0) {
            return true;
        }
        return false;
    }

    /**
     * Cards are tried in hand order and the first playable one wins, so position beats kind: a +4
     * placed before a matching plain card is played first. Each play sets the top card, appends
     * the card to the deck, removes it from the hand and decrements the stored size. The break
     * that follows matters, because index i no longer points at the same card once the list
     * shrinks.
     */
    public void makeMove(Game newGame, Deck newDeck,Human player) {
        super.makeMove(newGame, newDeck);
        System.out.println("\nComputer:");
        showCardsInHand();

        for (int i = 0; i < getHandSize(); i++) {
            if(!(getHand().get(i).getType() == null)){
                if (getHand().get(i).getType().equals("skip") )  {
                    // A skip fits on its own color or on any skip. Otherwise nothing is played at
                    // this index and the scan moves on.
                    if((getHand().get(i).getColor() == newGame.getTopCard().getColor())
                    || ((newGame.getTopCard().getType() != null) && (newGame.getTopCard().getType().equals("skip")))) {
                            System.out.println("***SKIP CARD PLAYED***");
                            // Read after the loop to grant one more pass.
                            setReverseTurn(true);

                        newGame.setTopCard(getHand().get(i));
                        System.out.println("\nComputer played the card: " + getHand().get(i).getType() + ", " + getHand().get(i).getColor());
                        System.out.println("\nComputer's hand now looks like this");
                        newDeck.getDeck().add(getHand().get(i));
                        getHand().remove(getHand().get(i));
                        setHandSize(getHandSize() - 1);
                        showCardsInHand();
                        moveOver = true;
                            break;
                    }
                }
                else if ( getHand().get(i).getType().equals("+2") && (player.getHandSize() <=4 ||  noValid(newGame))) {
                    if((getHand().get(i).getColor() == newGame.getTopCard().getColor())
                            || ((newGame.getTopCard().getType() != null) && (newGame.getTopCard().getType().equals("+2")))) {
                        System.out.println("**+2 CARD PLAYED***");

                        // The opponent draws before the top card changes.
                        player.takeTwo(newDeck);
                        newGame.setTopCard(getHand().get(i));
                        System.out.println("\nComputer played the card: " + getHand().get(i).getType() + ", " + getHand().get(i).getColor());
                        System.out.println("\nComputer's hand now looks like this");
                        newDeck.getDeck().add(getHand().get(i));
                        getHand().remove(getHand().get(i));
                        setHandSize(getHandSize() - 1);
                        showCardsInHand();
                        moveOver = true;
                        break;
                    }

                }
                else {

                    // A +4 needs no color match. It is played when the opponent holds 4 or fewer
                    // cards, or when no plain card fits.
                    if ( getHand().get(i).getType().equals("+4") && (player.getHandSize() <=4 || noValid(newGame))) {
                        System.out.println("***+4 WILDCARD PLAYED***");


                        player.takeFour(newDeck);

                        System.out.println(">>>>>>>>>>>>>>>>>>" +  getHand().get(i).getNumber() + ", " + getHand().get(i).getColor() + ", " + getHand().get(i).getType());
                        Special cardPlayed = getHand().get(i);

                        // The wild card object is recolored in place with the hand's most common
                        // color, and it keeps that color after it is appended to the deck.
                        cardPlayed.setColor(changeColor());

                        while(cardPlayed.getColor() == null) {
                            cardPlayed.setColor(changeColor());
                        }
                        System.out.println(">>>>>>>>>>>>>>>>>>" +  getHand().get(i).getNumber() + ", " + getHand().get(i).getColor() + ", " + getHand().get(i).getType());
                        newGame.setTopCard(cardPlayed);
                        System.out.println("\nComputer played the card: " + getHand().get(i).getType() + ", " + getHand().get(i).getColor());
                        System.out.println("\nComputer's hand now looks like this");
                        newDeck.getDeck().add(getHand().get(i));
                        getHand().remove(getHand().get(i));
                        setHandSize(getHandSize() - 1);
                        showCardsInHand();
                        moveOver = true;
                        break;
                    }
                    else if( (getHand().get(i).getType().equals("changeColor") || noValid(newGame))) {
                        System.out.println("***changeColor WILDCARD PLAYED***");
                        Special cardPlayed = getHand().get(i);

                        cardPlayed.setColor(changeColor());

                        while(cardPlayed.getColor() == null) {
                            cardPlayed.setColor(changeColor());
                        }
                        System.out.println(">>>>>>>>>>>>>>>>>>" +  getHand().get(i).getNumber() + ", " + getHand().get(i).getColor() + ", " + getHand().get(i).getType());
                        newGame.setTopCard(cardPlayed);
                        System.out.println("\nComputer played the card: " + getHand().get(i).getType() + ", " + getHand().get(i).getColor());
                        System.out.println("\nComputer's hand now looks like this");
                        newDeck.getDeck().add(getHand().get(i));
                        getHand().remove(getHand().get(i));
                        setHandSize(getHandSize() - 1);
                        showCardsInHand();
                        moveOver = true;
                        break;
                    }
                }}
            else if(getHand().get(i).getType() == null && (getHand().get(i).getColor() == newGame.getTopCard().getColor()
                    || ((getHand().get(i).getNumber() == newGame.getTopCard().getNumber()) && (newGame.getTopCard().getType() == null))))
            {
                newGame.setTopCard(getHand().get(i));
                System.out.println("\nComputer played the card: " + getHand().get(i).getNumber() + ", " + getHand().get(i).getColor());
                System.out.println("\nComputer's hand now looks like this");
                newDeck.getDeck().add(getHand().get(i));
                getHand().remove(getHand().get(i));
                setHandSize(getHandSize() - 1);
                showCardsInHand();
                moveOver = true;
                break;
            }
        }
        // Nothing fitted, so one card is drawn and the game is flagged; the drawn card is not
        // tried until a later turn.
        if (moveOver == false) {


            System.out.println("\nComputer draws a card");
            drawCard(newDeck);

            newGame.setCardDrawn(true);
        }

        // Cleared before the possible recursive call, so the extra pass starts with a fresh flag.
        moveOver = false;

        // Only a skip sets this flag. It is cleared before recursing, so one skip gives exactly
        // one extra move. A skip that empties the hand wins, so no extra move follows it.
        if (isReverseTurn() && getHandSize() > 0) {
            System.out.println(">>>>>>>>>>>>>>>>>>>> YOUR MOVE AGAIN. SKIPPED OPPONENT'S MOVE");
            setReverseTurn(false);
            makeMove(newGame, newDeck,player);
        }

    }


    /**
     * Counts the first getHandSize() cards per color with == and returns the color strictly ahead
     * of the other three. Example: 3 green, 1 red, 1 blue and 1 yellow gives green. Cards whose
     * color is none of the four are not counted.
     */
    public String changeColor() {
        int green = 0;
        int red = 0;
        int blue = 0;
        int yellow = 0;
        ArrayList<String> colorsFrequent = new ArrayList<String>();
        for(int i = 0 ; i < getHandSize(); i++)
        {
            if (getHand().get(i).getColor() == "green")
                green++;

            else if (getHand().get(i).getColor() == "red")
                red++;

            else if (getHand().get(i).getColor() == "blue")
                blue++;
            else if (getHand().get(i).getColor() == "yellow")
                yellow++;
        }
        if((green > red && green > blue && green > yellow)) {
            return "green";
        }
        else if(red > green && red > blue && red > yellow) {
            return "red";
        }
        else if(blue > green && blue > red && blue > yellow) {
            return "blue";
        }
        else if(yellow > blue && yellow > green && yellow > red) {
            return "yellow";
        }
        else // there is a tie
        {
            // Any tie for first, including a hand with no colored cards, picks uniformly among all
            // four colors, not only the tied ones. For example, 2 red and 2 blue can still give
            // yellow.
            Random r = new Random();
            int x = r.nextInt(4);

            switch(x) {
                case 0:
                    return "yellow";
                case 1:
                    return "red";
                case 2:
                    return "green";
                default:
                    return "blue";
            }
        }
    }
}
