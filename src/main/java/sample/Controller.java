/*
 * Runs a full-screen JavaFX UNO game between one person and the computer. It moves from a logo
 * screen to instructions and then to the game board. The board has the computer's card backs and a
 * message label at the top, the draw pile and discard pile in the center, the UNO button on the
 * left, the color picker on the right and the player's card buttons at the bottom. Game state
 * lives in the Game, Deck, Human and Computer objects, and the board is redrawn from them after
 * each move. A card click records its hand index, humanMakeMove applies it or opens the color
 * picker, and computerGoes runs computerMakeMove one second later, which redraws the board and
 * rebinds the hand buttons. Flags such as isSkipCard, userPickedColor and winnerState carry turn
 * and end-of-game state between these handlers.
 */
package sample;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.InputStream;
import java.util.ArrayList;

import javafx.animation.FadeTransition;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.PauseTransition;
import javafx.animation.Timeline;
import javafx.application.Application;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundImage;
import javafx.scene.layout.BackgroundPosition;
import javafx.scene.layout.BackgroundRepeat;
import javafx.scene.layout.BackgroundSize;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextAlignment;
import javafx.scene.transform.Scale;
import javafx.stage.Stage;
import javafx.util.Duration;

public class Controller extends Application{

    /**
     * Primary stage, set in start; checkWinner fades its current scene's root and winnerScene
     * replaces that scene.
     */
    Stage window;
    /**
     * One button per card, in the same order as human.getHand(), so a button's position in this
     * list is the hand index passed to human.makeMove; showHumanHand rebuilds it.
     */
    private ArrayList<Button> buttonList = new ArrayList<>();
    /**
     * Bottom row of card buttons; showHumanHand only appends to it, so callers clear it first.
     */
    private HBox hbHumanHandBtn = new HBox(1);
    /**
     * Holds the draw pile button and the discard image; the discard image (middle) is removed and
     * re-added whenever the top card changes.
     */
    private HBox hbMiddleCard = new HBox(50);
    /**
     * Scratch resource name under /faces/, overwritten by each image-building method.
     */
    private String fileName;
    /**
     * Hand index of the last clicked card; the color buttons read it later, so it must still point
     * at the wild card when a color is chosen.
     */
    private int indexOfHandButton;
    private HBox hbDisplayText = new HBox();
    private HBox hbComputerImgView = new HBox(1);
    private VBox vbCmptImg_dispTxt = new VBox();
    private HBox hbCmptImg_dispTxt = new HBox();
    /**
     * Status line above the board, overwritten by nearly every action.
     */
    private Label centerTxt = new Label();
    private VBox vbUnoBnt = new VBox();
    /**
     * Right-hand column that holds the four color buttons only while a wild card waits for a
     * color; it is emptied after a pick.
     */
    private VBox pickColor = new VBox(1);

    /**
     * Color passed to human.makeMove; a real color only inside a color-button handler, reset to a
     * single space right after.
     */
    private String cardColor = "";
    /**
     * True only inside a color-button handler, so the showHumanHand call made there disables the
     * rebuilt buttons until the computer's move re-enables them.
     */
    private boolean userPickedColor = false;
    /**
     * The one draw-pile button; drawCardsPile gives it its graphic and handler.
     */
    private Button drawBnt = new Button();
    private boolean botDrawedCard = false;
    /**
     * Set by winnerScene; checkWinner starts the fade-to-winner timeline only while this is false.
     */
    private boolean winnerState = false;
    /**
     * Read by computerMakeMove as a substring to match against the top card's type; reset to the
     * empty string on most branches.
     */
    private String botCurrentCard = "";
    /**
     * True when the player keeps the turn (invalid move or a skip played under reverse turn);
     * stops humanMakeMove from handing over to the computer and stops the click handler from
     * disabling the hand; the click handler resets it.
     */
    private boolean isSkipCard = false;
    private boolean botPlayedSkip = false;
    private boolean draw = false;

    /**
     * Last top card fetched by generateMiddleCard; humanMakeMove reads its type right after
     * regenerating the discard image.
     */
    private Special middleCard;
    private ImageView middle;
    private Game game = new Game();
    private Deck theDeck = new Deck();
    private ArrayList<Special> deck = theDeck.getDeck();
    private Computer computer = new Computer();
    private ArrayList<Special> computerHand;
    private Human human = new Human();
    private ArrayList<Special> humanHand;

    // Timer, after 2.5 seconds, two cards are added to human hand if UNO button was not clicked.
    Timeline timerUno = new Timeline(new KeyFrame(Duration.seconds(2.5), new EventHandler<ActionEvent>() {
        @Override
        public void handle(ActionEvent event) {
            // The penalty applies only while nobody has won; after two cards are added the hand is
            // redrawn from scratch and the turn passes to the computer.
            if (checkWinner() != true){
                System.out.println("\\nYou forgot to call UNO! Two cards will be added to your hand.");
                centerTxt.setText("You forgot to call UNO! Two cards will be added to your hand.");
                human.takeTwo(theDeck);
                hbHumanHandBtn.getChildren().clear();
                showHumanHand();
                computerGoes();
            }
        }
    }));

    /**
     * Draws cards for both the human and computer for initial hand before the starting the game.
     */
    public void drawHands(){
        // Both hands come from the same deck, so the player is dealt first; start calls this
        // before the first discard is generated.
        human.drawHand(theDeck);
        computer.drawHand(theDeck);
    }

