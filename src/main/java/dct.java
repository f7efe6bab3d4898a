public class dct {

    private static double C(int p) { // Definition von C
        if (p == 0) {
            return 1.0 / Math.sqrt(2);
        } else {
            return 1;
        }
    }

    public static void forward(int[][] Image, int[][] Frequenz, int N) {
        for (int u = 0; u < N; u++)
            for (int v = 0; v < N; v++) {
                double Summe = 0;
                for (int x = 0; x < N; x++)
                    for (int y = 0; y < N; y++) {
                        Summe += (Image[x][y] * Math.cos((2.0 * x + 1) * u * Math.PI / (2.0 * N)) * Math.cos((2.0 * y + 1) * v * Math.PI / (2.0 * N)));
                    }
                // The factor 16 / (N * N) equals the usual 1/4 scaling only for N = 8. Rounding to
                // int here loses precision before any inverse.
                Frequenz[u][v] = (int) Math.round(C(u) * C(v) * (Summe * 16) / (N * N));
            }
    }

    public static void inverse(int[][] Frequenz, int[][] Image, int N) {
        for (int x = 0; x < N; x++)
            for (int y = 0; y < N; y++) {
                double Summe = 0;
                for (int u = 0; u < N; u++)
                    for (int v = 0; v < N; v++) {
                        Summe += (C(u) * C(v) * Frequenz[u][v] * Math.cos((2.0 * x + 1) * u * Math.PI / (2.0 * N)) * Math.cos((2.0 * y + 1) * v * Math.PI / (2.0 * N)));
                    }
                // The fixed 1/4 times the forward factor 16 / (N * N) gives 4 / (N * N), so forward
                // followed by inverse returns the original image for any N, up to rounding.
                Image[x][y] = (int) Math.round((Summe / 4));
            }
    }
}
