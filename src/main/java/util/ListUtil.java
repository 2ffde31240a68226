package util;

import java.util.List;
import java.util.Random;

public abstract class ListUtil {

    /**
     * The n-th element counted from the end: 1 is the last.
     */
    public static <T> T fromEnd(List<T> list, int n) {
        return list.get(list.size() - n);
    }

    /**
     * One of the last n elements, at random; the list is left as it is.
     */
    public static <T> T takeRandom(List<T> list, int n) {
        return fromEnd(list, 1 + new Random().nextInt(n));
    }

    /**
     * A resource name from a prefix and an index, such as card_set_2.
     */
    public static String concat(String prefix, int index) {
        return prefix + index;
    }
}
