// Stand-in for the HTTP client's TLS helpers: intersecting name lists, and natural string order.
package util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class TlsUtil {
    public static final Comparator<String> naturalOrder = Comparator.naturalOrder();

    // The names of first that second also holds (equal by the comparator), in first's order and spelling.
    public static String[] intersect(Comparator<? super String> comparator, String[] first, String[] second) {
        List<String> result = new ArrayList<>();
        for (String a : first) {
            for (String b : second) {
                if (comparator.compare(a, b) == 0) {
                    result.add(a);
                    break;
                }
            }
        }
        return result.toArray(new String[0]);
    }
}
