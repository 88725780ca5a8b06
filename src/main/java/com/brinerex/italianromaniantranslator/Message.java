/*
 * Record for one saved translation row: an id, two texts, two tags and a fav value, each a public
 * String with a getter and setter. The list screens fill one Message per database row and send its
 * values to TranslateActivity as intent extras.
 */
package com.brinerex.italianromaniantranslator;

public class Message
{
    public String ID;
    public String strLang1;
    public String strLang2;
    public String tagLang1;
    public String tagLang2;
    public String Fav;

    public String getID()
    {
        return ID;
    }
    public void setID(String iD)
    {
        ID = iD;
    }

    public String getStrLang1()
    {
        return strLang1;
    }
    public void setStrLang1(String strLang1)
    {
        this.strLang1 = strLang1;
    }

    public String getStrLang2()
    {
        return strLang2;
    }
    public void setStrLang2(String strLang2)
    {
        this.strLang2 = strLang2;
    }

    public String getTagLang1()
    {
        return tagLang1;
    }
    public void setTagLang1(String tagLang1)
    {
        this.tagLang1 = tagLang1;
    }

    public String getTagLang2()
    {
        return tagLang2;
    }
    public void setTagLang2(String tagLang2)
    {
        this.tagLang2 = tagLang2;
    }

    public String getFav()
    {
        return Fav;
    }
    public void setFav(String fav)
    {
        Fav = fav;
    }
}
