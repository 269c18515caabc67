/*
 * Runs a two-player card game in the console between a Human and a Computer that share one Deck.
 * startGame picks the opening top card and deals seven cards to each side. It then loops: the
 * human moves, checkUno runs, and the winner is checked; then the computer moves and the winner is
 * checked again, until a hand is empty. The top card is held by a second Game instance created
 * inside startGame and passed to both players' moves, while the winner flag stays on the instance
 * running the loop. checkUno races a five-second Timer thread against console input through the
 * shared sayUno and sayUnoNoInput fields.
 */
package sample;

import java.util.Random;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

public class Game
{
    private Special topCard;
    /**
     * validInitCard ends the search loop in generateInitialCard; cardDrawn is only read and
     * written through isCardDrawn and setCardDrawn.
     */
    private boolean validInitCard=false, cardDrawn=false;
    /**
     * Last token read by checkUno; the timer thread reads it to decide whether the UNO call was
     * missed.
     */
    private String sayUno="";
    /**
     * winner latches true in setWinner, and nothing shown resets it; sayUnoNoInput records that
     * the timer already gave the two-card penalty, so the input branch does not give it again.
     */
    private boolean winner=false, sayUnoNoInput=false;


    public void startGame()
    {
        System.out.println("***basic instructions/intro to game");
        Computer AI = new Computer();
        Human player = new Human();
        Deck newDeck = new Deck();     // actual deck created with all cards 
        Game newGame = new Game();         // creates a new game instance and defines a new 
                                           // Top card that the players will play off of

        newGame.generateInitialCard(newDeck);

        // Each Player draws 7 cards from the deck
        player.drawHand(newDeck);
        AI.drawHand(newDeck);
        // Breaking after the human's winner check keeps the computer from moving once the human
        // has emptied the hand.
        while(getWinner()==false)
        {
            player.makeMove(newGame,newDeck);
            checkUno(player,newDeck);

            setWinner(player, AI);
            if(getWinner())
            {break;}

            AI.makeMove(newGame,newDeck, player);
            setWinner(player,AI);
        }

        System.out.print(getWinnerMessage(player,AI));
    }


    // gets the top card *******************
    public Special getTopCard() {
        return topCard;
    }

    public void setTopCard(Special topCard) {
        this.topCard = topCard;
    }

    public void generateInitialCard(Deck newDeck)
    {
        Random rand = new Random();
        // nextInt(86) yields an index from 0 to 85, so only the first 86 positions of the deck
        // list can be chosen.
        int randomNum = rand.nextInt((86 - 0) + 0);


        System.out.println("First Card: -----------------------------------");
        // This prints the first candidate even if it is then rejected as a special card.
        System.out.println(newDeck.getDeck().get(randomNum).getNumber()+ ", "+ newDeck.getDeck().get(randomNum).getColor() + ", "+ newDeck.getDeck().get(randomNum).getType());

        while(validInitCard == false)
        {
            if(newDeck.getDeck().get(randomNum).getType() != null) // special type card, pick another one
            {
                randomNum = rand.nextInt((86 - 0) + 0);
            }
            else {
                validInitCard = true;
                System.out.println("-----------------------------------");
                System.out.println(newDeck.getDeck().get(randomNum).getNumber()+ ", "+ newDeck.getDeck().get(randomNum).getColor() + ", "+ newDeck.getDeck().get(randomNum).getType());
                setTopCard(newDeck.getDeck().get(randomNum)); // sets this randomly generated card as the initial card
                // Removing the chosen card keeps it from being dealt; drawHand then takes cards
                // from the shortened list.
                newDeck.getDeck().remove(randomNum);
            }
        }

    }


    // checks to see if any player has been left with 1 card in their hand and needs to say UNO
    public void checkUno(Human player, Deck newDeck)
    {
         if(player.getHand().size()==1)  // player must call UNO
            {
                Scanner uno = new Scanner(System.in);
                TimerTask task = new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        if(sayUno.equalsIgnoreCase("U")==false)
                        {
                            System.out.println("\nOops! You forgot to say UNO by pressing 'U'. Two cards will be added to your hand.");
                            player.takeTwo(newDeck);
                            sayUnoNoInput = true;

                        }
                    }
                };
                Timer timer = new Timer();
                // After 5000 ms the task runs on the Timer's own thread; if no "U" has arrived by
                // then, it adds two cards without waiting for input.
                timer.schedule(task, 5000);

                // next() blocks until a token arrives, so it can return after the timer already
                // fired; sayUnoNoInput then skips the check below.
                sayUno =uno.next();
                if(sayUnoNoInput==false)
                {
                    if(sayUno.equalsIgnoreCase("U"))
                    {
                        // Cancelling stops the pending task so it cannot penalize a second time.
                        timer.cancel();
                        timer.purge();
                        System.out.println("You said UNO!");
                    }
                    else if(sayUno.equalsIgnoreCase("U")==false)
                    {
                        timer.cancel();
                        timer.purge();
                        System.out.println("\nOops! You forgot to say UNO by pressing 'U'. Two cards will be added to your hand.");
                        player.takeTwo(newDeck);
                    }
                }
            }
    }


    public void setWinner(Human player, Computer bot)
    {
        if((player.getHand().size()==0)||(bot.getHand().size()==0))
        {
            winner= true;
        }

    }

    public boolean getWinner()
    {
        return winner;
    }

    public String getWinnerMessage(Human player, Computer bot)
    {
        String winnerMsg=null;
        // The human is checked first; if neither hand is empty, the message stays null.
        if(player.getHand().size()==0)
        {
            winnerMsg="Congratulations, YOU WON!";
        }
        else if(bot.getHand().size()==0)
        {
            winnerMsg="Sorry you lost to the bot.";
        }
        return winnerMsg;
    }

    public boolean isCardDrawn() {
        return cardDrawn;
    }

    public void setCardDrawn(boolean cardDrawn) {
        this.cardDrawn = cardDrawn;
    }
}
