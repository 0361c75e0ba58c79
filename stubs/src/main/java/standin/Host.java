// The host's console: starts the mod in the stand-in, then reads one action a line from standard input.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Host {
    public static void main(String[] args) throws Exception {
        Game.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                Game.run(line);
            } catch (RuntimeException e) {
                Game.say("error: " + e);
            }
        }
    }
}
