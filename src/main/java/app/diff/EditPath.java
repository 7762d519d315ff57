/*
 * Builds an edit-distance table between two char sequences and walks it back from the bottom-right
 * cell, writing one op code per position from the end: 0 for a diagonal step, 1 for consuming a
 * target char, 2 for consuming a source char. Inputs of equal length skip the table and get all
 * zeros.
 */
package app.diff;

/**
 * 该类可以计算出两个序列的最小编辑距离(minimal edit distance)。
 */
public class EditPath {

  /**
   * @param source The source sequence
   * @param target The target sequence
   */
  public static int[] editOps(char[] source, char[] target) {

    int m = source.length;
    int n = target.length;
    int max = Math.max(m, n);
    int ops[] = new int[max];

    if (m == n) return ops;

    int[][] d = new int[m + 1][n + 1];

    for (int i = 0; i <= m; i++)
      d[i][0] = i;
    for (int j = 0; j <= n; j++)
      d[0][j] = j;

    for (int j = 1; j <= n; j++) {
      for (int i = 1; i <= m; i++) {
        int diff = source[i - 1] == target[j - 1] ? 0 : 1;
        d[i][j] = min3(d[i-1][j] + 1, d[i][j-1] + 1, d[i-1][j-1] + diff);
      }
    }

    int i = m;
    int j = n;
    for (int k = max - 1; k >= 0; k--) {
      if (i == 0) {
        ops[k] = 1;
        j--;
      } else if (j == 0) {
        ops[k] = 2;
        i--;
      } else {
        int delts = d[i - 1][j];
        int insert = d[i][j - 1];
        int substitute = d[i - 1][j - 1];
        // On ties the diagonal wins, then deletion wins over insertion.
        if (substitute <= delts && substitute <= insert) {
          ops[k] = 0;
          i--;
          j--;
        } else if (delts <= insert) {
          ops[k] = 2;
          i--;
        } else {
          ops[k] = 1;
          j--;
        }
      }
    }

    return ops;
  }


  private static int min3(int a, int b, int c) {
    return Math.min(a, Math.min(b, c));
  }

}
