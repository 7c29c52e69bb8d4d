package com.quadetro.utils.geometry;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Utility methods for object of the java.awt.geom package.
 */
abstract public class GeometryUtils {

  public static final Point[] NO_POINTS = new Point[0];
  public static final Rectangle[] NO_RECTANGLES = new Rectangle[0];

  /**
   * Enum for orientation objects
   */
  public static final class Orientation {
    public final static Orientation NO_ORIENTATION = new Orientation("NO_ORIENTATION");
    public final static Orientation VERTICAL = new Orientation("VERTICAL");
    public final static Orientation HORIZONTAL = new Orientation("HORIZONTAL");
    public final static Orientation DIAGONAL = new Orientation("DIAGONAL");

    private final String m_orientation;

    private Orientation(String strOrientation) {
      this.m_orientation = strOrientation;
    }

    @Override
    public final String toString() {
      return m_orientation;
    }
  }

  /**
   * Returns the bounding box of the specified point array.
   *
   * @param pts some points
   * @return the bounding box of the specified point array
   */
  public static Rectangle getBoundingBox(Point[] pts) {
    int minX;
    int maxX;
    int minY;
    int maxY;

    // A null or empty array is not allowed, because the first element is read without a check.
    minX = maxX = pts[0].x;
    minY = maxY = pts[0].y;
    for (int i = 1, length = pts.length; i < length; i++) {
      Point p = pts[i];
      if (p.x > maxX)
        maxX = p.x;
      if (p.y > maxY)
        maxY = p.y;
      if (p.x < minX)
        minX = p.x;
      if (p.y < minY)
        minY = p.y;
    }
    // Make minimums of 1. Never return 0.
    return new Rectangle(minX, minY, Math.max(1, maxX - minX), Math.max(1, maxY - minY));
  }

  /**
   * Returns a polygon with the x- and y-coordinates in the specified pointArray.
   *
   * @param pointArray
   * @return a polygon with the x-and y-coordinates in the pointArray
   */
  public static Polygon toPolygon(Point[] pointArray) {
    Point point;
    Polygon polygon;

    polygon = new Polygon();
    // The arrays are sized to exactly npoints, with no spare room for later additions.
    polygon.npoints = pointArray.length;
    polygon.xpoints = new int[polygon.npoints];
    polygon.ypoints = new int[polygon.npoints];
    for (int i = 0; i < polygon.npoints; i++) {
      point = pointArray[i];
      polygon.xpoints[i] = point.x;
      polygon.ypoints[i] = point.y;
    }
    return polygon;
  }

  private static Rectangle2D toRectangle2D(Rectangle r) {
    return new Rectangle2D.Double(r.x, r.y, r.width, r.height);
  }

  /**
   * Creates the union of the specified array of rectangles.
   *
   * @param allRects
   * @return the union of the specified array of rectangles
   */
  public static Rectangle createUnion(Rectangle[] allRects) {
    int length;
    Rectangle2D union;

    // Null entries are left out; if none are left, the result is an empty rectangle at the origin.
    allRects = removeEmptyRects(allRects);
    length = allRects.length;
    if (length == 0) {
      return new Rectangle(0, 0, 0, 0);
    }

    union = toRectangle2D(allRects[0]);
    for (int i = 1; i < length; i++) {
      union = union.createUnion(toRectangle2D(allRects[i]));
    }
    // getBounds rounds the double union out to the smallest int rectangle that holds it.
    return union.getBounds();
  }

  private static Rectangle[] removeEmptyRects(Rectangle[] inputRects) {
    List<Rectangle> rects;

    rects = new ArrayList<Rectangle>(inputRects.length);
    for (Rectangle rectangle : inputRects) {
      if (rectangle != null) {
        rects.add(rectangle);
      }
    }
    return rects.toArray(new Rectangle[rects.size()]);
  }

  /**
   * Adds the specified point array to the given points collection.
   *
   * @param points
   * @param result
   * @return result
   */
  public static Collection<Point> toPointCollection(Point[] points, Collection<Point> result) {
    // The target collection is cleared first, so it holds only the given points afterwards.
    result.clear();
    for (Point point : points) {
      result.add(point);
    }
    return result;
  }

  /**
   * Returns an array of rectangles in the specified rectangles collection.
   *
   * @param rects
   * @return an array of rectangles
   */
  public static Rectangle[] toRectangleArray(Collection<Rectangle> rects) {
    if (rects == null || rects.size() == 0) {
      return NO_RECTANGLES;
    }
    return rects.toArray(new Rectangle[rects.size()]);
  }

  /**
   * Returns an array of points in the specified points collection.
   *
   * @param points
   * @return an array of points
   */
  public static Point[] toPointArray(Collection<Point> points) {
    if (points == null || points.size() == 0) {
      return NO_POINTS;
    }
    return points.toArray(new Point[points.size()]);
  }

  /**
   * Removes consecutive duplicate points from the specified path.
   *
   * @param points some points
   * @return a path without duplicate points
   */
  public static Point[] removeDuplicates(Point[] points) {
    List<Point> resultPath;
    Point lastPoint;

    // Arrays with fewer than two points are returned as they are, not copied.
    if (points.length < 2)
      return points;
    resultPath = getNewArrayList(points);
    lastPoint = points[0];
    resultPath.add(lastPoint);
    for (int i = 1; i < points.length; i++) {
      // Only neighbouring duplicates are removed; a point that shows up again later in the path
      // stays.
      if (lastPoint.equals(points[i]) == false) {
        lastPoint = points[i];
        resultPath.add(lastPoint);
      }
    }
    return toPointArray(resultPath);
  }

