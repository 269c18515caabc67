/*
 * Tests the computer player with JUnit 4: its draws against a new Deck, noValid on hand-built
 * hands, which card makeMove chooses, and the color changeColor picks. Each test builds its own
 * objects. It sets the hand list and then a matching hand size, because Computer's loops run up to
 * getHandSize(), and fixes the top card with setTopCard. makeMove results are checked through hand
 * sizes, so every expected number follows from the single card that the hand-order scan plays
 * first.
 */
package sample;

import java.util.ArrayList;

import org.junit.Assert;
import org.junit.Test;

public class ComputerTest extends Player {
    @Test
    public void drawHand() {//tests whether card was removed from opp. deck and added to hand when hand drawn
        Computer computer = new Computer();
        Deck deck = new Deck();
        computer.drawHand(deck);

        int deckSize = deck.getDeck().size();
        int computerHandSize = computer.getHandSize();


        // Deck builds per color one +4, one changeColor and 19 numbered cards, plus four typed
        // cards per color: 4 × 21 + 16 = 100. Drawing seven leaves 93.
        Assert.assertEquals("Testing whether 7 cards were removed from initial deck of 100 cards when hand is drawn", 93,deckSize);
        Assert.assertEquals("Tesitng whether 7 cards have been added to computer's hand when hand is drawn",7,computerHandSize);

    }

    @Test
    public void drawCard() { //tests drawing a single card after the hand is drawn
        Computer computer = new Computer();
        Deck deck = new Deck();
        computer.drawHand(deck);
        // drawCard follows drawHand, so the expected numbers build on the 93-card deck and 7-card
        // hand rather than on a new deck.
        computer.drawCard(deck);

        int deckSize = deck.getDeck().size();
        int computerHandSize = computer.getHandSize();


        Assert.assertEquals("Testing whether 1 card was removed from  deck of 93 cards after a card is drawn", 92,deckSize);
        Assert.assertEquals("Tesitng whether 1 card has been added to computer's hand when a card is drawn",8,computerHandSize);
    }

    @Test
    public void takeTwo() { //tests plus2 method
        Computer computer = new Computer();
        Deck deck = new Deck();

        computer.drawHand(deck);
        // takeTwo acts on the object it is called on, so here the computer itself draws: 93 − 2 =
        // 91 left in the deck and 7 + 2 = 9 in hand.
        computer.takeTwo(deck);
        int deckSize = deck.getDeck().size();
        int computerHandSize = computer.getHandSize();


        Assert.assertEquals("Testing if the deck decreases by two if the human plays a +2."
                +"(Initial deck size: 100, then draw 7 cards in hand Deck size: 93.)",91,deckSize);
        Assert.assertEquals("Testing whether 2 cards has been added to the computer's hand"
                +" when the human plays a +2 card(Initial hand size: 7.)",9,computerHandSize);
    }

    @Test
    public void takeFour() { //tests plus 4 method
        Computer computer = new Computer();
        Deck deck = new Deck();

        computer.drawHand(deck);
        // The same pattern with four cards: 93 − 4 = 89 and 7 + 4 = 11.
        computer.takeFour(deck);
        int deckSize = deck.getDeck().size();
        int computerHandSize = computer.getHandSize();



        Assert.assertEquals("Testing if the deck decreases by four if the human plays a +4."
                +"(Initial deck size: 100, then draw 7 cards in hand Deck size: 93.)",89,deckSize);
        Assert.assertEquals("Testing whether 4 cards has been added to the computer's hand"
                +" when the human plays a +4 card(Initial hand size: 7.)",11,computerHandSize);
    }

