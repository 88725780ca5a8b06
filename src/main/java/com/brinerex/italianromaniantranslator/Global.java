/*
 * Holds process-wide static state: the last loaded history and favorite lists read by the list
 * screens' click handlers, the row font size and language codes.
 */
package com.brinerex.italianromaniantranslator;

import android.app.Application;

import java.util.ArrayList;

public class Global extends Application
{
    public static int count=2;
    public static ArrayList<Message> historylist;
    public static ArrayList<Message> favoritelist;
    public static String moreapp = "Caliber Apps";
    public static String applink = "com.brinerex.italianromaniantranslator";
    public static int fontsize = 18;
    public static String lan1="it",lan2="ro",tran1="ro",tran2="it";
}
