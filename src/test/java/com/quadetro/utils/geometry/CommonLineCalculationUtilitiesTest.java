/*
 * Tests smoothing of point paths: removing bends smaller than a threshold and dropping repeated or
 * collinear points.
 */
package com.quadetro.utils.geometry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static com.quadetro.utils.geometry.GeometryUtilsTest.points;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class CommonLineCalculationUtilitiesTest {
  @Test
  public void removesMiniBends() {
    // An x offset of 5 is under the threshold of 20, so the start moves to x 5 and the path
    // becomes straight.
    assertArrayEquals(points(5, 0, 5, 40), CommonLineCalculationUtilities.removeMiniBends(points(0, 0, 5, 40), 20));
    // A threshold of 0 leaves the path unchanged.
    assertArrayEquals(points(0, 0, 5, 40), CommonLineCalculationUtilities.removeMiniBends(points(0, 0, 5, 40), 0));
    // The 10-wide jog at y 50 is removed, merging both vertical runs into one from 0,0 to 0,100.
    assertArrayEquals(points(0, 0, 0, 100, 80, 100),
        CommonLineCalculationUtilities.removeMiniBends(points(0, 0, 0, 50, 10, 50, 10, 100, 80, 100), 20));
    ArrayList<Point> path = new ArrayList<Point>(Arrays.asList(points(0, 0, 50, 0, 50, 10, 100, 10)));
    // The list variant behaves the same, flattening the 10-high step to y 0.
    assertEquals(Arrays.asList(points(0, 0, 100, 0)), CommonLineCalculationUtilities.removeMiniBends(path, 20));
  }

  @Test
  public void normalizesPaths() {
    Point[] path = points(0, 0, 0, 0, 5, 0, 9, 0, 9, 4);
    // true also drops the point 5,0 lying on a straight run; false only drops the duplicate 0,0.
    assertEquals(Arrays.asList(points(0, 0, 9, 0, 9, 4)), CommonLineCalculationUtilities.normalize(path, true));
    assertEquals(Arrays.asList(points(0, 0, 5, 0, 9, 0, 9, 4)), CommonLineCalculationUtilities.normalize(path, false));
  }
}
