/*
 * Checks the DCT pair on random 4x4, 8x8 and 16x16 blocks of grey values from 0 to 255. The
 * inverse of the forward transform must give back each pixel within 2. The DC coefficient must
 * equal 8 times the block mean within 0.5.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Random;

import org.junit.jupiter.api.Test;

class DctTest {

    @Test
    void forwardThenInverseGivesTheBlockBackAndDcIs8TimesTheMean() {
        // A fixed seed makes every run test the same blocks.
        Random random = new Random(7);
        for (int n : new int[] {4, 8, 16}) {
            int[][] block = new int[n][n];
            int sum = 0;
            for (int x = 0; x < n; x++) {
                for (int y = 0; y < n; y++) {
                    block[x][y] = random.nextInt(256);
                    sum += block[x][y];
                }
            }
            int[][] freq = new int[n][n];
            int[][] back = new int[n][n];
            dct.forward(block, freq, n);
            dct.inverse(freq, back, n);
            // For N = 8 the expected value is sum / 8 and for N = 4 it is sum / 2, so the DC scale
            // is 8 times the mean at every block size.
            assertEquals(8.0 * sum / (n * n), freq[0][0], 0.5, "N = " + n);
            for (int x = 0; x < n; x++) {
                for (int y = 0; y < n; y++) {
                    assertTrue(Math.abs(block[x][y] - back[x][y]) <= 2, "N = " + n + " at " + x + "," + y);
                }
            }
        }
    }
}