    @Test
    public void noValidTrue() { //tests if there are any cards in comp hand that work with the init card
        Computer computer = new Computer();
        Game game = new Game();

        ArrayList<Special> hand = new ArrayList<>();



        hand.add(new Special("+4"));
        hand.add(new Special("red", null, 2));
        hand.add(new Special("yellow", null, 6));

        computer.setHand(hand);
        computer.setHandSize(hand.size());

        // +4 is typed, so noValid skips it; red 2 and yellow 6 match neither blue nor 8, the count
        // stays 0 and the result is true.
        game.setTopCard(new Special("blue", 8));

        boolean value = computer.noValid(game);
        Assert.assertEquals("Checking whether noValid method returns true when there are no regular cards "
                + "that can be played in computer's hand",true,value);


    }
    @Test
    public void noValidFalse() { //tests if there are any cards in comp hand that work with the init card
        Computer computer = new Computer();
        Game game = new Game();

        ArrayList<Special> hand = new ArrayList<>();



        hand.add(new Special("+4"));
        hand.add(new Special("red", null, 2));
        hand.add(new Special("blue", null, 6));

        computer.setHand(hand);
        computer.setHandSize(hand.size());

        // blue 6 shares blue with the top card, so the count reaches 1 and noValid returns false,
        // even though +4 and red 2 do not fit.
        game.setTopCard(new Special("blue", 8));

        boolean value = computer.noValid(game);
        Assert.assertEquals("Checking whether noValid method returns false when there is at"
                        + " least 1 regular card "
                        + "that can be played in computer's hand",false,value);
    }
    @Test
    public void makeMoveSkipCard() { //adds hypothetical hand [(blue,6)    (red,skip)    (red,3)     (changeColor)]
        Computer computer = new Computer();              // the skip card is played if it matches the init card's color
        Deck deck = new Deck();                          //to garentee that it will play it, set init card to red
        Game game = new Game();
        Human human = new Human();
        // The human needs cards only so that an opponent exists; the skip never draws from it.
        human.drawHand(deck);



// hypothetical hand with a skip card; the skip makes the computer move again
        ArrayList<Special> hand = new ArrayList<>();
        hand.add(new Special("blue",null,6));
        hand.add(new Special("red", "skip"));
        hand.add(new Special("red",null,3));
        hand.add(new Special("changeColor"));
        computer.setHand(hand);
        computer.setHandSize(hand.size());


        // Trace: blue 6 fails on red 8, and red skip matches by color, so it is played (4 to 3)
        // and sets the extra move. On the red skip, blue 6 fails again because a number match
        // needs an untyped top card, and red 3 matches by color (3 to 2). There is no third pass,
        // because no second skip was played.
        game.setTopCard(new Special("red",8));

        computer.setHand(hand);
        computer.makeMove(game,deck,human);
        // makeMove already decrements the stored size; resetting it from the list makes the
        // assertion read the list's real length.
        computer.setHandSize(computer.getHand().size());

        Assert.assertEquals("Checks whether computer played a skipCard when it should "
                +"have when the middleCard has the same color"
                + "as the skip card and it checks this by checking if computer's "
                + "hand decreases from 4 to 2 in one move",2,computer.getHandSize());
    }
    @Test
    public void makeMovePlus2SmallHumanHand() { //adds hypothetical hand [(blue,6)    (red,+2)    (red,3) (changeColor)]
        Computer computer = new Computer();     // the +2 card is played if it matches the init card's color
        Deck deck = new Deck();                 // to set init game card
        Game game = new Game();                 // the player card has hand size less than or equal to 4
        Human human = new Human();
        ArrayList<Special> humanHand = new ArrayList<>();
        ArrayList<Special> hand = new ArrayList<>();



        hand.add(new Special("blue",null, 6));
        hand.add(new Special("red", "+2"));
        hand.add(new Special("red",null, 3));
        hand.add(new Special("changeColor"));
        // One card in the human's hand keeps it at 4 or fewer, so the +2 may be played although
        // red 3 would also fit.
        humanHand.add(new Special("red",null, 3));
        human.setHand(humanHand);
        human.setHandSize(human.getHand().size()); //Special player card
        computer.setHand(hand);
        computer.setHandSize(hand.size());    //Special comp card  +2
        game.setTopCard(new Special("red",8));


        // blue 6 fails, and red +2 passes both the hand-size and the color test. takeTwo lifts the
        // human from 1 to 3 cards from a deck of 100 that nobody has drawn from.
        computer.makeMove(game,deck,human);   // human should draw 2 cards after comp plays
        computer.setHandSize(computer.getHand().size());

        Assert.assertEquals("Checks whether computer played a +2 Card when it should have "
                + "when the human player has less than or equal to 4 cards"
                +"and the card has the same color as the middle card, "
                +"checks this by checking whether human's hand increases from 1 to 3"
                ,3, human.getHandSize());

    }
    @Test
    public void makeMovePlus2BigHumanHand() { //adds hypothetical hand [(blue,6)    (red,+2)    (red,3) (changeColor)]
        Computer computer = new Computer();  // the +2 card matches the init card's color
        Deck deck = new Deck();              // init card is set to (red,8)
        Game game = new Game();              //the player card has hand size GREATER than 4
        Human human = new Human();
        // drawHand gives the human 7 cards, more than 4.
        human.drawHand(deck);
        ArrayList<Special> humanHand = human.getHand();
        ArrayList<Special> hand = new ArrayList<>();


        hand.add(new Special("blue",null, 6));
        hand.add(new Special("red", "+2"));
        hand.add(new Special("red",null, 3));
        hand.add(new Special("changeColor"));
        // humanHand is the list drawHand filled, so the stored size becomes 7.
        human.setHandSize(humanHand.size()); //Special player card
        computer.setHand(hand);
        computer.setHandSize(hand.size());    //Special comp card  +2
        game.setTopCard(new Special("red",8));

        // red +2 is held back because 7 > 4 and red 3 makes noValid false. It matches no branch of
        // the else chain, so the scan goes on to red 3, which is played by color, and the human
        // stays at 7.
        computer.makeMove(game,deck,human);     // should NOT do plus2 because the human's hand is larger than 4
        computer.setHandSize(computer.getHand().size());

        Assert.assertEquals("Checks whether computer plays a regular card even"
                + " though it has a +2 card when the human's hand is greater than 4 "
                +"by checking that the human's handsize did not increase after the computer played its move"
                ,7, human.getHandSize());


    }

