/*
 * Drives the real game window through JavaFX so each test checks one job of Controller as a player
 * sees it. Every read or change of a node, field or game object goes through fx, which runs it on
 * the JavaFX thread and waits up to five seconds for the result. Private Controller fields are
 * read by name through reflection in get, and deal uses them to put in a known middle card and
 * known hands. Because the computer answers some time after a move, tests poll the centre text
 * with waitFor. Each test must call startGame before dealing or pressing game buttons.
 */
package sample;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.animation.Animation;
import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * One test for each job of the game window. The Controller runs on a real Stage and is played
 * through its buttons; a known hand or middle card is set through its own fields.
 */
public class ControllerTest {

    private Controller controller;
    private Stage stage;

    /**
     * Platform.startup throws IllegalStateException when the toolkit is already running, so a
     * second test class in the same JVM is not stopped by it.
     */
    @BeforeClass
    public static void startJavaFx() {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyStarted) {
            // another test class started it
        }
        // Without this, hiding the last stage in closeWindow would end the toolkit, and the next
        // test could not open its window.
        Platform.setImplicitExit(false);
    }

    @Before
    public void openWindow() throws Exception {
        // A fresh Stage and Controller per test, so no hand, timer or screen carries over from an
        // earlier test.
        fx(() -> {
            stage = new Stage();
            controller = new Controller();
            controller.start(stage);
            return null;
        });
    }

    @After
    public void closeWindow() throws Exception {
        fx(() -> {
            // Stopping timerUno first means a timer started in one test cannot fire once its
            // window is gone.
            controller.timerUno.stop();
            stage.hide();
            return null;
        });
    }

    @Test
    public void titleAndInstructions() throws Exception {
        BorderPane root = fx(() -> (BorderPane) stage.getScene().getRoot());
        VBox title = fx(() -> (VBox) ((VBox) root.getCenter()).getChildren().get(0));
        Assert.assertTrue(fx(() -> title.getChildren().get(0) instanceof ImageView && root.getBackground() != null));
        // Polling for opacity below 1 shows that the title's fade has started, not just that the
        // title exists.
        waitFor(() -> title.getOpacity() < 1);

        fire(button(root, "Instructions"));

        // Firing Instructions replaces the centre with the rules label, which must begin with this
        // sentence.
        Assert.assertTrue(fx(() -> ((Label) root.getCenter()).getText().startsWith("Each player starts off with 7 cards.")));
        Button start = button(root, "Start");
        waitFor(() -> start.getOpacity() < 1);
    }

    @Test
    public void startDealsBothHandsAndTheMiddleCard() throws Exception {
        startGame();
        Special middle = fx(() -> game().getTopCard());

        // 100 cards, minus 7 for each hand, minus the middle card, leaves 85.
        Assert.assertEquals(85, (int) fx(() -> deck().getDeck().size()));
        Assert.assertEquals(7, (int) fx(() -> human().getHandSize()));
        Assert.assertEquals(7, (int) fx(() -> computer().getHandSize()));
        // A null type means the first middle card is a plain number card, and the next assert
        // checks that it left the deck.
        Assert.assertNull(middle.getType());
        Assert.assertFalse(fx(() -> deck().getDeck().contains(middle)));
        // Order matters here: the draw button comes first, then the middle card.
        Assert.assertEquals(Arrays.asList(get("drawBnt"), get("middle")), fx(() -> new ArrayList<>(box("hbMiddleCard").getChildren())));
        Assert.assertEquals(7, (int) fx(() -> box("hbComputerImgView").getChildren().size()));
        Assert.assertEquals(7, (int) fx(() -> box("hbHumanHandBtn").getChildren().size()));
        Assert.assertSame(get("vbUnoBnt"), fx(() -> ((BorderPane) stage.getScene().getRoot()).getLeft()));
    }

    @Test
    public void playCardThatFits() throws Exception {
        startGame();
        Special redNine = new Special("red", 9);
        // Red 9 fits red 5 by colour. The computer's blue cards are there only so it has a hand.
        deal(new Special("red", 5), cards(redNine, new Special("green", 1)), cards(new Special("blue", 2), new Special("blue", 3)));

        fire(hand().get(0));

        Assert.assertSame(redNine, fx(() -> game().getTopCard()));
        // Playing one of two cards leaves one button in the hand box, and the hand's buttons are
        // disabled while the computer moves.
        Assert.assertEquals(1, (int) fx(() -> box("hbHumanHandBtn").getChildren().size()));
        Assert.assertTrue(fx(() -> box("hbMiddleCard").getChildren().contains(get("middle")) && hand().get(0).isDisabled()));
        // Right after the move the centre text is still empty. The computer's message only comes
        // later, so it is waited for rather than read at once.
        Assert.assertEquals("", text());
        waitFor(() -> text().startsWith("The computer"));
    }

    @Test
    public void skipGivesAnotherMoveAndPlusTwoMakesTheComputerTakeTwo() throws Exception {
        startGame();
        deal(new Special("red", 5), cards(new Special("red", "skip"), new Special("red", "+2"), new Special("red", 1), new Special("green", 1)),
                cards(new Special("blue", 2), new Special("blue", 3)));

        fire(hand().get(0));
        Assert.assertEquals("skip", fx(() -> game().getTopCard().getType()));
        // A skip leaves the button enabled, so the human moves again without the computer taking a
        // turn.
        Assert.assertFalse(fx(() -> hand().get(0).isDisabled()));

        fire(hand().get(0));
        Assert.assertEquals("+2", fx(() -> game().getTopCard().getType()));
        // The +2 takes the computer from 2 cards to 4, and the human from 4 cards to 2 after
        // playing both.
        Assert.assertEquals(4, (int) fx(() -> computer().getHandSize()));
        Assert.assertEquals(2, (int) fx(() -> human().getHandSize()));
        waitFor(() -> text().startsWith("The computer"));
    }

    @Test
    public void cardThatDoesNotFit() throws Exception {
        startGame();
        List<Special> held = cards(new Special("blue", 3), new Special("green", "skip"));
        deal(new Special("red", 5), held, cards(new Special("blue", 2)));

        // Blue 3 and green skip match red 5 neither by colour nor by number or type, so both are
        // refused.
        for (int i = 0; i < 2; i++) {
            fire(hand().get(i));
            Assert.assertEquals("Invalid move!", text());
        }
        // A refused card stays in the hand in its place, and its buttons are not disabled.
        Assert.assertEquals(held, fx(() -> new ArrayList<>(human().getHand())));
        Assert.assertFalse(fx(() -> hand().get(0).isDisabled() || hand().get(1).isDisabled()));
    }

    @Test
    public void wildCardAndItsColourButtons() throws Exception {
        startGame();
        Special plusFour = new Special("+4");
        deal(new Special("red", 5), cards(plusFour, new Special("green", 1)), cards(new Special("yellow", 2)));

        fire(hand().get(0));
        VBox colours = get("pickColor");
        // Playing the +4 fills pickColor with four colour buttons.
        Assert.assertEquals(4, (int) fx(() -> colours.getChildren().size()));

        // Choosing a colour sets it on the wild card itself, empties pickColor, and gives the
        // computer 4 more cards (1 + 4 = 5).
        fire(button(colours, "BLUE"));

        Assert.assertSame(plusFour, fx(() -> game().getTopCard()));
        Assert.assertEquals("blue", plusFour.getColor());
        Assert.assertEquals(0, (int) fx(() -> colours.getChildren().size()));
        Assert.assertTrue(fx(() -> box("hbMiddleCard").getChildren().contains(get("middle"))));
        Assert.assertEquals(5, (int) fx(() -> computer().getHandSize()));
        waitFor(() -> text().startsWith("The computer"));
    }

    @Test
    public void drawPile() throws Exception {
        startGame();

        fire(get("drawBnt"));

        // Drawing takes the hand from 7 to 8 and adds one button. It also ends the human's turn,
        // so the buttons are disabled.
        Assert.assertEquals(8, (int) fx(() -> human().getHandSize()));
        Assert.assertEquals(8, (int) fx(() -> box("hbHumanHandBtn").getChildren().size()));
        Assert.assertTrue(fx(() -> hand().get(0).isDisabled()));
        waitFor(() -> text().startsWith("The computer"));
    }

    @Test
    public void computerPlaysOrDrawsAndCallsUno() throws Exception {
        startGame();
        List<String> said = new ArrayList<>();
        Label centerTxt = get("centerTxt");
        // Every change of the centre text is recorded, because the computer's call message may be
        // replaced before any poll could read it.
        centerTxt.textProperty().addListener((o, old, now) -> said.add(now));
        deal(new Special("red", 5), cards(new Special("red", 9), new Special("red", 7), new Special("green", 1), new Special("green", 2)),
                cards(new Special("blue", 2), new Special("red", 4)));

        // Red 9 is played. The computer holds [blue 2, red 4], plays red 4, and keeps one card,
        // which is when it calls.
        fire(hand().get(0));
        waitFor(() -> text().equals("The computer played a: red 4 card."));
        Assert.assertEquals("red 4", fx(() -> game().getTopCard().getColor() + " " + game().getTopCard().getNumber()));
        Assert.assertEquals(1, (int) fx(() -> box("hbComputerImgView").getChildren().size()));

        // Red 7 fits red 4. The computer's blue 2 fits neither, so it draws and shows 2 card
        // images.
        fire(hand().get(0));
        waitFor(() -> text().equals("The computer drew a card."));
        Assert.assertEquals(2, (int) fx(() -> box("hbComputerImgView").getChildren().size()));
        Assert.assertTrue(said.contains("Computer said UNO!"));
    }

    @Test
    public void unoPressedInTime() throws Exception {
        startGame();
        downToOneCard();
        // timerUno only runs once the human is down to one card, so the button is pressed only
        // after it has started.
        waitFor(() -> controller.timerUno.getStatus() == Animation.Status.RUNNING);

        fire(button(get("vbUnoBnt"), "UNO"));

        Assert.assertEquals("Nice! You called UNO!", text());
        // Pressing in time stops the timer, and the hand keeps its single card.
        Assert.assertEquals(Animation.Status.STOPPED, fx(() -> controller.timerUno.getStatus()));
        Assert.assertEquals(1, (int) fx(() -> human().getHandSize()));
    }

    @Test
    public void unoNotPressedOrPressedTooEarly() throws Exception {
        startGame();
        // Pressing while still holding 7 cards costs 2 cards (9 buttons) and hands the turn to the
        // computer.
        fire(button(get("vbUnoBnt"), "UNO"));
        Assert.assertEquals("Penalty for calling UNO. +2 Cards, computer's Turn", text());
        Assert.assertEquals(9, (int) fx(() -> box("hbHumanHandBtn").getChildren().size()));
        Assert.assertTrue(fx(() -> hand().get(0).isDisabled()));
        waitFor(() -> text().startsWith("The computer"));

        // deal resets both hands, so this check starts from a known hand whatever the penalty did.
        downToOneCard();
        // The timer runs out with no press, and the single card becomes 3 (1 + 2).
        waitFor(() -> human().getHandSize() == 3);
        Assert.assertEquals("You forgot to call UNO! Two cards will be added to your hand.", text());
        waitFor(() -> text().startsWith("The computer"));
    }

    @Test
    public void humanOrComputerWins() throws Exception {
        startGame();
        deal(new Special("red", 5), cards(new Special("red", 9)), cards(new Special("blue", 2)));
        fire(hand().get(0));
        Assert.assertEquals("YOU WIN!", text());
        // The winner screen replaces the centre after the message, so it is waited for.
        waitFor(() -> "YOU WIN!".equals(winnerText()));

        // A new window within the same test gives a fresh game. @After then closes this second
        // window.
        closeWindow();
        openWindow();
        startGame();
        // Red 9 leaves the human holding green 1. The computer's only card, red skip, fits by
        // colour.
        deal(new Special("red", 5), cards(new Special("red", 9), new Special("green", 1)), cards(new Special("red", "skip")));
        fire(hand().get(0));
        waitFor(() -> "COMPUTER WINS!".equals(winnerText()));
        // A last card that is a skip wins too, and the UNO timer started on the computer's turn
        // runs out after the win and gives no penalty.
        waitFor(() -> controller.timerUno.getStatus() == Animation.Status.STOPPED);
        // The human's hand stays at 1, which shows that no 2-card penalty was given after the
        // computer won.
        Assert.assertEquals(1, (int) fx(() -> human().getHandSize()));
        Assert.assertEquals(0, (int) fx(() -> computer().getHandSize()));
    }

    /**
     * The human plays red 9 from [red 9, green 1] on red 5; the computer, holding four blue
     * cards, draws.
     */
    private void downToOneCard() throws Exception {
        // None of the computer's blue cards fit red 9, so its turn has to end in a draw. Waiting
        // for that message means the computer's turn is over before the caller goes on.
        deal(new Special("red", 5), cards(new Special("red", 9), new Special("green", 1)),
                cards(new Special("blue", 2), new Special("blue", 3), new Special("blue", 4), new Special("blue", 6)));
        fire(hand().get(0));
        waitFor(() -> text().equals("The computer drew a card."));
    }

    private void startGame() throws Exception {
        Parent root = fx(() -> stage.getScene().getRoot());
        // Start is searched for only after Instructions has been fired, because that is the screen
        // that holds it.
        fire(button(root, "Instructions"));
        fire(button(root, "Start"));
    }

    /**
     * Sets the middle card and both hands, and rebuilds the human's buttons as the game does.
     */
    private void deal(Special middle, List<Special> humanCards, List<Special> computerCards) throws Exception {
        // Everything runs in one fx call, so the game state and the hand buttons change together
        // on the JavaFX thread, with no poll in between.
        fx(() -> {
            game().setTopCard(middle);
            Player[] players = {human(), computer()};
            List<List<Special>> hands = Arrays.asList(humanCards, computerCards);
            for (int i = 0; i < 2; i++) {
                // Each player's hand list is cleared and refilled in place, so the fixed-size
                // lists from cards are copied and never handed to a player.
                players[i].getHand().clear();
                players[i].getHand().addAll(hands.get(i));
                // The hand size is kept apart from the list, so it has to be set to match the new
                // cards.
                players[i].setHandSize(hands.get(i).size());
            }
            // The old buttons are cleared first, so that showHumanHand builds the box from the new
            // hand alone.
            box("hbHumanHandBtn").getChildren().clear();
            controller.showHumanHand();
            controller.humanAction();
            return null;
        });
    }

    private static List<Special> cards(Special... cards) {
        // The list has a fixed size. deal copies it, so it is never grown or shrunk itself.
        return Arrays.asList(cards);
    }

    private String winnerText() throws Exception {
        return fx(() -> {
            Node center = ((BorderPane) stage.getScene().getRoot()).getCenter();
            // Returns null until the centre is an HBox whose first child is a Label. Until the
            // winner screen shows, waitFor therefore keeps polling, and equals on null just
            // returns false.
            Node first = center instanceof HBox ? ((HBox) center).getChildren().get(0) : null;
            return first instanceof Label ? ((Label) first).getText() : null;
        });
    }

    private String text() throws Exception {
        return fx(() -> ((Label) get("centerTxt")).getText());
    }

    private List<Button> hand() throws Exception {
        return get("buttonList");
    }

    private HBox box(String name) throws Exception {
        return get(name);
    }

    private Game game() throws Exception {
        return get("game");
    }

    private Deck deck() throws Exception {
        return get("theDeck");
    }

    private Human human() throws Exception {
        return get("human");
    }

    private Computer computer() throws Exception {
        return get("computer");
    }

    @SuppressWarnings("unchecked")
    private <T> T get(String name) throws Exception {
        // NoSuchFieldException is thrown if Controller has no field by this name. The unchecked
        // cast fails only where the caller uses the value.
        Field field = Controller.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(controller);
    }

    private static Button button(Parent parent, String text) throws Exception {
        return fx(() -> find(parent, text));
    }

    private static Button find(Parent parent, String text) {
        // Walks the nodes depth first and returns the first Button whose text matches, or null
        // when there is none.
        for (Node node : parent.getChildrenUnmodifiable()) {
            if (node instanceof Button && text.equals(((Labeled) node).getText())) {
                return (Button) node;
            }
            Button found = node instanceof Parent ? find((Parent) node, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void fire(Button button) throws Exception {
        // A missing button fails the test here, before any click is attempted.
        Assert.assertNotNull(button);
        fx(() -> {
            button.fire();
            return null;
        });
    }

    private static <T> T fx(Callable<T> call) throws Exception {
        // When already on the JavaFX thread, the call runs directly. Queuing it with runLater and
        // then waiting would block the very thread that has to run it.
        if (Platform.isFxApplicationThread()) {
            return call.call();
        }
        FutureTask<T> task = new FutureTask<>(call);
        Platform.runLater(task);
        // An exception thrown by the call comes back wrapped in ExecutionException. A call that
        // takes longer than 5 seconds gives TimeoutException.
        return task.get(5, TimeUnit.SECONDS);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls every 50 ms and fails with "timed out" once 6 seconds have passed. Each poll
        // itself can take up to 5 seconds.
        long end = System.currentTimeMillis() + 6000;
        while (!fx(condition)) {
            Assert.assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }
}