    /**
     * Enables/disables the buttons for that turn.
     * @param disable true to disable the buttons, false to enable them
     */
    public void disableButtons(boolean disable){
        // The draw button and UNO box are set inside the loop, so with an empty buttonList they
        // keep their current state.
        for (int i = 0; i < buttonList.size(); i++){
            buttonList.get(i).setDisable(disable);
            drawBnt.setDisable(disable);
            vbUnoBnt.setDisable(disable);
        }
    }

    /**
     * Changes the scene to a larger centered text that either reads
     * YOU WIN! or COMPUTER WINS! depending on if the player or
     * the computer got rid of all their cards first.
     * @param msg the text to display
     */
    public void winnerScene(String msg){
        // Set before building the scene so any checkWinner call from now on skips starting another
        // fade timeline.
        winnerState = true;
        BorderPane root2 = new BorderPane();
        Image bckGrnd = new Image(getClass().getResourceAsStream("/faces/background.jpg"));
        // A width and height of BackgroundSize.AUTO with contain set scales the image to fit
        // inside the pane while keeping its aspect ratio.
        BackgroundSize bSize = new BackgroundSize(BackgroundSize.AUTO, BackgroundSize.AUTO, false, false, true, false);
        root2.setBackground(new Background(new BackgroundImage(bckGrnd, BackgroundRepeat.NO_REPEAT, BackgroundRepeat.NO_REPEAT, BackgroundPosition.CENTER, bSize)));

        Label winnerText = new Label();
        HBox hbWinnerText = new HBox();

        winnerText.setText(msg);
        winnerText.setStyle("-fx-background-color: rgba(51, 51, 51,0.56); -fx-background-radius: 10; -fx-text-fill: white; -fx-font: bold 100pt \"Arial\";");
        hbWinnerText.getChildren().add(winnerText);
        hbWinnerText.setAlignment(Pos.CENTER);

        // The message pulses between full and 0.3 opacity for as long as the scene is shown.
        fadeNode(hbWinnerText);

        root2.setCenter(hbWinnerText);

        // Built at a fixed 1920 by 1080 with no Scale transform, unlike the start root, then shown
        // full screen.
        Scene scene2 = new Scene(root2, 1920, 1080);
        window.setTitle("UNO");
        window.setScene(scene2);
        // An empty hint string makes JavaFX show no exit hint when entering full screen.
        window.setFullScreenExitHint("");
        window.setFullScreen(true);
    }

    /**
     * Checks if the cards in either's hand are 0; if so, that player wins.
     * Once someone wins, the game is over and the winner scene is shown.
     * @return true or false
     */
    public boolean checkWinner(){
        // Returns true when either hand is empty, after starting the end sequence.
        if (human.getHandSize() == 0){
            // The root fades to opacity 0 over one second and only then is the scene swapped, so
            // the board visibly fades before the winner text appears.
            if (winnerState == false) {
                disableButtons(true);
                Timeline timeline = new Timeline();
                KeyFrame key = new KeyFrame(Duration.millis(1000), new KeyValue(window.getScene().getRoot().opacityProperty(), 0));
                timeline.getKeyFrames().add(key);
                timeline.setOnFinished((ae) -> winnerScene("YOU WIN!"));
                timeline.play();
            }
            // These label and fade calls run on every call once the hand is empty, not just the
            // first one.
            centerTxt.setText("YOU WIN!");
            fadeOutNode(hbMiddleCard);
            fadeOutNode(vbUnoBnt);
            fadeNode(centerTxt);
            // After an hour on the end screen the JVM exits with status 0.
            PauseTransition pause = new PauseTransition(Duration.hours(1));
            pause.setOnFinished((e) -> System.exit(0));
            pause.play();
            // Callers treat true as "stop here", so no further turn logic runs once a hand is
            // empty.
            return true;
        }else if (computer.getHandSize() == 0){
            if (winnerState == false) {
                disableButtons(true);
                Timeline timeline = new Timeline();
                KeyFrame key = new KeyFrame(Duration.millis(1000), new KeyValue(window.getScene().getRoot().opacityProperty(), 0));
                timeline.getKeyFrames().add(key);
                timeline.setOnFinished((ae) -> winnerScene("COMPUTER WINS!"));
                timeline.play();
            }
            // Unlike the human branch, the center cards are not faded out here.
            centerTxt.setText("COMPUTER WINS!");
            fadeNode(centerTxt);
            fadeOutNode(vbUnoBnt);
            PauseTransition pause = new PauseTransition(Duration.hours(1));
            pause.setOnFinished((e) -> System.exit(0));
            pause.play();
            return true;
        }
        return false;
    }

    /**
     * Checks to see if someone has only 1 card left in their hand.
     * If that player is the computer, the computer calls UNO.
     * If that player is the human, a 2.5 second timer starts for pressing the UNO button.
     */
    public void checkUNO(){
        // Both checks run independently, so the computer's message and the player's timer can
        // trigger in the same call.
        if (checkWinner() != true) {
            if (computer.getHandSize() == 1) {
                System.out.println("computer said UNO");
                centerTxt.setText("Computer said UNO!");
            }
            if (human.getHandSize() == 1) {
                System.out.println("UNO");
                // The penalty in timerUno fires 2.5 seconds later unless the UNO button's handler
                // stops the timer first.
                timerUno.play();
            }
        }
    }