    @Test
    public void makeMovePlus4BigHumanHand() { //adds hypothetical hand [(+4)    (blue,6)    (red,3) (changeColor)]
        Computer computer = new Computer();  // the hand also has a regular card matching the init card
        Deck deck = new Deck();              // init card is set to (red,8)
        Game game = new Game();              //the player card has hand size GREATER than 4
        Human human = new Human();
        human.drawHand(deck);
        ArrayList<Special> humanHand = human.getHand();
        ArrayList<Special> hand = new ArrayList<>();



        // +4 sits first in the hand, so only the hand-size rule, not its position, can keep it
        // back.
        hand.add(new Special("+4"));
        hand.add(new Special("blue",null, 6));
        hand.add(new Special("red",null, 3));
        hand.add(new Special("changeColor"));
        human.setHandSize(humanHand.size()); //Special player card
        computer.setHand(hand);
        computer.setHandSize(hand.size());    //Special comp card  +4
        game.setTopCard(new Special("red",8));

        // +4 fails because 7 > 4 and red 3 fits; it is no changeColor either. blue 6 then fails,
        // and red 3 is played.
        computer.makeMove(game,deck,human);     // should NOT do plus4 because the human's hand is larger than 4
        computer.setHandSize(computer.getHand().size());

        Assert.assertEquals("Checks whether computer plays a regular card even"
                + " though it has a +4 card when the human's hand is greater than 4 "
                +"by checking that the human's handsize did not increase after the computer played its move"
                ,7, human.getHandSize());
    }
    @Test
    public void makeMovePlus4SmallHumanHand() { //adds hypothetical hand [(blue,6)    (+4)    (red,4) (changeColor)]
        Computer computer = new Computer();   //Special comp card  also a +4 card
        Deck deck = new Deck();               //to set init game card
        Game game = new Game();               // the player card has hand size less than or equal to 4
        Human human = new Human();
        ArrayList<Special> humanHand = new ArrayList<>();
        ArrayList<Special> hand = new ArrayList<>();


        hand.add(new Special("blue",null, 6));
        hand.add(new Special("+4"));
        hand.add(new Special("red",null, 4));
        hand.add(new Special("changeColor"));
        // The human holds a single card, below the limit of 4.
        humanHand.add(new Special("red",null, 3));
        human.setHand(humanHand);
        human.setHandSize(human.getHand().size());
        computer.setHand(hand);
        computer.setHandSize(hand.size());


        game.setTopCard(new Special("red",8));

        // +4 is reached before red 4, which would also fit. With 1 ≤ 4 it is played, takeFour
        // lifts the human from 1 to 5, and changeColor sets its color.
        computer.makeMove(game,deck,human); // should do PLUS4 because the human's hand is at most 4
        computer.setHandSize(computer.getHand().size());

        Assert.assertEquals("Checks whether computer played a +4 Card when it should have "
                        + "when the human player has less than or equal to 4 cards"
                        + "checks this by checking whether human's hand size increases from 1 to 5"
                ,5, human.getHandSize());
    }

