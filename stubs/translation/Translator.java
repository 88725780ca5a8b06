// A stand-in for the online translation service, which can't be reached here: it translates
// between Italian ("it") and Romanian ("ro") word by word from the small word list below, used
// both ways, and leaves every other word as it is.
package translation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Translator
{
    private static final String[] LANGUAGES = {"it", "ro"};
    private static final String[][] WORDS = {
            {"ciao", "salut"}, {"grazie", "mulțumesc"}, {"sì", "da"}, {"no", "nu"},
            {"io", "eu"}, {"e", "și"}, {"è", "este"}, {"buono", "bun"},
            {"bello", "frumos"}, {"giorno", "zi"}, {"notte", "noapte"}, {"mondo", "lume"},
            {"casa", "casă"}, {"acqua", "apă"}, {"pane", "pâine"}, {"libro", "carte"},
            {"amico", "prieten"}, {"gatto", "pisică"}, {"cane", "câine"}, {"sole", "soare"},
            {"amore", "dragoste"}, {"città", "oraș"}};
    private static final Pattern WORD = Pattern.compile("\\p{L}+");

    /** Translates text from one language code to the other; other codes leave it as it is. */
    public static String translate(String text, String from, String to)
    {
        int fromIndex = Arrays.asList(LANGUAGES).indexOf(from);
        int toIndex = Arrays.asList(LANGUAGES).indexOf(to);
        if (fromIndex < 0 || toIndex < 0)
        {
            return text;
        }
        Map<String, String> dictionary = new HashMap<>();
        for (String[] pair : WORDS)
        {
            dictionary.put(pair[fromIndex], pair[toIndex]);
        }
        Matcher matcher = WORD.matcher(text);
        StringBuilder result = new StringBuilder();
        while (matcher.find())
        {
            String word = matcher.group();
            String translated = dictionary.getOrDefault(word.toLowerCase(Locale.ROOT), word);
            if (Character.isUpperCase(word.charAt(0)))
            {
                translated = Character.toUpperCase(translated.charAt(0)) + translated.substring(1);
            }
            matcher.appendReplacement(result, Matcher.quoteReplacement(translated));
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