    /**
     * Fades a node from opaque to non-opaque with a set delay.
     * @param fadeThisNode the node to fade out
     */
    public void fadeOutNode(Node fadeThisNode){
        // A single three-second fade to full transparency; it does not reverse or repeat.
        FadeTransition fadeOut = new FadeTransition(Duration.seconds(3));
        fadeOut.setNode(fadeThisNode);
        fadeOut.setFromValue(1.0);
        fadeOut.setToValue(0);
        fadeOut.setCycleCount(1);
        fadeOut.setAutoReverse(false);
        centerTxt.setVisible(true);
        fadeOut.playFromStart();
    }

    /**
     * Fades a node from opaque to little less opaque and back.
     * @param fadeThisNode the node to fade
     */
    public void fadeNode(Node fadeThisNode){
        // Pulses between 1.0 and 0.3 opacity every two seconds, forever; no reference is kept, so
        // the pulse can't be stopped later.
        FadeTransition ft = new FadeTransition(Duration.millis(2000));
        ft.setNode(fadeThisNode);
        ft.setFromValue(1.0);
        ft.setToValue(0.3);
        ft.setCycleCount(Timeline.INDEFINITE);
        ft.setAutoReverse(true);
        ft.play();
    }

    /**
     * The UNO button. Pressed with one card left, it stops the UNO timer.
     * Pressed with more cards, the player takes two cards as a penalty
     * and the turn passes to the computer.
     * @return unoBtn
     */
    public Button unoButton(){
        Button unoBtn = new Button("UNO");
        unoBtn.setStyle("-fx-font: bold 24pt arial; -fx-base: #F2355B; -fx-background-radius: 10;");

        unoBtn.setOnAction(new EventHandler<ActionEvent>() {

            @Override
            public void handle(ActionEvent event) {
                System.out.println("UNO");
                // With exactly one card the call is correct: the timer is stopped and the player
                // keeps the turn.
                if (human.getHandSize() == 1){
                    System.out.println("UNO iF Statement");
                    centerTxt.setText("Nice! You called UNO!");
                    timerUno.stop();
                }else if (human.getHandSize() > 1){
                    System.out.println("penality for clicking uno. +2 cards.");
                    centerTxt.setText("Penalty for calling UNO. +2 Cards, computer's Turn");
                    human.takeTwo(theDeck);
                    // The hand box is cleared before showHumanHand because that method only
                    // appends.
                    hbHumanHandBtn.getChildren().clear();
                    showHumanHand();
                    disableButtons(true);
                    computerGoes();
                }
            }
        });
        return unoBtn;
    }

