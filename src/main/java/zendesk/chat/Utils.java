/*
 * Generates random identifiers of lowercase letters and digits from one shared Random.
 */
package zendesk.chat;

import java.util.Random;

final class Utils {

    private static final Random random = new Random();

    private Utils() {
    }

    static String randomId() {
        StringBuilder idBuilder = new StringBuilder();
        // Each of the 22 positions draws from 36 values: 0 to 9 become digits, and 10 to 35 become
        // 'a' to 'z'. For example, 12 gives 'a' + 2 = 'c'.
        for (int i = 0; i < 22; i++) {
            int randValue = random.nextInt(36);
            if (randValue < 10) {
                idBuilder.append(randValue);
            } else {
                char randChar = (char) ('a' + randValue - 10);
                idBuilder.append(randChar);
            }
        }
        return idBuilder.toString();

    }
}
