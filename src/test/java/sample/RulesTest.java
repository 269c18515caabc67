/*
 * Checks game rules directly on Human, Computer, Deck and Game, with no window and no JavaFX
 * thread. The play helper gives a fresh Human a one-card hand, sets the middle card on a shared
 * Game, and returns the string that makeMove gives back. Each assert then checks that string or
 * the middle card that results.
 */
package sample;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.junit.Assert;
import org.junit.Test;

/**
 * Rules the jobs rest on. A colour match, a skip of another colour and a +4 are played through
 * the window in ControllerTest.
 */
public class RulesTest {

    /**
     * Plays the only card of a human's hand on the middle card and returns what makeMove says.
     */
    private static String play(Game game, Special middle, Special card, String cardColor) {
        // The hand is a growable copy, because Arrays.asList alone gives a list of fixed size.
        Human human = new Human();
        human.setHand(new ArrayList<>(Arrays.asList(card)));
        human.setHandSize(1);
        game.setTopCard(middle);
        // Index 0 picks the one card in the hand. The last argument is the colour to use for a
        // wild card.
        return human.makeMove(game, new Deck(), 0, new Computer(), cardColor);
    }

    @Test(timeout = 5000)
    public void humanMakeMove() {
        Game game = new Game();
        Special greenFive = new Special("green", 5);
        Assert.assertEquals("a number match", "regular", play(game, new Special("red", 5), greenFive, ""));
        Assert.assertSame(greenFive, game.getTopCard());

        Special redPlusTwo = new Special("red", "+2");
        // A red +2 on blue 5 is refused with "false", and the middle card stays the blue one.
        Assert.assertEquals("a +2 of another colour", "false", play(game, new Special("blue", 5), redPlusTwo, ""));
        Assert.assertEquals("blue", game.getTopCard().getColor());

        Assert.assertEquals("a skip on a skip", "skip", play(game, new Special("red", "skip"), new Special("blue", "skip"), ""));

        Special changeColor = new Special("changeColor");
        Assert.assertEquals("changeColor", play(game, new Special("red", 5), changeColor, "green"));
        Assert.assertSame(changeColor, game.getTopCard());
        Assert.assertEquals("green", changeColor.getColor());

        Human human = new Human();
        human.setHand(new ArrayList<>(Arrays.asList(new Special("red", 3))));
        human.setHandSize(1);
        // Index 1 is past the end of a one-card hand, and that also gives "false".
        Assert.assertEquals("a card not in the hand", "false", human.makeMove(game, new Deck(), 1, new Computer(), ""));

        Deck emptyDeck = new Deck();
        emptyDeck.getDeck().clear();
        human.setHand(new ArrayList<>(Arrays.asList(new Special("green", "+2"))));
        Assert.assertEquals("a +2 with no cards left to take", "false", human.makeMove(game, emptyDeck, 0, new Computer(), ""));
    }

    @Test
    public void takeTwoAndTakeFourTakeTheTopCardsOfAShortDeck() {
        Deck deck = new Deck();
        // Keeps the first 6 of the 100 cards, and top copies them before any card is taken.
        deck.getDeck().subList(6, 100).clear();
        ArrayList<Special> top = new ArrayList<>(deck.getDeck());
        Computer computer = new Computer();
        computer.setHandSize(0);

        // takeTwo takes the first 2 from the front of the deck, and takeFour the next 4. The hand
        // size goes 0 → 2 → 6, and the deck is left empty.
        computer.takeTwo(deck);
        Assert.assertEquals(top.subList(0, 2), computer.getHand());
        computer.takeFour(deck);
        Assert.assertEquals(top, computer.getHand());
        Assert.assertEquals(6, computer.getHandSize());
        Assert.assertTrue(deck.getDeck().isEmpty());
    }

    @Test
    public void deckHoldsTheHundredCards() {
        ArrayList<Special> deck = new Deck().getDeck();
        Assert.assertEquals(100, deck.size());
        for (String color : new String[] {"red", "green", "blue", "yellow"}) {
            for (int number = 0; number <= 9; number++) {
                // Per colour there is one 0, two of each 1 to 9, two +2 and two skip cards, so 23
                // cards. 4 × 23 = 92, plus 4 +4 cards and 4 changeColor cards, makes 100.
                Assert.assertEquals(color + " " + number, number == 0 ? 1 : 2, count(deck, color, null, number));
            }
            Assert.assertEquals(2, count(deck, color, "+2", -1));
            Assert.assertEquals(2, count(deck, color, "skip", -1));
        }
        Assert.assertEquals(4, count(deck, null, "+4", 0));
        Assert.assertEquals(4, count(deck, null, "changeColor", 0));
    }

    private static int count(ArrayList<Special> deck, String color, String type, int number) {
        int count = 0;
        for (Special card : deck) {
            // Objects.equals lets wild cards be matched by a null colour, and number cards by a
            // null type.
            if (Objects.equals(card.getColor(), color) && Objects.equals(card.getType(), type)
                    && card.getNumber() == number) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void initialCardIsPlainAndLeavesTheDeck() {
        // Each of 20 rounds uses a fresh deck. After two hands of 7 and one middle card, 100 − 14
        // − 1 = 85 cards are left.
        for (int i = 0; i < 20; i++) {
            Deck deck = new Deck();
            new Human().drawHand(deck);
            new Computer().drawHand(deck);
            Game game = new Game();
            game.generateInitialCard(deck);

            Assert.assertNull(game.getTopCard().getType());
            Assert.assertEquals(85, deck.getDeck().size());
            Assert.assertFalse(deck.getDeck().contains(game.getTopCard()));
        }
    }
}
