package sample;

public class Special extends Card
{
    // normal type is null
    // special type is not null and it defines what type is it "skip", "changeColor", "+2", "+4"
    private String type;

    /**
     * Cards built here get the number -1.
     */
    public Special(String color,String type)
    {
        super(color,true,-1);
        this.type=type;
    }

    public Special(String color,String type,int number)
    {
        super(color,true,number);
        this.type=type;
    }

    /**
     * The color of a wildcard is set when it is played.
     */
    public Special(String type)// construct for WildCards
    {
        this.type=type;
    }

    public String getType()
    {
        return this.type;
    }
    public void setType(String type)
    {
        this.type=type;
    }

    /**
     * The type goes to Card's constructor and this class's type field stays null, so such a card
     * counts as a plain card.
     */
    public Special(String type, int number)
    {
        super(type,number);
    }



}