    /**
     * When the button is clicked, draw a card from the deck and
     * add it the the player's hand.
     * @return drawBnt
     */
    public Button drawCardsPile(){
        // The handler is attached to the shared drawBnt each time this runs; start calls it once
        // when building the board.
        draw = false;
        InputStream input = getClass().getResourceAsStream("/faces/back.png");
        Image image = new Image(input);
        ImageView drawCardsPile = new ImageView(image);
        drawBnt.setGraphic(drawCardsPile);
        drawBnt.setStyle("-fx-background-radius: 10;");

        drawBnt.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
               // Drawing always ends the turn: the hand is redrawn, buttons are disabled and the
               // computer moves, even if the drawn card could be played.
               draw = true;
               System.out.println("Draw card button");
               Special card = human.drawCard(theDeck);
               Button cardDrawn = new Button();

                // Wilds use just the type ("+4.png"), skip and +2 use color and type
                // ("blue-skip.png"), and number cards use color and number, e.g. a red 7 gives
                // "red-7.png".
                if (card.getType() != null && (card.getType().equals("+4") || card.getType().equals("changeColor") )){
                    fileName = String.format("%s.png", card.getType());
                }else if (card.getType() != null && (card.getType().equals("skip") || card.getType().equals("+2"))){
                    fileName = String.format("%s-%s.png", card.getColor(), card.getType());
                }else{
                    fileName = String.format("%s-%s.png", card.getColor(), card.getNumber());
                    System.out.println("else");
                    System.out.println(card.getColor() + card.getNumber());
                }
                InputStream input = getClass().getResourceAsStream("/faces/" + fileName);
                // Loaded at 50 by 50 with ratio preserved and smooth scaling.
                Image image = new Image(input, 50, 50, true, true);
                ImageView imageView = new ImageView(image);
                cardDrawn.setGraphic(imageView);
                hbHumanHandBtn.getChildren().clear();
                // showHumanHand returns buttonList itself, so cardDrawn is appended to that list;
                // it is not added to hbHumanHandBtn.
                showHumanHand().add(cardDrawn);
                disableButtons(true);
                computerGoes();
            }
        });
        return drawBnt;
    }
    /**
     * Creates the image view for the card currently on the middle pile.
     */
    public ImageView generateMiddleCard(){
        // Also sets middleCard and fileName as side effects; callers remove the old middle image
        // from hbMiddleCard before adding the returned view.
        middleCard = game.getTopCard();
        System.out.println("Middle Card Type: >>>>>>>>>>>>>>>>>>>>>>>>> " + String.format("%s-%s-%s.png", middleCard.getColor(), middleCard.getNumber(), middleCard.getType()));
        // Number cards have a null type and map to "color-number.png".
        if (middleCard.getType() == null){
            fileName = String.format("%s-%s.png",middleCard.getColor(), middleCard.getNumber());
            InputStream input = getClass().getResourceAsStream("/faces/" + fileName);
            Image image = new Image(input);
            return new ImageView(image);
        }else if (middleCard.getType() != null && middleCard.getType().equals("changeColor")){
            // A played changeColor card maps to "color-number-changeColor.png", so its image
            // includes the chosen color.
            fileName = String.format("%s-%s-%s.png",middleCard.getColor(), middleCard.getNumber(),  middleCard.getType());
            System.out.println(fileName);
            InputStream input = getClass().getResourceAsStream("/faces/" + fileName);
            Image image = new Image(input);
            return new ImageView(image);
        }else if (middleCard.getType() != null && middleCard.getType().equals("+4")){
            // A played +4 maps to "color-+4.png", so the chosen color shows on the pile.
            fileName = String.format("%s-%s.png", middleCard.getColor(), middleCard.getType());
            System.out.println(fileName);
            InputStream input = getClass().getResourceAsStream("/faces/" + fileName);
            Image image = new Image(input);
            return new ImageView(image);
        }else{
            // Remaining action cards map to "color-type.png", e.g. "green-skip.png".
            fileName = String.format("%s-%s.png",middleCard.getColor(), middleCard.getType());
            InputStream input = getClass().getResourceAsStream("/faces/" + fileName);
            Image image = new Image(input);
            return new ImageView(image);
        }
    }

    /**
     * Sets the color buttons to the right of the screen so
     * the player would be able to pick what color they
     * want to change to.
     */
    public void setColorBtn(){
        // Each call appends four new buttons to pickColor; they are removed again by whichever
        // color is clicked.
        centerTxt.setText("Change the color being played to any color!");

        Button pickColorRed = new Button("RED");
        Button pickColorYellow = new Button("YELLOW");
        Button pickColorGreen = new Button("GREEN");
        Button pickColorBlue = new Button("BLUE");

        pickColorRed.setStyle("-fx-font: bold 24pt  arial; -fx-base:#E84A5F; -fx-pref-width: 200px; -fx-background-radius: 10; -fx-text-fill: white;");
        pickColorYellow.setStyle("-fx-font: bold 24pt  arial; -fx-base:#F2B134; -fx-pref-width: 200px;-fx-background-radius: 10; -fx-text-fill: white;");
        pickColorGreen.setStyle("-fx-font: bold 24pt  arial; -fx-base:#47AB6C; -fx-pref-width: 200px;-fx-background-radius: 10; -fx-text-fill: white;");
        pickColorBlue.setStyle("-fx-font: bold 24pt  arial; -fx-base:#14ABBD; -fx-pref-width: 200px;-fx-background-radius: 10; -fx-text-fill: white;");

        pickColor.setAlignment(Pos.BOTTOM_RIGHT);
        pickColor.getChildren().add(pickColorRed);
        pickColor.getChildren().add(pickColorYellow);
        pickColor.getChildren().add(pickColorGreen);
        pickColor.getChildren().add(pickColorBlue);
        // The negative left inset lets the column extend left beyond its region.
        pickColor.setPadding(new Insets(0, 35, 0, -550));

        // The wild card is not played when it is clicked but here, using the index saved at click
        // time and the chosen color; the four handlers differ only in that color.
        pickColorRed.setOnAction(event -> {
            System.out.println("R");
            cardColor = "red";
            // The returned validity string is not checked here.
            human.makeMove(game, theDeck, indexOfHandButton, computer, cardColor);
            // Removing the buttons hides the picker so only one color can be picked per wild.
            pickColor.getChildren().clear();
            userPickedColor = true;

            hbHumanHandBtn.getChildren().clear();
            // The old discard image must be removed before the new one is added, or both would
            // show.
            hbMiddleCard.getChildren().remove(middle);

            middle = generateMiddleCard();
            hbMiddleCard.getChildren().add(middle);
            // Resetting to a single space keeps the chosen color from being passed to later plain
            // moves.
            cardColor=" ";
            showHumanHand();
            // Its result is ignored; computerGoes checks for a winner again before scheduling the
            // computer.
            checkWinner();
            computerGoes();

            userPickedColor = false;
        });

        pickColorYellow.setOnAction(event1 -> {
            System.out.println("Y");
            cardColor = "yellow";
            human.makeMove(game, theDeck, indexOfHandButton, computer, cardColor);
            pickColor.getChildren().clear();
            userPickedColor = true;

            hbHumanHandBtn.getChildren().clear();
            hbMiddleCard.getChildren().remove(middle);

            middle = generateMiddleCard();
            hbMiddleCard.getChildren().add(middle);
            cardColor=" ";
            showHumanHand();
            checkWinner();
            computerGoes();

            userPickedColor = false;
        });

        pickColorGreen.setOnAction(event2 -> {
            System.out.println("G");
            cardColor = "green";
            human.makeMove(game, theDeck, indexOfHandButton, computer, cardColor);
            pickColor.getChildren().clear();
            userPickedColor = true;

            hbHumanHandBtn.getChildren().clear();
            hbMiddleCard.getChildren().remove(middle);

            middle = generateMiddleCard();
            hbMiddleCard.getChildren().add(middle);
            cardColor=" ";
            showHumanHand();
            checkWinner();
            computerGoes();

            userPickedColor = false;
        });

        pickColorBlue.setOnAction(event3 -> {
            System.out.println("B");
            cardColor = "blue";
            human.makeMove(game, theDeck, indexOfHandButton, computer, cardColor);
            pickColor.getChildren().clear();

            userPickedColor = true;

            hbHumanHandBtn.getChildren().clear();
            hbMiddleCard.getChildren().remove(middle);

            middle = generateMiddleCard();
            hbMiddleCard.getChildren().add(middle);
            cardColor=" ";
            showHumanHand();
            checkWinner();
            computerGoes();

            userPickedColor = false;
        });
    }

    /**
     * Checks if the card the player is trying to makeMove is a valid card or not.
     * If the card is valid, then the card is placed in the middle. Card isn't placed
     * in the middle if the card isn't valid.
     */
    public void humanMakeMove(){

        // Because && binds tighter than ||, this reads as "type is +4, or type is changeColor";
        // either card waits for a color instead of being played now.
        if (human.getHand().get(indexOfHandButton).getType() != null && human.getHand().get(indexOfHandButton).getType().equals("+4") || human.getHand().get(indexOfHandButton).getType() != null && human.getHand().get(indexOfHandButton).getType().equals("changeColor")){
            System.out.println("\n>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> SPECIAL CARD PLAYED");
            setColorBtn();
        }else{
            // makeMove reports the outcome as a string, and only the exact text "false" means the
            // move was rejected.
            String isMoveValid = human.makeMove(game, theDeck, indexOfHandButton, computer, cardColor);
            if (isMoveValid.equals("false")){
                System.out.println("\n+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=         **** INVALID MOVE ****");
                centerTxt.setText("Invalid move!");
                // Rebinding the card buttons and setting isSkipCard leaves the turn with the
                // player and keeps the buttons enabled after the click handler returns.
                humanAction();
                isSkipCard = true;
            }else if (!isMoveValid.equals("false")){
                centerTxt.setText("");
                hbHumanHandBtn.getChildren().clear();
                // The discard image is rebuilt from game.getTopCard(), which also updates
                // middleCard for the skip check below.
                hbMiddleCard.getChildren().remove(middle);
                middle = generateMiddleCard();
                hbMiddleCard.getChildren().add(middle);
                showHumanHand();

                // A skip played while human.isReverseTurn() is true gives the player another turn;
                // the reverse flag is cleared so the extra turn happens only once.
                if (middleCard.getType() != null && middleCard.getType().equals("skip") && human.isReverseTurn() && checkWinner() != true){
                    isSkipCard = true;
                    System.out.println(human.isReverseTurn());
                    human.setReverseTurn(false);
                    humanAction();
                }

                // Hands over to the computer only when the player is not keeping the turn and
                // nobody has won.
                if (!isSkipCard && checkWinner() != true) {
                    computerGoes();
                }
            }
            System.out.println("List of hand: >>>>>>>>>>>>>>>>>>>>>>>" + buttonList);
        }
    }

    /**
     * Computer chooses a valid card and places it in the middle.
     */
    public void computerMakeMove(){
        if (checkWinner() != true) {
            // Saved so that a growth of exactly one card after the move can be reported as a draw.
            int currentHandSize = computer.getHandSize();
            centerTxt.setText("");
            // Runs against hand sizes from before the computer's move, so a human left on one card
            // starts the UNO timer here.
            checkUNO();
            // Removed before the move and re-added after, so the pile always shows the new top
            // card.
            hbMiddleCard.getChildren().remove(middle);
            computer.makeMove(game, theDeck, human);
            if (game.isCardDrawn()) {
                System.out.println("Computer: ------------------------------------------------------------------>  card is drawn.");
            }

            game.isCardDrawn();

            // The message is chosen from the top card after the move; a null type means a number
            // card.
            if (game.getTopCard().getType() == null) {
                centerTxt.setText("The computer played a: " + game.getTopCard().getColor() + " " + game.getTopCard().getNumber() + " card.");
                botCurrentCard = "";
                botPlayedSkip = false;
            } else if (game.getTopCard().getType().equals("+2") || game.getTopCard().getType().equals("+4")) {
                botDrawedCard = false;
                // A +2 or +4 changes the player's hand, so the bottom row is rebuilt below.
                hbHumanHandBtn.getChildren().clear();
                botCurrentCard = "";
                botPlayedSkip = false;

                if (game.getTopCard().getType().equals("+2")) {
                    centerTxt.setText("The computer played a: " + game.getTopCard().getColor() + " " + game.getTopCard().getType() + " card.");
                    botCurrentCard = "";
                    botPlayedSkip = false;

                } else if (game.getTopCard().getType().equals("+4")) {
                    centerTxt.setText("The computer played a: " + game.getTopCard().getType() + " card and changed the color to: " + game.getTopCard().getColor());
                    botCurrentCard = "";
                    botPlayedSkip = false;
                }

                showHumanHand();

            } else if (game.getTopCard().getType().equals("changeColor")) {
                centerTxt.setText("The computer played a: " + game.getTopCard().getType() + " card and changed the color to " + game.getTopCard().getColor());

            } else if (game.getTopCard().getType().equals("skip") && botPlayedSkip == true) {
                //computer skipped the player
                centerTxt.setText("The computer played a: " + game.getTopCard().getColor() + " " + game.getTopCard().getType() + " card.");
                botCurrentCard = "skip";
                botPlayedSkip = true;

            } else if (game.getTopCard().getType().indexOf(botCurrentCard) != -1){
                centerTxt.setText("The computer played a: " + game.getTopCard().getColor() + " " + game.getTopCard().getType() + " card.");
                botCurrentCard = "skip";
                botPlayedSkip = true;
            }

            // Overrides the message chosen above: e.g. 5 cards before and 6 after means the
            // computer drew instead of playing.
            if (currentHandSize + 1 == computer.getHandSize()){
                centerTxt.setText("The computer drew a card.");
                botCurrentCard = "";
                botPlayedSkip = false;
            }

            // The card backs are rebuilt in full because the computer's hand size may have gone up
            // or down.
            hbComputerImgView.getChildren().clear();
            middle = generateMiddleCard();
            hbMiddleCard.getChildren().add(middle);

            for (int i = 0; i < computer.getHandSize(); i++) {
                hbComputerImgView.getChildren().add(getComputerHand().get(i));
            }
            // Hands control back: buttons are enabled and rebound to the current buttonList so the
            // player can move.
            disableButtons(false);
            checkWinner();
            humanAction();
        }
    }

    /**
     * Updates the computer hand when the computer makes a move.
     * @return card back images for the computer's hand
     */
    public ArrayList<ImageView> getComputerHand(){

        // Only card backs are built; the card values are never shown.
        computerHand = computer.getHand();
        ArrayList<ImageView> imageList = new ArrayList<>();

        for (int i = 0; i < computerHand.size(); i++) {
            InputStream input = getClass().getResourceAsStream("/faces/back.png");

            // Back size shrinks as the hand grows: 29 or more cards give 30 px, 22 to 28 give 50,
            // 17 to 21 give 75, 12 to 16 give 100, and 11 or fewer give 150; e.g. 20 cards give 75
            // px.
            if (computerHand.size() > 28) {
                Image image = new Image(input, 30, 30, true, true);
                ImageView imageView = new ImageView(image);
                imageView.setStyle("-fx-font: 5 arial; -fx-base: #6441a5;");
                imageList.add(imageView);
            } else if (computerHand.size() > 21) {
                Image image = new Image(input, 50, 50, true, true);
                ImageView imageView = new ImageView(image);
                imageView.setStyle("-fx-font: 5 arial; -fx-base: #6441a5;");
                imageList.add(imageView);
            } else if (computerHand.size() > 16) {
                Image image = new Image(input, 75, 75, true, true);
                ImageView imageView = new ImageView(image);
                imageView.setStyle("-fx-font: 5 arial; -fx-base: #6441a5;");
                imageList.add(imageView);
            } else if (computerHand.size() > 11) {
                Image image = new Image(input, 100, 100, true, true);
                ImageView imageView = new ImageView(image);
                imageView.setStyle("-fx-font: 5 arial; -fx-base: #6441a5;");
                imageList.add(imageView);
            } else {
                Image image = new Image(input, 150, 150, true, true);
                ImageView imageView = new ImageView(image);
                imageView.setStyle("-fx-font: 5 arial; -fx-base: #6441a5;");
                imageList.add(imageView);
            }
        }
        return imageList;
    }

    /**
     * Adds a delay before the computer makes a move.
     */
    public void computerGoes(){
        // The one-second pause lets the player see their move before the computer's turn runs on
        // the JavaFX thread.
        if (checkWinner() != true) {
            PauseTransition pause = new PauseTransition(Duration.seconds(1));
            pause.setOnFinished(event -> computerMakeMove());
            pause.play();
            // Rebinds the hand buttons right away; computerMakeMove rebinds them again after its
            // move.
            humanAction();
        }
    }

    /**
     * When the button is clicked, the index of the button is equal to the
     * index of the card in the arraylist.
     */
    public void humanAction(){
        // Must run after showHumanHand, since it binds only the buttons currently in buttonList; a
        // rebuilt hand has new buttons without handlers until this runs again.
        for (int i = 0; i < buttonList.size(); i++) {
            buttonList.get(i).setOnAction(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent event) {
                    // The clicked button's position in buttonList gives the hand index; this
                    // depends on buttonList matching the hand's order.
                    indexOfHandButton = buttonList.indexOf(event.getSource());
                    if (checkWinner() != true) {
                        checkUNO();
                        humanMakeMove();
                        // Buttons stay enabled only when humanMakeMove left the turn with the
                        // player; otherwise they are disabled until the computer has moved.
                        if (isSkipCard == false){
                            disableButtons(true);
                        }
                        isSkipCard = false;
                    }
                }
            });
        }
    }


    /**
     * Displays all of the cards in the player's hand.
     * @return buttonList
     */
    public ArrayList<Button> showHumanHand(){
        // The list is rebuilt from the current hand, so old buttons and their handlers are
        // dropped.
        buttonList.clear();
        humanHand = human.getHand();
        for (int i = 0; i < humanHand.size(); i++) {

            // A card with color and type uses "color-type.png", one with only a type uses
            // "type.png" (e.g. "+4.png"), and a number card uses "color-number.png".
            if (humanHand.get(i).getColor() != null && humanHand.get(i).getType() != null){
                fileName = String.format("%s-%s.png", humanHand.get(i).getColor(), humanHand.get(i).getType());
            }else if (humanHand.get(i).getColor() == null && humanHand.get(i).getType() != null){
                fileName = String.format("%s.png", humanHand.get(i).getType());
            }else {
                fileName = String.format("%s-%s.png", humanHand.get(i).getColor(), humanHand.get(i).getNumber());
            }
            InputStream input = getClass().getResourceAsStream("/faces/" + fileName);
            Button humanHandBtn = new Button();

                // Same size steps as the computer's backs: e.g. 12 cards give 100 px images, 30
                // cards give 30 px.
                if (humanHand.size() > 28) {
                    humanHandBtn.setStyle("-fx-font: 5 arial; -fx-base: #6441a5;");
                    Image image = new Image(input, 30, 30, true, true);
                    ImageView imageView = new ImageView(image);
                    buttonList.add(humanHandBtn);
                    humanHandBtn.setGraphic(imageView);
                } else if (humanHand.size() > 21) {
                    humanHandBtn.setStyle("-fx-font: 5 arial; -fx-base: #6441a5;");
                    Image image = new Image(input, 50, 50, true, true);
                    ImageView imageView = new ImageView(image);
                    buttonList.add(humanHandBtn);
                    humanHandBtn.setGraphic(imageView);
                } else if (humanHand.size() > 16) {
                    humanHandBtn.setStyle("-fx-font: 5 arial; -fx-base: #6441a5;");
                    Image image = new Image(input, 75, 75, true, true);
                    ImageView imageView = new ImageView(image);
                    buttonList.add(humanHandBtn);
                    humanHandBtn.setGraphic(imageView);
                } else if (humanHand.size() > 11) {
                    humanHandBtn.setStyle("-fx-font: 5 arial; -fx-base: #6441a5;");
                    Image image = new Image(input, 100, 100, true, true);
                    ImageView imageView = new ImageView(image);
                    buttonList.add(humanHandBtn);
                    humanHandBtn.setGraphic(imageView);
                } else {
                    humanHandBtn.setStyle("-fx-font: 5 arial; -fx-base: #6441a5;");
                    Image image = new Image(input, 150, 150, true, true);
                    ImageView imageView = new ImageView(image);
                    buttonList.add(humanHandBtn);
                    humanHandBtn.setGraphic(imageView);
                }
            // Appends to the box without clearing it, so callers clear hbHumanHandBtn before
            // calling.
            hbHumanHandBtn.getChildren().add(buttonList.get(i));
        }

        // Inside a color-button handler the new buttons start disabled so the player can't move
        // before the computer does.
        if (userPickedColor == true){
            disableButtons(true);
        }
        return buttonList;
    }

    /**
     * Changes the scene into the start scene.
     * Once the computer and player's hand is generated, the game begins.
     * @param primaryStage the main window
     * @throws Exception
     */
    @Override
    public void start(Stage primaryStage) throws Exception{
        // Stored for checkWinner and winnerScene, which later fade and replace this stage's scene.
        window = primaryStage;
        BorderPane root = new BorderPane();

        Image image1 = new Image(getClass().getResourceAsStream("/faces/background.jpg"));
        Image image2 = new Image(getClass().getResourceAsStream("/faces/background2.jpg"));
        // Contain scaling fits each background image inside the pane while keeping its aspect
        // ratio.
        BackgroundSize bSize = new BackgroundSize(BackgroundSize.AUTO, BackgroundSize.AUTO, false, false, true, false);
        // Built now but applied only when Start is pressed, so the board has a different
        // background from the title screens.
        Background background2 = new Background(new BackgroundImage(image2, BackgroundRepeat.NO_REPEAT, BackgroundRepeat.NO_REPEAT, BackgroundPosition.CENTER, bSize));
        root.setBackground(new Background(new BackgroundImage(image1, BackgroundRepeat.NO_REPEAT, BackgroundRepeat.NO_REPEAT, BackgroundPosition.CENTER, bSize)));

        VBox vbStartPg = new VBox();

        Image unoLogo = new Image(getClass().getResourceAsStream("/faces/unoTitle.png"), 550, 550, true, true);
        ImageView unoTitleImgView = new ImageView(unoLogo);
        vbStartPg.setAlignment(Pos.CENTER);
        vbStartPg.getChildren().add(unoTitleImgView);
        vbStartPg.setPadding(new Insets(0, 0, 300, 0));

        Button instructionsBtn = new Button("Instructions");
        instructionsBtn.setStyle("-fx-font: bold 30 \"Comic Sans MS\", cursive, sans-serif; -fx-background-radius: 10; -fx-base: rgba(229, 229, 229, 0.66);  -fx-text-fill: white;");
        // The logo box pulses while the title screen is up.
        fadeNode(vbStartPg);

        VBox vbInstrBtn = new VBox();
        vbInstrBtn.setAlignment(Pos.CENTER);
        vbInstrBtn.getChildren().addAll(vbStartPg, instructionsBtn);
        vbInstrBtn.setPadding(new Insets(100, 0, 10, 0));
        root.setCenter(vbInstrBtn);

        instructionsBtn.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                // Instructions replace the logo in the center, and a Start button is placed at the
                // bottom.
                String words =
                        "Each player starts off with 7 cards. " +
                        "\nDuring your turn, you must match a card from your hand to the card " +
                        "\non the top of the DISCARD pile, either by number, colour, or a matching special card." +
                        "\n\nIf you do not have a card that matches the card " +
                        "\non top of the DISCARD pile, you must take a card from " +
                        "\nthe DRAW pile. Even if you get a card that can be played " +
                        "\nthat turn, you must wait until all other players place their " +
                        "\ncards before playing again." +
                        "\n\nWhen you have one card left in your hand, " +
                        "\nyou must press the UNO button within a certain amount of time. " +
                        "\nIf you fail to do so before the time runs out, " +
                        "\nyou will be prompted to draw two cards. If the computer notices " +
                        "\nthat you have not pressed the button while you have one card left, " +
                        "\nthe computer is allowed to state UNO and force the you " +
                        "\nto draw two cards." +
                        "\n\nThe game ends when one player gets rid of all their cards.";

                Label label = new Label(words);
                label.setWrapText(true);
                label.setTextAlignment(TextAlignment.CENTER);
                label.setStyle("-fx-background-color: rgba(229, 229, 229, 0.66); -fx-background-radius: 10; -fx-font-family: \"Trebuchet MS\"; -fx-font-size: 30; -fx-text-fill: black;");
                root.setCenter(label);

                Button startBtn = new Button("Start");
                startBtn.setStyle("-fx-font: bold 30 \"Comic Sans MS\", cursive, sans-serif; -fx-background-radius: 10; -fx-base: rgba(229, 229, 229, 0.66);" +
                        "  -fx-text-fill: white;");
                fadeNode(startBtn);

                HBox hbStartBtn = new HBox();
                hbStartBtn.setAlignment(Pos.CENTER);
                hbStartBtn.getChildren().add(startBtn);
                hbStartBtn.setPadding(new Insets(10, 0, 100, 0));

                root.setBottom(hbStartBtn);

                startBtn.setOnAction(new EventHandler<ActionEvent>() {
                    @Override
                    public void handle(ActionEvent event) {

                        // Order matters: hands are dealt before the first discard, and
                        // generateInitialCard must run before generateMiddleCard, which reads
                        // game.getTopCard().
                        drawHands();
                        game.generateInitialCard(theDeck);
                        middle = generateMiddleCard();

                        hbMiddleCard.setAlignment(Pos.CENTER);
                        // The draw pile goes in first so it sits to the left of the discard image.
                        hbMiddleCard.getChildren().add(drawCardsPile());
                        hbMiddleCard.getChildren().add(middle);

                        hbMiddleCard.setPadding(new Insets(0, 140, 180, -10));
                        root.setCenter(hbMiddleCard);

                        vbUnoBnt.setAlignment(Pos.BOTTOM_LEFT);
                        vbUnoBnt.getChildren().add(unoButton());
                        vbUnoBnt.setPadding(new Insets(0, 0, 15, 20));
                        root.setLeft(vbUnoBnt);

                        // The computer's backs are sized by its dealt hand size using
                        // getComputerHand's steps.
                        ArrayList<ImageView> imageComputer = getComputerHand();
                        for (int i = 0; i < imageComputer.size(); i++){
                            hbComputerImgView.getChildren().add(imageComputer.get(i));
                        }
                        hbComputerImgView.setAlignment(Pos.CENTER);

                        // The buttons must exist before humanAction binds their click handlers.
                        showHumanHand();
                        humanAction();

                        pickColor.setAlignment(Pos.CENTER_RIGHT);
                        // The color column stays empty until a wild card is played.
                        root.setRight(pickColor);

                        hbHumanHandBtn.setAlignment(Pos.BOTTOM_CENTER);
                        hbHumanHandBtn.setPadding(new Insets(0, 0, 10, 0));
                        // Replaces the Start button row with the player's hand.
                        root.setBottom(hbHumanHandBtn);

                        centerTxt.setText("");
                        centerTxt.setStyle("-fx-background-color: rgba(51, 51, 51, 0.36); -fx-background-radius: 8; -fx-text-fill: white; -fx-font: bold 24pt \"Arial\";");
                        centerTxt.setWrapText(true);
                        centerTxt.setTextAlignment(TextAlignment.CENTER);
                        hbDisplayText.getChildren().add(centerTxt);
                        hbDisplayText.setAlignment(Pos.CENTER);
                        hbDisplayText.setPadding(new Insets(125, 0, 0, 0));

                        vbCmptImg_dispTxt.setAlignment(Pos.CENTER);
                        vbCmptImg_dispTxt.getChildren().addAll(hbComputerImgView, hbDisplayText);
                        hbCmptImg_dispTxt.getChildren().add(vbCmptImg_dispTxt);
                        hbCmptImg_dispTxt.setAlignment(Pos.TOP_CENTER);
                        hbCmptImg_dispTxt.setPadding(new Insets(10, 0, 80, 0));
                        root.setTop(hbCmptImg_dispTxt);
                        root.setBackground(background2);
                    }
                });
            }
        });

        // The scene starts at 800 by 500 but is shown full screen; the Scale below adapts the
        // layout to the screen.
        window.setScene(new Scene(root, 800, 500));
        window.setFullScreen(true);
        window.setTitle("UNO");
        window.show();

        // The screen size comes from AWT's Toolkit, separate from the JavaFX stage.
        Dimension resolution = Toolkit.getDefaultToolkit().getScreenSize();
        double width = resolution.getWidth();
        double height = resolution.getHeight();

        // The layout is sized for 1920 by 1080, so each axis is scaled by its own ratio; e.g. a
        // 1280 by 720 screen gives about 0.667 on both.
        double w= width/1920;
        double h= height/1080;
        Scale scale = new Scale(w, h, 0, 0);
        root.getTransforms().add(scale);
    }

    public static void main(String[] args) {
        // launch creates a Controller instance and calls start on the JavaFX application thread.
        launch(args);
    }
}