  private static ArrayList<Point> getNewArrayList(Point[] points) {
    return new ArrayList<Point>(points.length);
  }

  /**
   * Return the orientation object of the specified points, one of
   * Orientation.VERTICAL, Orientation.HORIZONTAL, Orientation.DIAGONAL, or
   * Orientation.NO_ORIENTATION.
   *
   * @param p1
   * @param p2
   * @return the orientation object of the specified points
   */
  public static Orientation getOrientation(Point2D p1, Point2D p2) {
    // The check for equal points comes first, so identical points give NO_ORIENTATION and not
    // VERTICAL.
    if (p1.equals(p2)) {
      return Orientation.NO_ORIENTATION;
    }
    if (isVertical(p1, p2)) {
      return Orientation.VERTICAL;
    }
    if (isHorizontal(p1, p2)) {
      return Orientation.HORIZONTAL;
    }
    return Orientation.DIAGONAL;
  }

  /**
   * Returns <code>true</code> if x-coordinates of the specified points are equal.
   *
   * @param p1
   * @param p2
   * @return <code>true</code> if x-coordinates of the specified points are equal
   */
  public static boolean isVertical(Point2D p1, Point2D p2) {
    // The coordinates are compared exactly as doubles, with no tolerance.
    return (p1.getX() == p2.getX());
  }

  /**
   * Returns <code>true</code> if x-coordinates of the start point and of the end point
   * of the specified line are equal.
   *
   * @param line
   * @return <code>true</code> of x-coordinates of the start point and of the end point in ths line are equal
   */
  public static boolean isVertical(Line2D line) {
    return isVertical(line.getP1(), line.getP2());
  }

  /**
   * Returns <code>true</code> if y-coordinates of the specified points are equal.
   *
   * @param p1
   * @param p2
   * @return <code>true</code> if y-coordinates of the specified points are equal
   */
  public static boolean isHorizontal(Point2D p1, Point2D p2) {
    return (p1.getY() == p2.getY());
  }

  /**
   * Returns <code>true</code> if y-coordinates of the start point and of the end point
   * of the specified line are equal.
   *
   * @param line
   * @return <code>true</code> if y-coordinates of the start point and of the end point in this line are equal
   */
  public static boolean isHorizontal(Line2D line) {
    return isHorizontal(line.getP1(), line.getP2());
  }

  /**
   * Returns <code>true</code> if x- and y-coordinates are different.
   *
   * @param p1
   * @param p2
   * @return <code>true</code> if x- and y-coordinates are different
   */
  public static boolean isDiagonal(Point2D p1, Point2D p2) {
    return (p1.getX() != p2.getX() && p1.getY() != p2.getY());
  }

  /**
   * Returns <code>true</code> if x- and y-coordinates in the start point and in the
   * end point of the specified line are different.
   *
   * @param line
   * @return <code>true</code> if x- and y-coordinates in the start point and in the end point of the specified line are different
   */
  public static boolean isDiagonal(Line2D line) {
    return isDiagonal(line.getP1(), line.getP2());
  }

  /**
   * Removes all non-direction changing points from specified path.
   *
   * @param points     points of the polyline
   * @param resultPath the result polyline
   * @return removes all non-direction changing points from specified path.
   */
  public static List<Point> removeNonDirectionChangingPoints(Point[] points, List<Point> resultPath) {
    int i = 0;
    Point lastPoint;

    // Paths with fewer than three points have no middle points, so they are copied unchanged into
    // resultPath.
    if (points.length < 3) {
      return (List<Point>) toPointCollection(points, resultPath);
    }
    lastPoint = points[0];
    resultPath.clear();
    resultPath.add(lastPoint);
    for (i = 1; i < (points.length - 1); i++) {
      Point currentPoint = points[i];
      Point nextPoint = points[i + 1];

      // A middle point equal to the last kept point or to the next point is skipped, so duplicates
      // never decide the orientation.
      if (currentPoint.equals(resultPath.get(resultPath.size()-1))
          || currentPoint.equals(nextPoint)) {
        continue;
      }

      Orientation oldOrientation = getOrientation(lastPoint, currentPoint);
      Orientation newOrientation = getOrientation(currentPoint, nextPoint);
      // Two diagonal legs in a row count as DIAGONAL both times, so without this step the corner
      // between them would be lost.
      if (oldOrientation == Orientation.DIAGONAL && newOrientation == Orientation.DIAGONAL) {
        lastPoint = currentPoint;
        resultPath.add(currentPoint);
        continue;
      }

      // A point is kept only where the direction changes; e.g. (0,0),(5,0),(9,0) keeps only the
      // two end points.
      if (oldOrientation != newOrientation) {
        lastPoint = currentPoint;
        resultPath.add(currentPoint);
      }
    }
    // The last point is always added, whatever the middle points were.
    resultPath.add(points[points.length - 1]);
    return resultPath;
  }
}
