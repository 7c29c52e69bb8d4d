/*
 * Simplifies paths of java.awt Points by removing short jogs ("mini-bends") of at most maxLength,
 * and normalizes point lists. The public array removeMiniBends runs an internal pass first, then
 * trims a short right-angled first or last segment. The ArrayList overload converts the list with
 * GeometryUtils and delegates. The three-point case calls back into the public array method with
 * two points. normalize removes consecutive duplicates and, in orthogonal mode, points where the
 * direction does not change.
 */
package com.quadetro.utils.geometry;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

abstract public class CommonLineCalculationUtilities {
  public static final int MINI_BEND_THRESHOLD = 20;
  public static final int ANCHOR_POINT_THRESHOLD = 10;

  public static Point[] removeMiniBends(final Point[] p, final int maxLength) {
    Point[] points = removeMiniBendsInternal(p, maxLength);

    // The cast holds because toPointCollection fills and returns the ArrayList passed in.
    List<Point> pointList = (ArrayList<Point>) GeometryUtils.toPointCollection(points, new ArrayList<Point>(points.length));

    int size = pointList.size();
    if (size >= 3) {
      if (hasMiniBend(maxLength, pointList.get(0), pointList.get(1), pointList.get(2))) {
        pointList.remove(0);
        size--;
      }

      // The size is checked again because removing the first point may leave only two.
      if (size >= 3) {
        if (hasMiniBend(maxLength, pointList.get(size - 1), pointList.get(size - 2), pointList.get(size - 3))) {
          pointList.remove(size - 1);
        }
      }
    }

    return GeometryUtils.toPointArray(pointList);
  }

  /**
   * True when the segment p1-p2 is no longer than maxLength and the path turns at p2 between
   * vertical and horizontal; for example (0,0),(0,5),(30,5) with maxLength 20 has a vertical
   * length of 5 and then goes horizontal, so it returns true.
   */
  private static boolean hasMiniBend(final int maxLength, final Point p1, final Point p2, final Point p3) {
    return p1.distance(p2) <= maxLength && (
            (GeometryUtils.isVertical(p1, p2) && GeometryUtils.isHorizontal(p2, p3)) ||
            (GeometryUtils.isHorizontal(p1, p2) && GeometryUtils.isVertical(p2, p3)));
  }

  private static Point[] removeMiniBendsInternal(Point[] p, final int maxLength) {
    if (!canRemoveMiniBends(p.length, maxLength)) {
      return p;
    }

    // A diagonal pair becomes an orthogonal one by moving the start point. For example,
    // (0,0),(10,50) with maxLength 20 has a horizontal offset of 10, so it returns (10,0),(10,50).
    if (p.length == 2) {
      final Point p1 = p[0];
      final Point p2 = p[1];
      if (p1.x != p2.x) {
        final int horizontalLength = Math.abs(p1.x - p2.x);
        if (horizontalLength <= maxLength) {
          return new Point[]{new Point(p2.x, p1.y), p2};
        }
      }
      if (p1.y != p2.y) {
        final int verticalLength = Math.abs(p1.y - p2.y);
        if (verticalLength <= maxLength) {
          return new Point[]{new Point(p1.x, p2.y), p2};
        }
      }
    }

    // For three points, the first point is dropped if the first segment is short, otherwise the
    // last point if the second segment is short.
    if (p.length == 3) {
      final Point p1 = p[0];
      final Point p2 = p[1];
      final Point p3 = p[2];
      if (p1.distance(p2) <= maxLength) {
        return removeMiniBends(new Point[]{p2, p3}, maxLength);
      }
      if (p2.distance(p3) <= maxLength) {
        return removeMiniBends(new Point[]{p1, p2}, maxLength);
      }
    }

    final List<Point> pointList = (ArrayList<Point>) GeometryUtils.toPointCollection(p, new ArrayList<Point>(p.length));
    // The bound is re-read on each pass because removals shrink the list. A
    // vertical-horizontal-vertical window with a small horizontal offset collapses:
    // (0,0),(0,10),(5,10),(5,40) with maxLength 20 becomes (0,0),(0,40).
    for (int i = 0; i <= pointList.size() - 4; ++i) {
      final Point p1 = pointList.get(i);
      final Point p2 = pointList.get(i + 1);
      final Point p3 = pointList.get(i + 2);
      final Point p4 = pointList.get(i + 3);
      if (GeometryUtils.isVertical(p1, p2) && GeometryUtils.isHorizontal(p2, p3) && GeometryUtils.isVertical(p3, p4)) {
        final int horizontalLength = Math.abs(p1.x - p4.x);
        if (horizontalLength <= maxLength) {
          pointList.set(i + 3, new Point(p1.x, p4.y));
          pointList.remove(i + 2);
          pointList.remove(i + 1);
        }
      } else if (GeometryUtils.isHorizontal(p1, p2) && GeometryUtils.isVertical(p2, p3) && GeometryUtils.isHorizontal(p3, p4)) {
        final int verticalLength = Math.abs(p1.y - p4.y);
        if (verticalLength <= maxLength) {
          pointList.set(i + 3, new Point(p4.x, p1.y));
          pointList.remove(i + 2);
          pointList.remove(i + 1);
        }
      }
    }
    return GeometryUtils.toPointArray(pointList);
  }

  public static ArrayList<Point> removeMiniBends(final ArrayList<Point> path, final int maxLength) {
    if (!canRemoveMiniBends(path.size(), maxLength)) {
      return path;
    }

    Point[] p = removeMiniBends(GeometryUtils.toPointArray(path), maxLength);
    return (ArrayList<Point>) GeometryUtils.toPointCollection(p, new ArrayList<Point>(p.length));
  }

  /**
   * Returns whether the specified length of the points parameter
   * and the maximal length of mini-bends are ok for removing mini-bends.
   *
   * @param length    the length of the points parameter
   * @param maxLength the maximal length of a mini-bend
   * @return whether mini-bends should be removed
   */
  private static boolean canRemoveMiniBends(final int length, final int maxLength) {
    // Needs at least two points and a nonzero maxLength; a negative maxLength still passes this
    // check.
    return 1 < length && maxLength != 0;
  }

  /**
   * removes non-direction changing points and duplicates
   *
   * @param points points to normalize
   * @return path with removed points
   */
  public static ArrayList<Point> normalize(Point[] points, boolean bMakeOrthogonal) {
    // Outside orthogonal mode, or with fewer than two points, only consecutive duplicates are
    // removed.
    if (!bMakeOrthogonal || points.length < 2) {
      Point[] points2 = GeometryUtils.removeDuplicates(points);
      return (ArrayList<Point>) GeometryUtils.toPointCollection(points2, new ArrayList<Point>(points2.length));
    }
    Point[] points2 = GeometryUtils.removeDuplicates(points);
    return (ArrayList<Point>) GeometryUtils.removeNonDirectionChangingPoints(points2, new ArrayList<Point>(points2.length));
  }
}