    @Test
    public void makeMoveRegularCardColor() {
        Computer computer = new Computer();
        Deck deck = new Deck();
        Game game = new Game();
        Human human = new Human();



        ArrayList<Special> humanHand = new ArrayList<>();
        ArrayList<Special> hand = new ArrayList<>();



        hand.add(new Special("blue",null, 6));
        hand.add(new Special("red",null, 4));

        // The human's hand is empty; the computer holds no +2 or +4, so the human is never drawn
        // from.
        human.setHand(humanHand);
        human.setHandSize(human.getHand().size());
        computer.setHand(hand);
        computer.setHandSize(hand.size());


        // blue 6 fails on red 8, and red 4 matches by color and is played, taking the hand from 2
        // to 1.
        game.setTopCard(new Special("red",8));

        computer.makeMove(game,deck,human);
        computer.setHandSize(computer.getHand().size());

        Assert.assertEquals("Checks whether computer played a regular card with"
                +" the same color as the middle card by checking whether computer's hand size"
                +"decreased from 2 to 1"
                ,1, computer.getHandSize());
    }

    @Test
    public void makeMoveRegularCardNumber() {
        Computer computer = new Computer();
        Deck deck = new Deck();
        Game game = new Game();
        Human human = new Human();



        ArrayList<Special> humanHand = new ArrayList<>();
        ArrayList<Special> hand = new ArrayList<>();



        hand.add(new Special("blue",null, 6));
        hand.add(new Special("green",null, 8));

        human.setHand(humanHand);
        human.setHandSize(human.getHand().size());
        computer.setHand(hand);
        computer.setHandSize(hand.size());


        // green 8 matches only by number. The plain-card branch accepts a number match only when
        // the top card's type is null, so this test depends on Special("red", 8) carrying no type.
        game.setTopCard(new Special("red",8));

        computer.makeMove(game,deck,human);
        computer.setHandSize(computer.getHand().size());

        Assert.assertEquals("Checks whether computer played a regular card with"
                        +" the same number as the middle card by checking whether computer's hand size"
                        +"decreased from 2 to 1"
                ,1, computer.getHandSize());
    }
    @Test
    public void test_changeColor_greenMostFrequent() { //test case one
        Computer computer = new Computer();

        ArrayList<Special> hand = new ArrayList<>();



        // 3 green against 1 of each other color puts green strictly ahead, so the random tie
        // branch is never reached and the result is fixed.
        hand.add(new Special("green",null,1));
        hand.add(new Special("green",null,1));
        hand.add(new Special("green",null,5));
        hand.add(new Special("yellow",null,2));
        hand.add(new Special("red", null,2));
        hand.add(new Special("blue", null,3));


        computer.setHand(hand);
        computer.setHandSize(hand.size());


        String returnColor = computer.changeColor();
        Assert.assertEquals("Testing which color the computer should choose when playing a card that changes color."
                        +" In this case, the computer hand has 3 greens, 1 yellow, 1 red, and 1 blue card."
                        +" The changeColor() method should return a string ‘green’ in the computer's hand"
                ,"green", returnColor);
    }

