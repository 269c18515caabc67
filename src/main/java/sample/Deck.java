package sample;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Draw pile of 100 Special cards, generated and then shuffled when constructed.
 */
public class Deck {

//composition
    private ArrayList<Special> deck = new ArrayList<>();
    private String [] suits = { "red", "green", "blue", "yellow"};
    private int[] number;
    private String[] type;

    //default constructor
    public Deck() {
        // Index 0 keeps its default 0, so each suit gets one 0 card and two each of 1 to 9, which
        // is 19 number cards.
        int[] numbers = new int[19];
        numbers[1] = 1;
        numbers[2] = 1;
        numbers[3] = 2;
        numbers[4] = 2;
        numbers[5] = 3;
        numbers[6] = 3;
        numbers[7] = 4;
        numbers[8] = 4;
        numbers[9] = 5;
        numbers[10] = 5;
        numbers[11] = 6;
        numbers[12] = 6;
        numbers[13] = 7;
        numbers[14] = 7;
        numbers[15] = 8;
        numbers[16] = 8;
        numbers[17] = 9;
        numbers[18] = 9;
        number = numbers;

        // Each suit gets two +2 cards and two skip cards.
        type = new String[4];
        type[0] = "+2";
        type[1] = "+2";
        type[2] = "skip";
        type[3] = "skip";

        generateDeck(); //begins by generating deck, then shuffling
        shuffleDeck();
    }


    /**
     * Appends to the existing list without clearing it. Per suit there is one +4, one changeColor
     * and 19 numbers, which is 21. Four suits give 84, plus 16 typed cards makes 100.
     */
    public ArrayList generateDeck() { //method to arrange cards in deck
        for(int i = 0; i< suits.length; i++) {

            deck.add(new Special("+4")); //adds 4 "+4" cards to deck
            deck.add(new Special("changeColor")); //adds 4 changeColor cards to deck
            //adds one card of this suit for every entry in number
                for (int x = 0; x< number.length; x++) {
                deck.add(new Special(suits[i], number[x]));


            }
        }
            for (int s = 0; s < suits.length; s++) { //adds one card of each suit for every entry in type
            for (int specCard = 0; specCard < type.length; specCard++) {
                deck.add(new Special(suits[s], type[specCard]));


            }

        }

        return deck; //returns ArrayList of deck
    }

    /**
     * Shuffles the list in place and returns that same list.
     */
    public ArrayList shuffleDeck(){ //method to shuffle array. Collections class has shuffle method used
        Collections.shuffle(deck);
        return deck;
    }


    //getters
    public ArrayList<Special> getDeck() {
        return deck;
    }
}
