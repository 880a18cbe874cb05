// Not a stand-in itself: keeps what the stand-ins in stubs/ were given, in order, so that the example can print it.
package standin;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public final class Received {
    private static final List<String> lines = new ArrayList<>();

    private Received() {}

    public static synchronized void add(String line) {
        lines.add(line);
    }

    /** The lines recorded since the last call, oldest first. */
    public static synchronized List<String> take() {
        List<String> taken = List.copyOf(lines);
        lines.clear();
        return taken;
    }

    /** A bundle as {key=value, ...} with its keys sorted; null stays null. */
    public static String text(Bundle bundle) {
        if (bundle == null) return "null";
        StringBuilder text = new StringBuilder("{");
        for (String key : new TreeSet<>(bundle.keySet())) {
            if (text.length() > 1) text.append(", ");
            // Keys are sorted so that the printed text does not depend on bundle order.
            text.append(key).append('=').append(bundle.get(key));
        }
        return text.append('}').toString();
    }
}
