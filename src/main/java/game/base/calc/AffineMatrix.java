package game.base.calc;

/**
 * 2D affine matrix, the two rows of ((m00, m01, m02), (m10, m11, m12)).
 */
public class AffineMatrix {

    private final double[][] matrix;

    /**
     * Construct matrix from its values: x' = m00 x + m01 y + m02, y' = m10 x + m11 y + m12.
     */
    public AffineMatrix(double m00, double m01, double m02, double m10, double m11, double m12) {
        // Row 0 gives x' and row 1 gives y'; (1, 0, 4, 0, 1, 0) moves every point 4 to the right.
        this.matrix = new double[][] { { m00, m01, m02 }, { m10, m11, m12 } };
    }

    /**
     * @return Values read [row][column].
     */
    public double[][] getMatrix() {
        return matrix;
    }
}
