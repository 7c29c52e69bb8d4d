/*
 * Checks the geometry helpers against small hand-built point sets: bounding boxes and rectangle
 * unions, the orientation of a point pair, and two path simplifications, one dropping repeated
 * points and one dropping points that keep the current direction. The points helper turns a flat
 * x,y list into Points, so each case reads as coordinates.
 */
package com.quadetro.utils.geometry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class GeometryUtilsTest {
  /**
   * Pairs consecutive values as x and y; an odd trailing value is dropped because the length is
   * halved with integer division.
   */
  static Point[] points(int... xy) {
    Point[] result = new Point[xy.length / 2];
    for (int i = 0; i < result.length; i++) {
      result[i] = new Point(xy[2 * i], xy[2 * i + 1]);
    }
    return result;
  }

  @Test
  public void boundsAndUnion() {
    // Here x runs from -2 to 5 and y from 1 to 10, so the expected box is 7 wide and 9 high.
    assertEquals(new Rectangle(-2, 1, 7, 9), GeometryUtils.getBoundingBox(points(3, 10, -2, 1, 5, 4)));
    // A single point is expected to give a 1 by 1 box rather than an empty one.
    assertEquals(new Rectangle(4, 4, 1, 1), GeometryUtils.getBoundingBox(points(4, 4)));
    // The null entry is expected to be skipped: the two rectangles span x 0 to 15 and y 0 to 12.
    assertEquals(new Rectangle(0, 0, 15, 12),
        GeometryUtils.createUnion(new Rectangle[] { new Rectangle(0, 0, 5, 5), null, new Rectangle(10, 2, 5, 10) }));
    // An array holding only null is expected to give an empty rectangle at the origin.
    assertEquals(new Rectangle(), GeometryUtils.createUnion(new Rectangle[] { null }));
  }

  @Test
  public void orientationOfPointPairs() {
    Point p = new Point(1, 1);
    // Equal points have no orientation; an equal x means vertical, an equal y horizontal, and
    // neither means diagonal.
    assertSame(GeometryUtils.Orientation.NO_ORIENTATION, GeometryUtils.getOrientation(p, new Point(1, 1)));
    assertSame(GeometryUtils.Orientation.VERTICAL, GeometryUtils.getOrientation(p, new Point(1, 5)));
    assertSame(GeometryUtils.Orientation.HORIZONTAL, GeometryUtils.getOrientation(p, new Point(5, 1)));
    assertSame(GeometryUtils.Orientation.DIAGONAL, GeometryUtils.getOrientation(p, new Point(5, 5)));
  }

  @Test
  public void simplifiesPaths() {
    // Only adjacent repeats go; the closing (0,0) stays because it does not follow another (0,0).
    assertArrayEquals(points(0, 0, 5, 0, 0, 0), GeometryUtils.removeDuplicates(points(0, 0, 0, 0, 5, 0, 5, 0, 0, 0)));
    // (5,0) continues the horizontal run and (9,2) the vertical run, so both go; the last three
    // points each change slope (4/3, then 1/3) and are kept.
    assertEquals(Arrays.asList(points(0, 0, 9, 0, 9, 4, 12, 8, 15, 9)),
        GeometryUtils.removeNonDirectionChangingPoints(points(0, 0, 5, 0, 9, 0, 9, 2, 9, 4, 12, 8, 15, 9), new ArrayList<Point>()));
    // A two-point path has nothing to drop and comes back whole.
    assertEquals(Arrays.asList(points(0, 0, 5, 0)),
        GeometryUtils.removeNonDirectionChangingPoints(points(0, 0, 5, 0), new ArrayList<Point>()));
  }
}
