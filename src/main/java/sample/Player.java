package sample;

import java.util.ArrayList;

/**
 * Keeps a hand list plus a separate handSize counter, which every change to the list must update
 * too.
 */
public abstract class Player
{
    private ArrayList<Special> hand = new ArrayList<>();  // cards held by the player, special types include "+2" etc...
    private int handSize;
    private boolean reverseTurn = false;


    // generic code that 2 subclasses will both need 
    public void makeMove(Game newGame, Deck newDeck)
    {
        // if it is not a special card, the number and color need to be valid (same as previous), otherwise the special card have types(ex: +2)
        if(newGame.getTopCard().getType() == null){System.out.println("\nMain card to play on is " + newGame.getTopCard().getNumber() + ", " + newGame.getTopCard().getColor());}
        else{System.out.println("\nMain card to play on is " + newGame.getTopCard().getType() + ", " + newGame.getTopCard().getColor());}

    }

    public Player()
    {
        // Matches the seven cards that drawHand deals.
        this.handSize = 7;
    }

    /**
     * Replaces the list but leaves handSize unchanged.
     */
    public void setHand(ArrayList<Special> hand) {
        this.hand = hand;
    }

    public void setHandSize(int handSize) {
        this.handSize = handSize;
    }

    public int getHandSize()
    {
        return handSize;
    }

    public ArrayList<Special> getHand() {
        return hand;
    }

    // DRAWS INITIAL HAND FOR THE PLAYERS ***************************** 
    public ArrayList drawHand(Deck deck)  // returns hand which should remove the specific card from deck first
    {
        // Each removal shifts the deck left while i rises, so the seven cards come from original
        // positions 0, 2, 4, 6, 8, 10 and 12.
        for(int i=0; i<7; i++)
        {
            hand.add(deck.getDeck().get(i));      // needs an index for the deck's internal arraylist anything other than 0
            deck.getDeck().remove(i);
        }
        return hand;   // should use this internal array list in future operations and not deck's
    }

    public void showCardsInHand()   // this method MUST be generic to both players since the player can be a human or computer
    {
        System.out.println("These are your current cards:");
        // Stops at handSize, not at hand.size().
        for(int i=0;i<getHandSize(); i++)
        {
            // Wildcards print without a color; other special cards print their type and color.
            if(hand.get(i).getType() == null)
            {
                System.out.println("Card " + i + ": " + hand.get(i).getNumber() + ", " + hand.get(i).getColor());
            }
            else if(hand.get(i).getType().equals("+4"))
            {
                System.out.println("Card " + i + ": +4");
            }
            else if(hand.get(i).getType().equals("changeColor"))
            {
                System.out.println("Card "+i+": changeColor");
            }
            else if(hand.get(i).getType() != null)
            {
                System.out.println("Card "+i+": "+ hand.get(i).getType() + ", " + hand.get(i).getColor());
            }


        }
    }

    /**
     * Throws if the deck is empty.
     */
    public Special drawCard(Deck deck)      // takes the 0 index card of the deck
    {
        Special topCard = deck.getDeck().get(0);  // draws the top card
        deck.getDeck().remove(0);
        hand.add(topCard);
        handSize++;

        this.showCardsInHand();
        return topCard;
    }

    public void takeTwo(Deck deck)
    {
        System.out.println("Because the other player played a +2 Card, 2 cards have been added to your hand");
        for(int i=0; i<2;i++)
        {
            Special topCard = deck.getDeck().get(0);  // draws the top card
            deck.getDeck().remove(0);
            hand.add(topCard);
            handSize++;
        }
        this.showCardsInHand();
    }

    public void takeFour(Deck deck)
    {
        System.out.println("Because the other player played a +4 Card, 4 cards have been added to your hand");
        for(int i=0; i<4;i++)
        {
            Special topCard = deck.getDeck().get(0);  // draws the top card
            deck.getDeck().remove(0);
            hand.add(topCard);
            handSize++;
        }
        this.showCardsInHand();
    }

    public boolean isReverseTurn() {
        return reverseTurn;
    }

    public void setReverseTurn(boolean reverseTurn) {
        this.reverseTurn = reverseTurn;
    }
}
