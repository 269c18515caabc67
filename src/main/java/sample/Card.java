package sample;

/**
 * Base of every card: a color and a number. Special adds the type.
 */
public class Card
{
    private String color;
    private int number;

    /**
     * Wildcards start with no color; it is set when they are played.
     */
    public Card()
    {

    }

    public Card(String color, boolean special, int number)
    {
        this(color,number);
    }

    public Card(String color, int number)
    {
        this.color=color;
        this.number=number;
    }

    public String getColor()
    {
        return this.color;
    }
    public void setColor(String color)
    {
        this.color=color;
    }

    public int getNumber()
    {
        return this.number;
    }
}