    @Test
    public void test_changeColor_redMostFrequent() { //test case two
        Computer computer = new Computer();

        ArrayList<Special> hand = new ArrayList<>();

        // 3 red beats 2 green, 2 yellow and 1 blue; the two tied runners-up do not matter, because
        // only first place is compared.
        hand.add(new Special("red",null,2));
        hand.add(new Special("red",null,2));
        hand.add(new Special("red",null,3));
        hand.add(new Special("green",null,1));
        hand.add(new Special("green",null,1));
        hand.add(new Special("yellow", null,2));
        hand.add(new Special("yellow", null,2));
        hand.add(new Special("blue",null,5));

        computer.setHand(hand);
        computer.setHandSize(hand.size());


        String returnColor = computer.changeColor();

        Assert.assertEquals("Testing which color the computer should choose when playing a card that changes color."
                        +" In this case, the computer hand has 3 reds, 2 green, 2 yellow, and 1 blue card."
                        +" The changeColor() method should return a string ‘red’ in the computer's hand."
                ,"red", returnColor);
    }

    @Test
    public void test_changeColor_blueMostFrequent() { //test case three
        Computer computer = new Computer();

        ArrayList<Special> hand = new ArrayList<>();

        // 3 blue leads 2 red, 1 green and 1 yellow.
        hand.add(new Special("blue",null,2));
        hand.add(new Special("blue",null,3));
        hand.add(new Special("blue",null,5));
        hand.add(new Special("red",null,2));
        hand.add(new Special("red",null,3));
        hand.add(new Special("green", null,1));
        hand.add(new Special("yellow", null,2));


        computer.setHand(hand);
        computer.setHandSize(hand.size());


        String returnColor = computer.changeColor();
        Assert.assertEquals("Testing which color the computer should choose when"
                        +" playing a card that changes color. In this case, the computer hand has"
                        +" 3 blue, 2 red, 1 green and 1 yellow cards."
                        +" The changeColor() method should return a string ‘blue’ in the computer's hand."
                ,"blue", returnColor);
    }

    @Test
    public void test_changeColor_yellowMostFrequent() { //test case four
        Computer computer = new Computer();

        ArrayList<Special> hand = new ArrayList<>();

        // 3 yellow leads 2 red, 2 blue and no green. A tie for first would send changeColor to its
        // random branch and make the result vary.
        hand.add(new Special("yellow",null,2));
        hand.add(new Special("yellow",null,2));
        hand.add(new Special("yellow",null,5));
        hand.add(new Special("red",null,2));
        hand.add(new Special("red",null,3));
        hand.add(new Special("blue", null,2));
        hand.add(new Special("blue", null,3));


        computer.setHand(hand);
        computer.setHandSize(hand.size());

        String returnColor = computer.changeColor();

        Assert.assertEquals("Testing which color the computer should choose when playing a card"
                        + " that changes color. In this case, the computer hand has 3 yellow, 2red, and 2 blue cards"
                        + ". The changeColor() method should return a string ‘yellow’ in the computer's hand"
                ,"yellow", returnColor);
    }

    @Test
    public void makeMoveWildCardWhenNoPlainCardFits() { //hand [(changeColor)    (blue,5)], nothing plain fits
        // On a red +2 and on a red 8 the changeColor is played with a color, and the human, who
        // holds 7 cards, takes none: it is neither a +2 nor a +4.
        Special[] middleCards = {new Special("red", "+2"), new Special("red", 8)};
        // Each pass builds new objects, so the play on the first middle card cannot affect the
        // second.
        for (Special middle : middleCards) {
            Computer computer = new Computer();
            Deck deck = new Deck();
            Game game = new Game();
            Human human = new Human();
            // The human holds 7 cards, so the hand-size rule alone would not release a +2 or +4.
            human.drawHand(deck);

            ArrayList<Special> hand = new ArrayList<>();
            hand.add(new Special("changeColor"));
            hand.add(new Special("blue", null, 5));
            computer.setHand(hand);
            computer.setHandSize(hand.size());
            // changeColor is first in the hand and is played on its type alone, whatever the top
            // card is, so blue 5 is never tried. The top card becomes that changeColor card with a
            // color picked by changeColor().
            game.setTopCard(middle);

            // No skip is played, so makeMove runs one pass and never draws from the human.
            computer.makeMove(game, deck, human);

            Assert.assertEquals("The human takes no cards on a changeColor", 7, human.getHandSize());
            Assert.assertEquals("changeColor", game.getTopCard().getType());
            Assert.assertNotNull("The changeColor card gets a color", game.getTopCard().getColor());
        }
    }
}
